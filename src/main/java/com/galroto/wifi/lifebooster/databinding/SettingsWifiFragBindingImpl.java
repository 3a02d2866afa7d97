/*
 * Keeps the Wi-Fi password screen in step with a SettingsWifiViewModel: the text of its
 * mWifiPassword field fills the edit text, its mWifiPasswordWatcher is attached to that edit text,
 * and a button click calls onSave on the view model. setViewModel and the observed slots reported
 * through onFieldChange set bits in mDirtyFlags. executeBindings then takes and clears those bits
 * and rewrites only the views the bits touch. invalidateAll sets bit 0x8 for a full refresh, and
 * the constructor calls it so the first pass sets up every view.
 */
package com.galroto.wifi.lifebooster.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SettingsWifiFragBindingImpl extends SettingsWifiFragBinding implements com.galroto.wifi.lifebooster.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback37;

    /**
     * Locates 3 views under root, cast by the private constructor as the root LinearLayout at
     * index 0, the password edit text at 1 and the button at 2.
     */
    public SettingsWifiFragBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SettingsWifiFragBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observed slots: slot 0 for mWifiPassword and slot 1 for the view model.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[2]
            , (com.rengwuxian.materialedittext.MaterialEditText) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.settingsPasswordButton.setTag(null);
        this.settingsWifiPasswordText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback37 = new com.galroto.wifi.lifebooster.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits, since 0x8 alone satisfies every mask executeBindings
                // tests (0xb, 0x8, 0xa).
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True whenever a change bit has not yet been consumed by executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 85 is routed to setView and 86 to setViewModel; any other id returns false.
        if (85 == variableId) {
            setView((com.galroto.wifi.lifebooster.settings.wifi.SettingsWiFiFragment) variable);
        }
        else if (86 == variableId) {
            setViewModel((com.galroto.wifi.lifebooster.settings.wifi.SettingsWifiViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setView(@Nullable com.galroto.wifi.lifebooster.settings.wifi.SettingsWiFiFragment View) {
        // Stores the fragment only; no bit is set and no rebind is requested, and executeBindings
        // never reads mView.
        this.mView = View;
    }
    @Override
    public void setViewModel(@Nullable com.galroto.wifi.lifebooster.settings.wifi.SettingsWifiViewModel ViewModel) {
        // Observer slot 1 now follows the new view model, or nothing if it is null.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // 86 matches the id that setVariable sends to setViewModel.
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number picks the handler; true means the change needs a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMWifiPassword((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModel((com.galroto.wifi.lifebooster.settings.wifi.SettingsWifiViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMWifiPassword(androidx.databinding.ObservableField<java.lang.String> mWifiPassword, int fieldId) {
        // Only a whole-object change (BR._all) marks the password dirty; any other property id
        // returns false.
        if (fieldId == com.galroto.wifi.lifebooster.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.galroto.wifi.lifebooster.settings.wifi.SettingsWifiViewModel ViewModel, int fieldId) {
        if (fieldId == com.galroto.wifi.lifebooster.BR._all) {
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
            // Taking and zeroing the bits under the lock lets changes made during this pass set
            // new bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String tmpMWifiPasswordGet = null;
        com.galroto.wifi.lifebooster.settings.wifi.SettingsWifiViewModel viewModel = mViewModel;
        android.text.TextWatcher viewModelMWifiPasswordWatcher = null;
        androidx.databinding.ObservableField<java.lang.String> mWifiPassword = null;

        // 0xb covers a full refresh (0x8), a new view model (0x2) and a new password (0x1).
        // Example: a password change alone gives 0x1, which passes here and at the setText check
        // but fails 0xa, so only the text is refreshed.
        if ((dirtyFlags & 0xbL) != 0) {



                // The watcher is read whenever this block runs, even for a password-only change,
                // but it is applied below only under 0xa.
                if (viewModel != null) {
                    // read viewModel.mWifiPasswordWatcher
                    viewModelMWifiPasswordWatcher = viewModel.mWifiPasswordWatcher;
                }
                if (viewModel != null) {
                    // read viewModel.mWifiPassword
                    mWifiPassword = viewModel.mWifiPassword;
                }


                // Points slot 0 at the current view model's password field, or clears it when
                // there is none, so later changes to that field come back as slot 0.
                updateRegistration(0, mWifiPassword);


                // Without a view model or a field the edit text is set to null.
                if (mWifiPassword != null) {
                    // read viewModel.mWifiPassword.get()
                    tmpMWifiPasswordGet = mWifiPassword.get();
                }
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Only on a full refresh; mCallback37 is fixed at construction.
            this.settingsPasswordButton.setOnClickListener(mCallback37);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.settingsWifiPasswordText, tmpMWifiPasswordGet);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // Runs only for a full refresh or a new view model, so password edits do not attach
            // the watcher again.
            this.settingsWifiPasswordText.addTextChangedListener(viewModelMWifiPasswordWatcher);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.galroto.wifi.lifebooster.settings.wifi.SettingsWifiViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // The local copy makes the null check and the call use the same view model; with none set
        // the click is dropped.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onSave();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.mWifiPassword
        flag 1 (0x2L): viewModel
    flag mapping end*/
}
