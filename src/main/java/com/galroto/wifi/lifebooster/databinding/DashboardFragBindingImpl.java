/*
 * Binds a DashboardViewModel to the dashboard screen, where the only bound behaviour is a click on
 * the floating action button calling onConnectPress on the current view model. The two lists are
 * found by id, and no values are bound to them here. Nothing in the view model is observed, so
 * setViewModel stores it and requests a rebind. executeBindings acts only on the full-invalidate
 * flag, when it installs the button listener.
 */
package com.galroto.wifi.lifebooster.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galroto.wifi.lifebooster.R;
import com.galroto.wifi.lifebooster.generated.callback.OnClickListener;

public class DashboardFragBindingImpl extends DashboardFragBinding implements com.galroto.wifi.lifebooster.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 2 and 3 are found by id, while slots 0 (the root) and 1 (the fab) come from
        // binding tags, which is why only those two get setTag(null).
        sViewsWithIds.put(R.id.firmware_update_list, 2);
        sViewsWithIds.put(R.id.dashboardItemsList, 3);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback38;

    public DashboardFragBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root layout, the fab and the two lists.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DashboardFragBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, matching onFieldChange, which ignores every change.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.fab.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback38 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit that executeBindings tests; this replaces the initial value
                // that has every bit set.
                mDirtyFlags = 0x2L;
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
        // Variable id 86 is the only id accepted; any other id returns false.
        if (86 == variableId) {
            setViewModel((com.galroto.wifi.lifebooster.dashboard.ui.viewmodel.DashboardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.galroto.wifi.lifebooster.dashboard.ui.viewmodel.DashboardViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // A new view model needs no view update, because the click handler reads mViewModel at
            // the moment the button is pressed.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.galroto.wifi.lifebooster.dashboard.ui.viewmodel.DashboardViewModel viewModel = mViewModel;
        // Only the invalidate pass installs the listener, and later view model swaps keep using
        // it.
        if ((dirtyFlags & 0x2L) != 0) {

            this.fab.setOnClickListener(mCallback38);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.galroto.wifi.lifebooster.dashboard.ui.viewmodel.DashboardViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        // A press that happens before any view model is set does nothing.
        if (viewModelJavaLangObjectNull) {



            viewModel.onConnectPress();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
