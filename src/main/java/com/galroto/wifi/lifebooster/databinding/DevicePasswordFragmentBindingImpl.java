/*
 * Binds the device password layout to a DevicePasswordViewModel and a DevicePasswordFragment
 * through androidx data binding. Setters and observable-change callbacks only set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes those bits, reads the view model's
 * observables and pushes visibility, enabled state, text, checked state and listeners onto the
 * views. Text and checked-change events flow back into the view model through three small listener
 * classes. The save and change-password buttons reach the fragment and the view model via
 * _internalCallbackOnClick.
 */
package com.galroto.wifi.lifebooster.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galroto.wifi.lifebooster.R;

public class DevicePasswordFragmentBindingImpl extends DevicePasswordFragmentBinding implements com.galroto.wifi.lifebooster.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.password_title, 6);
        sViewsWithIds.put(R.id.protection_desc, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // OnClickListener
    private final android.view.View.OnClickListener mCallback17;
    /**
     * Both click listeners forward to _internalCallbackOnClick with a source id: 2 for the
     * change-password button and 1 for save.
     */
    private final android.view.View.OnClickListener mCallback16;
    // listeners
    private DevicePasswordFragmentBindingImpl.OnCheckedChangeListenerImpl checkedListener;
    /**
     * Created lazily in executeBindings and reused on later passes; setValue repoints them at the
     * current view model instead of allocating new ones.
     */
    private DevicePasswordFragmentBindingImpl.OnTextChangedImpl passwordWatcher;
    private DevicePasswordFragmentBindingImpl.OnTextChangedImpl1 rePasswordWatcher;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DevicePasswordFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an eight-slot array: the tagged views at 0 to 5 and the two id-only
        // views from sViewsWithIds at 6 and 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DevicePasswordFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observable slots, matching localFieldId 0 to 4 handled in
        // onFieldChange.
        super(bindingComponent, root, 5
            , (android.widget.Button) bindings[5]
            , (com.rengwuxian.materialedittext.MaterialEditText) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (com.rengwuxian.materialedittext.MaterialEditText) bindings[3]
            , (android.widget.Button) bindings[4]
            , (android.widget.ToggleButton) bindings[1]
            );
        // Clears the tags on the bound views after lookup; setRootTag below associates this
        // binding with the root view.
        this.changePassword.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.password.setTag(null);
        this.rePassword.setTag(null);
        this.save.setTag(null);
        this.switchSetPass.setTag(null);
        setRootTag(root);
        // listeners
        mCallback17 = new com.galroto.wifi.lifebooster.generated.callback.OnClickListener(this, 2);
        mCallback16 = new com.galroto.wifi.lifebooster.generated.callback.OnClickListener(this, 1);
        // Must come last, because the pass it schedules touches every view field assigned above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 alone falls inside every mask tested in executeBindings (0x5f and 0x50
                // through 0x58), so one pass recomputes all views and installs the click
                // listeners.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the 0x40 left by invalidateAll, counts as pending;
            // executeBindings resets the field to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false so the caller can tell the variable does not belong to this
        // layout; a value of the wrong type for 85 or 86 throws ClassCastException.
        if (85 == variableId) {
            setView((com.galroto.wifi.lifebooster.device.password.DevicePasswordFragment) variable);
        }
        else if (86 == variableId) {
            setViewModel((com.galroto.wifi.lifebooster.device.password.DevicePasswordViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setView(@Nullable com.galroto.wifi.lifebooster.device.password.DevicePasswordFragment View) {
        this.mView = View;
        synchronized(this) {
            // No mask in executeBindings tests 0x20, so a new fragment changes no view state; the
            // click handler reads mView at click time instead.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(85);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.galroto.wifi.lifebooster.device.password.DevicePasswordViewModel ViewModel) {
        // Registers the view model itself at slot 4 so its field-id-0 notifications reach
        // onChangeViewModel; passing null drops the previous registration.
        updateRegistration(4, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 is in every view-model mask, so the next pass re-reads all four observables and
            // rebuilds the three listeners.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration, and each case casts to the type
        // registered there; the return value says whether a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsChangePassActive((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelIsSecurityActive((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelIsToggleActive((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelChangePassword((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModel((com.galroto.wifi.lifebooster.device.password.DevicePasswordViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsChangePassActive(androidx.databinding.ObservableBoolean ViewModelIsChangePassActive, int fieldId) {
        // Only field id 0, which notifyChange on an observable reports, marks the bit; other ids
        // return false and cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsSecurityActive(androidx.databinding.ObservableBoolean ViewModelIsSecurityActive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsToggleActive(androidx.databinding.ObservableBoolean ViewModelIsToggleActive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelChangePassword(androidx.databinding.ObservableField<java.lang.String> ViewModelChangePassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Only a whole-object change (field id 0) is handled; notifications about single properties of
     * the view model return false.
     */
    private boolean onChangeViewModel(com.galroto.wifi.lifebooster.device.password.DevicePasswordViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change arriving during this pass sets
            // fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelIsChangePassActive = false;
        androidx.databinding.ObservableBoolean viewModelIsChangePassActive1 = null;
        int viewModelIsSecurityActiveViewVISIBLEViewGONE = 0;
        boolean viewModelIsToggleActive = false;
        androidx.databinding.ObservableBoolean viewModelIsToggleActive1 = null;
        com.galroto.wifi.lifebooster.device.password.DevicePasswordFragment view = mView;
        java.lang.String viewModelChangePassword = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelChangePassword1 = null;
        com.galroto.wifi.lifebooster.device.password.DevicePasswordViewModel viewModel = mViewModel;
        boolean viewModelIsSecurityActive = false;
        androidx.databinding.ObservableBoolean viewModelIsSecurityActive1 = null;
        DevicePasswordFragmentBindingImpl.OnTextChangedImpl viewModelPasswordAndroidxDatabindingViewAdaptersTextViewBindingAdapterOnTextChanged = null;
        DevicePasswordFragmentBindingImpl.OnTextChangedImpl1 viewModelRePasswordAndroidxDatabindingViewAdaptersTextViewBindingAdapterOnTextChanged = null;
        DevicePasswordFragmentBindingImpl.OnCheckedChangeListenerImpl viewModelAndroidxDatabindingViewAdaptersCompoundButtonBindingAdapterOnCheckedChangedAndroidxDatabindingInverseBindingListener = null;
        int viewModelIsChangePassActiveViewVISIBLEViewGONE = 0;

        // 0x5f is every bit except the view bit 0x20, so nothing is read from the view model when
        // only setView ran.
        if ((dirtyFlags & 0x5fL) != 0) {


            // Listeners are refreshed only on a full invalidate or a new view model (0x50). With a
            // null view model the three locals stay null, and the blocks below remove the watchers
            // and the checked listener.
            if ((dirtyFlags & 0x50L) != 0) {

                    if (viewModel != null) {
                        // read viewModel::setPassword
                        if (passwordWatcher == null) {
                            passwordWatcher = new OnTextChangedImpl(); 
                        }
                        // setValue returns the same instance whenever the view model is non-null,
                        // so the adapter sees an identical listener object across passes.
                        viewModelPasswordAndroidxDatabindingViewAdaptersTextViewBindingAdapterOnTextChanged = passwordWatcher.setValue(viewModel);
                        // read viewModel::setRePassword
                        if (rePasswordWatcher == null) {
                            rePasswordWatcher = new OnTextChangedImpl1(); 
                        }
                        viewModelRePasswordAndroidxDatabindingViewAdaptersTextViewBindingAdapterOnTextChanged = rePasswordWatcher.setValue(viewModel);
                        // read viewModel::checkChanged
                        if (checkedListener == null) {
                            checkedListener = new OnCheckedChangeListenerImpl(); 
                        }
                        viewModelAndroidxDatabindingViewAdaptersCompoundButtonBindingAdapterOnCheckedChangedAndroidxDatabindingInverseBindingListener = checkedListener.setValue(viewModel);
                    }
            }


            // Example: isChangePassActive.set(false) marks 0x1 through slot 0, the value reads
            // false here and the change-password button gets View.GONE. A null view model also
            // leaves the value false, so the button is hidden.
            if ((dirtyFlags & 0x51L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isChangePassActive
                        viewModelIsChangePassActive1 = viewModel.isChangePassActive;
                    }
                    // Re-registering on every pass moves slot 0 onto whichever ObservableBoolean
                    // the current view model holds, or clears the slot when that is null.
                    updateRegistration(0, viewModelIsChangePassActive1);

                    if (viewModelIsChangePassActive1 != null) {
                        // read viewModel.isChangePassActive.get()
                        viewModelIsChangePassActive = viewModelIsChangePassActive1.get();
                    }
                // Records in the local copy of the flags which branch of the visibility choice was
                // taken.
                if((dirtyFlags & 0x51L) != 0) {
                    if(viewModelIsChangePassActive) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                    // read viewModel.isChangePassActive ? View.VISIBLE : View.GONE
                    viewModelIsChangePassActiveViewVISIBLEViewGONE = ((viewModelIsChangePassActive) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }


            // isSecurityActive drives five properties at once: both password fields are enabled
            // and shown only while it is true, and the save button shares their visibility.
            if ((dirtyFlags & 0x52L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isSecurityActive
                        viewModelIsSecurityActive1 = viewModel.isSecurityActive;
                    }
                    updateRegistration(1, viewModelIsSecurityActive1);

                    if (viewModelIsSecurityActive1 != null) {
                        // read viewModel.isSecurityActive.get()
                        viewModelIsSecurityActive = viewModelIsSecurityActive1.get();
                    }
                if((dirtyFlags & 0x52L) != 0) {
                    if(viewModelIsSecurityActive) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                    // read viewModel.isSecurityActive ? View.VISIBLE : View.GONE
                    viewModelIsSecurityActiveViewVISIBLEViewGONE = ((viewModelIsSecurityActive) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }


            // isToggleActive feeds only the switch's checked state; it has no visibility mapping.
            if ((dirtyFlags & 0x54L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isToggleActive
                        viewModelIsToggleActive1 = viewModel.isToggleActive;
                    }
                    updateRegistration(2, viewModelIsToggleActive1);

                    if (viewModelIsToggleActive1 != null) {
                        // read viewModel.isToggleActive.get()
                        viewModelIsToggleActive = viewModelIsToggleActive1.get();
                    }
            }


            // A null view model or a null changePassword field leaves the text null, and that null
            // is passed on to the change-password button.
            if ((dirtyFlags & 0x58L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.changePassword
                        viewModelChangePassword1 = viewModel.changePassword;
                    }
                    updateRegistration(3, viewModelChangePassword1);

                    if (viewModelChangePassword1 != null) {
                        // read viewModel.changePassword.get()
                        viewModelChangePassword = viewModelChangePassword1.get();
                    }
            }
        }
        // The click listeners are fixed objects, so they are attached only on a full invalidate,
        // and later passes leave them in place.
        if ((dirtyFlags & 0x40L) != 0) {

            this.changePassword.setOnClickListener(mCallback17);
            this.save.setOnClickListener(mCallback16);
        }
        if ((dirtyFlags & 0x58L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.changePassword, viewModelChangePassword);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            this.changePassword.setVisibility(viewModelIsChangePassActiveViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x52L) != 0) {

            this.password.setEnabled(viewModelIsSecurityActive);
            this.password.setVisibility(viewModelIsSecurityActiveViewVISIBLEViewGONE);
            this.rePassword.setEnabled(viewModelIsSecurityActive);
            this.rePassword.setVisibility(viewModelIsSecurityActiveViewVISIBLEViewGONE);
            this.save.setVisibility(viewModelIsSecurityActiveViewVISIBLEViewGONE);
        }
        // Runs before the setChecked block below, so on a full pass the checked listener is
        // installed first, and setChecked can call viewModel.checkChanged when the switch's state
        // actually changes.
        if ((dirtyFlags & 0x50L) != 0) {

            // Only onTextChanged is supplied: each edit in the password field reaches
            // viewModel.setPassword with the text plus the start, before and count arguments.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.password, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, viewModelPasswordAndroidxDatabindingViewAdaptersTextViewBindingAdapterOnTextChanged, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (androidx.databinding.InverseBindingListener)null);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.rePassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, viewModelRePasswordAndroidxDatabindingViewAdaptersTextViewBindingAdapterOnTextChanged, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (androidx.databinding.InverseBindingListener)null);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.switchSetPass, viewModelAndroidxDatabindingViewAdaptersCompoundButtonBindingAdapterOnCheckedChangedAndroidxDatabindingInverseBindingListener, (androidx.databinding.InverseBindingListener)null);
        }
        if ((dirtyFlags & 0x54L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchSetPass, viewModelIsToggleActive);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Source id 2 is the change-password button; the view model is read at click time, and
            // a null one makes the click do nothing.
            case 2: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.galroto.wifi.lifebooster.device.password.DevicePasswordViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.changePassword();
                }
                break;
            }
            // Source id 1 is save; it calls the fragment rather than the view model and is ignored
            // while no fragment is set.
            case 1: {
                // view != null
                boolean viewJavaLangObjectNull = false;
                // view
                com.galroto.wifi.lifebooster.device.password.DevicePasswordFragment view = mView;



                viewJavaLangObjectNull = (view) != (null);
                if (viewJavaLangObjectNull) {




                    view.savePassword();
                }
                break;
            }
        }
    }
    /**
     * setValue returns null for a null view model so no listener gets installed, which keeps
     * onCheckedChanged from running against a null value.
     */
    public static class OnCheckedChangeListenerImpl implements android.widget.CompoundButton.OnCheckedChangeListener{
        private com.galroto.wifi.lifebooster.device.password.DevicePasswordViewModel value;
        public OnCheckedChangeListenerImpl setValue(com.galroto.wifi.lifebooster.device.password.DevicePasswordViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onCheckedChanged(android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
            this.value.checkChanged(callbackArg_0, callbackArg_1);
        }
    }
    /**
     * Forwards text changes in the second password field to setRePassword and follows the same
     * null rule in setValue.
     */
    public static class OnTextChangedImpl1 implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
        private com.galroto.wifi.lifebooster.device.password.DevicePasswordViewModel value;
        public OnTextChangedImpl1 setValue(com.galroto.wifi.lifebooster.device.password.DevicePasswordViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onTextChanged(java.lang.CharSequence callbackArg_0, int callbackArg_1, int callbackArg_2, int callbackArg_3) {
            this.value.setRePassword( callbackArg_0,  callbackArg_1,  callbackArg_2,  callbackArg_3);
        }
    }
    /**
     * Same pattern for the first password field, forwarding to setPassword.
     */
    public static class OnTextChangedImpl implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
        private com.galroto.wifi.lifebooster.device.password.DevicePasswordViewModel value;
        public OnTextChangedImpl setValue(com.galroto.wifi.lifebooster.device.password.DevicePasswordViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onTextChanged(java.lang.CharSequence callbackArg_0, int callbackArg_1, int callbackArg_2, int callbackArg_3) {
            this.value.setPassword( callbackArg_0,  callbackArg_1,  callbackArg_2,  callbackArg_3);
        }
    }
}
