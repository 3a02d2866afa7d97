/*
 * Concrete binding for temperature_item with no variables and no observed fields. The constructor
 * maps the views into the base-class fields, and executeBindings has nothing to apply beyond
 * clearing the dirty flags. invalidateAll and hasPendingBindings therefore only track whether that
 * empty rebind is still due.
 */
package com.galroto.wifi.lifebooster.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galroto.wifi.lifebooster.R;

public class TemperatureItemBindingImpl extends TemperatureItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 4 are found by id; slot 0 is the tagged root RelativeLayout.
        sViewsWithIds.put(R.id.rpm, 1);
        sViewsWithIds.put(R.id.rpm2, 2);
        sViewsWithIds.put(R.id.rpm3, 3);
        sViewsWithIds.put(R.id.progress, 4);
    }
    // Field for data binding library.
    private long mDirtyFlags = -1L;

    public TemperatureItemBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View view) {
        // Five slots, 0 to 4: the four ids above plus the root.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }
    private TemperatureItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Passes zero observable local fields; bindings[0] becomes activityMain and the other
        // slots follow the base constructor's parameter order.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.activityMain.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true whatever the id and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flags, so hasPendingBindings reports false after a rebind.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
