/*
 * Maps the nine views of the light seekbar layout into their fields and binds nothing else. It has
 * no variables and no observed fields, and its executeBindings only clears the dirty flag. The
 * static id table gives each child view a fixed slot so mapBindings can locate it by id.
 */
package com.galroto.wifi.lifebooster.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LightSeekbarLayoutBindingImpl extends LightSeekbarLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 8 are found by view id; slot 0 is left for the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.galroto.wifi.lifebooster.R.id.plant, 1);
        sViewsWithIds.put(com.galroto.wifi.lifebooster.R.id.sunny, 2);
        sViewsWithIds.put(com.galroto.wifi.lifebooster.R.id.marine, 3);
        sViewsWithIds.put(com.galroto.wifi.lifebooster.R.id.white, 4);
        sViewsWithIds.put(com.galroto.wifi.lifebooster.R.id.blue, 5);
        sViewsWithIds.put(com.galroto.wifi.lifebooster.R.id.red, 6);
        sViewsWithIds.put(com.galroto.wifi.lifebooster.R.id.sum_value, 7);
        sViewsWithIds.put(com.galroto.wifi.lifebooster.R.id.warning, 8);
    }
    private long mDirtyFlags = -1L;

    public LightSeekbarLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // 9 slots: the root plus the eight ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private LightSeekbarLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // 0 observable local fields; each view comes from the slot its id got in the table, for
        // example R.id.blue maps to 5, so bindings[5] becomes blue.
        super(bindingComponent, root, 0
            , (com.galroto.wifi.lifebooster.utils.LightSeekBar) bindings[5]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ToggleButton) bindings[3]
            , (android.widget.ToggleButton) bindings[1]
            , (com.galroto.wifi.lifebooster.utils.LightSeekBar) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ToggleButton) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (com.galroto.wifi.lifebooster.utils.LightSeekBar) bindings[4]
            );
        this.lightLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value keeps hasPendingBindings true until executeBindings clears it.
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so no field change ever calls for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass, since no expression reads a variable.
            mDirtyFlags = 0;
        }
    }
}
