/*
 * Binds a SettingsViewModel's items list to the settings ListView through
 * SettingsListBindings.setItems. The view model is watched in slot 0 and its items list in slot 1.
 * A change from either, or setting a new view model, sets bits in mDirtyFlags and requests a
 * rebind. executeBindings then re-reads items and passes them to the list. Bit 0x1 means the view
 * model changed, 0x2 the items list changed, and 0x8 a full invalidation.
 */
package com.galroto.wifi.lifebooster.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SettingsFragBindingImpl extends SettingsFragBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public SettingsFragBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects a single view, the root, which is itself the ListView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private SettingsFragBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 for the view model and 1 for its items list.
        super(bindingComponent, root, 2
            , (android.widget.ListView) bindings[0]
            );
        this.settingList.setTag(null);
        setRootTag(root);
        // Starts with bit 0x8, which is part of mask 0xb, so the first pass binds the list.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // 85: view, 86: viewModel
        if (85 == variableId) {
            setView((com.galroto.wifi.lifebooster.settings.SettingsFragment) variable);
        }
        else if (86 == variableId) {
            setViewModel((com.galroto.wifi.lifebooster.settings.SettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setView(@Nullable com.galroto.wifi.lifebooster.settings.SettingsFragment View) {
        // Only stores the fragment. No binding reads mView, so this sets no flag and requests no
        // rebind.
        this.mView = View;
    }
    @Override
    public void setViewModel(@Nullable com.galroto.wifi.lifebooster.settings.SettingsViewModel ViewModel) {
        // Moves slot 0's observer onto the new view model.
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
                return onChangeViewModel((com.galroto.wifi.lifebooster.settings.SettingsViewModel) object, fieldId);
            case 1 :
                return onChangeViewModelItems((androidx.databinding.ObservableList<com.galroto.wifi.lifebooster.settings.SettingsItem>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.galroto.wifi.lifebooster.settings.SettingsViewModel ViewModel, int fieldId) {
        // 0: any property
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelItems(androidx.databinding.ObservableList<com.galroto.wifi.lifebooster.settings.SettingsItem> ViewModelItems, int fieldId) {
        // 0: any property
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
            // Takes and clears the flags under the lock, so a change during the pass triggers
            // another one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.galroto.wifi.lifebooster.settings.SettingsViewModel viewModel = mViewModel;
        androidx.databinding.ObservableList<com.galroto.wifi.lifebooster.settings.SettingsItem> viewModelItems = null;
        // 0xb is 0x1|0x2|0x8, so items are re-read after a view model change, a list change or a
        // full invalidation. With a null view model, items stays null and is still passed to
        // setItems.
        if ((dirtyFlags & 0xbL) != 0) {



                if (viewModel != null) {
                    // read viewModel.items
                    viewModelItems = viewModel.items;
                }
                // Re-registers slot 1 on the current list, so that after a view model swap only
                // the new list's changes are observed.
                updateRegistration(1, viewModelItems);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            com.galroto.wifi.lifebooster.settings.SettingsListBindings.setItems(this.settingList, viewModelItems);
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
