/*
 * Keeps the help ListView filled from HelpViewModel.items. setViewModel registers the model as
 * observable slot 0 and sets flag 0x1. executeBindings then reads items, registers it as slot 1 so
 * list changes set flag 0x2, and passes the list to DataBindingAdapters.setItems. onFieldChange
 * routes change callbacks from either slot to its handler. Setters and handlers update mDirtyFlags
 * under the instance lock so they don't lose flags set by a concurrent rebind pass.
 */
package com.galroto.wifi.lifebooster.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class HelpFragBindingImpl extends HelpFragBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // There is no id map because the only view used is the root ListView in slot 0.
        sViewsWithIds = null;
    }

    public HelpFragBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private HelpFragBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: slot 0 for the view model itself and slot 1 for its items list.
        super(bindingComponent, root, 2
            , (android.widget.ListView) bindings[0]
            );
        this.helpList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 3 is set here, but the 0xb mask in executeBindings covers it. The
                // first pass therefore fills the list, with null, even before any view model is
                // set.
                mDirtyFlags = 0x8L;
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
        // Lets generic code set variables by id. An unknown id leaves the binding unchanged and
        // returns false.
        if (85 == variableId) {
            setView((com.galroto.wifi.lifebooster.help.HelpFragment) variable);
        }
        else if (86 == variableId) {
            setViewModel((com.galroto.wifi.lifebooster.help.HelpViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setView(@Nullable com.galroto.wifi.lifebooster.help.HelpFragment View) {
        // Only stores the fragment: no flag is set and no rebind is requested, since
        // executeBindings never reads mView.
        this.mView = View;
    }
    @Override
    public void setViewModel(@Nullable com.galroto.wifi.lifebooster.help.HelpViewModel ViewModel) {
        // Registering first moves observation from any previous model to the new one, so changes
        // on the old model stop marking this binding dirty.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.galroto.wifi.lifebooster.help.HelpViewModel) object, fieldId);
            case 1 :
                return onChangeViewModelItems((androidx.databinding.ObservableList<com.galroto.wifi.lifebooster.help.HelpItem>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.galroto.wifi.lifebooster.help.HelpViewModel ViewModel, int fieldId) {
        // Only fieldId 0, the all-properties notice, sets flag 0x1. A change to a single property
        // returns false and triggers no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelItems(androidx.databinding.ObservableList<com.galroto.wifi.lifebooster.help.HelpItem> ViewModelItems, int fieldId) {
        // A list change arriving with fieldId 0 sets the items flag, so the adapter gets the list
        // again.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.galroto.wifi.lifebooster.help.HelpViewModel viewModel = mViewModel;
        androidx.databinding.ObservableList<com.galroto.wifi.lifebooster.help.HelpItem> viewModelItems = null;

        // 0xb is 0x1|0x2|0x8, i.e. flags 0, 1 and 3. Flag 2 for view is left out, so setView alone
        // never rebinds. Example: after invalidateAll the flags are 0x8, 0x8 & 0xb = 0x8, so this
        // block runs.
        if ((dirtyFlags & 0xbL) != 0) {



                if (viewModel != null) {
                    // read viewModel.items
                    viewModelItems = viewModel.items;
                }
                // Registering on every pass switches observation when the model or its items list
                // changed. Passing null just drops the old registration.
                updateRegistration(1, viewModelItems);
        }
        // batch finished
        if ((dirtyFlags & 0xbL) != 0) {

            // Uses the same mask as the block above, so a null model or null items still reaches
            // the adapter as null.
            com.galroto.wifi.lifebooster.DataBindingAdapters.setItems(this.helpList, viewModelItems);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.items
        flag 2 (0x4L): view
        flag 3 (0x8L): null
    flag mapping end*/
}
