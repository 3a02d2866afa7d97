/*
 * Keeps a single ListView in step with a view model's observable list of help items. setViewModel
 * registers the view model as local field 0 and sets dirty bit 0x1. A change to the view model or
 * to its list then marks bit 0x1 or 0x2 through onFieldChange, which queues a rebind.
 * executeBindings takes and clears the bits under the lock, reads items, moves the list listener
 * to local field 1 and hands the list to DataBindingAdapters.setItemsLamp. Bit 0x8 is set only by
 * invalidateAll to force a full pass.
 */
package com.galroto.wifi.lifebooster.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class HelpLampFragBindingImpl extends HelpLampFragBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Pending-change bits, guarded by this object's lock; the field starts with every bit set, and
     * the constructor's invalidateAll replaces that with 0x8.
     */
    private long mDirtyFlags = -1L;

    public HelpLampFragBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // mapBindings is asked for 1 slot; with no includes and no id table, slot 0 holds the
        // ListView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private HelpLampFragBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The 2 is the number of observable local fields: 0 for the view model, 1 for its items
        // list.
        super(bindingComponent, root, 2
            , (android.widget.ListView) bindings[0]
            );
        this.helpLampList.setTag(null);
        setRootTag(root);
        // Queues the first full bind so the list adapter runs even before any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 falls inside the 0xb mask tested in executeBindings, so the next pass
                // rebinds the list whatever else changed.
                mDirtyFlags = 8L;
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
        // 85: view, 86: viewModel
        if (85 == variableId) {
            // Any id other than 85 or 86 leaves state untouched and returns false.
            setView((com.galroto.wifi.lifebooster.help.lamp.HelpLampFragment) variable);
        }
        else if (86 == variableId) {
            setViewModel((com.galroto.wifi.lifebooster.help.lamp.HelpLampViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setView(@Nullable com.galroto.wifi.lifebooster.help.lamp.HelpLampFragment View) {

        // Only stores the fragment: no dirty bit is set and no rebind is requested, because no
        // binding expression here reads it.
        this.mView = View;
    }
    @Override
    public void setViewModel(@Nullable com.galroto.wifi.lifebooster.help.lamp.HelpLampViewModel ViewModel) {
        // Registers the new view model as observable slot 0 and drops the listener on the previous
        // one; null just unregisters.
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
                // Case numbers match the updateRegistration slots: 0 is the view model, 1 the
                // items list.
                return onChangeViewModel((com.galroto.wifi.lifebooster.help.lamp.HelpLampViewModel) object, fieldId);
            case 1 :
                return onChangeViewModelItems((androidx.databinding.ObservableList<com.galroto.wifi.lifebooster.help.HelpItem>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.galroto.wifi.lifebooster.help.lamp.HelpLampViewModel ViewModel, int fieldId) {
        // Only fieldId 0, a change to the whole object, marks bit 0x1; notifications for single
        // properties are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelItems(androidx.databinding.ObservableList<com.galroto.wifi.lifebooster.help.HelpItem> ViewModelItems, int fieldId) {
        // Marks bit 0x2 only for fieldId 0, the id used for a general change to the list.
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
            // Snapshot and reset inside the lock, so a change that arrives during the bind sets
            // fresh bits and leads to another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.galroto.wifi.lifebooster.help.lamp.HelpLampViewModel viewModel = mViewModel;
        androidx.databinding.ObservableList<com.galroto.wifi.lifebooster.help.HelpItem> viewModelItems = null;

        // 0xb is 0x1 | 0x2 | 0x8, so a new view model, a changed list or invalidateAll each
        // re-read items; after setViewModel, 0x1 & 0xb is 1 and the branch runs.
        if ((dirtyFlags & 0x000000000000000bL) != 0) {

                if (viewModel != null) {
                    // read viewModel.items
                    viewModelItems = viewModel.items;
                }
                // Moves the list listener to the current items, or removes it when the view model
                // is null, so edits to an old list stop causing rebinds.
                updateRegistration(1, viewModelItems);
        }
        if ((dirtyFlags & 0x000000000000000bL) != 0) {
            // setItemsLamp receives null here whenever no view model is set.
            com.galroto.wifi.lifebooster.DataBindingAdapters.setItemsLamp(this.helpLampList, viewModelItems);
        }
    }
    // flag mapping
    //   bitFlag: {0x1L: viewModel, 0x2L: viewModel.items}
}
