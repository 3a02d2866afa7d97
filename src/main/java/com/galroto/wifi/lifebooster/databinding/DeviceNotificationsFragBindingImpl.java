/*
 * Keeps a notification settings screen (a switch, two temperature text fields with error layouts,
 * a save button and a description text) in step with a DeviceNotificationsViewModel. Changes
 * reported by the view model or its observable members reach onFieldChange, which sets bits in
 * mDirtyFlags and returns true to request a rebind. executeBindings then reads only the members
 * whose bits are set, re-registers them, and pushes their values to the views. mDirtyFlags is the
 * state shared between these paths, and every read or write of it happens inside
 * synchronized(this). setViewModel must be called before any value or listener reaches the views.
 */
package com.galroto.wifi.lifebooster.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galroto.wifi.lifebooster.R;

public class DeviceNotificationsFragBindingImpl extends DeviceNotificationsFragBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the protection_desc view id to slot 7 of the bindings array, so mapBindings finds that
     * view by its id and places it in slot 7.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.protection_desc, 7);
    }
    /**
     * Root LinearLayout taken from slot 0; no binding expression writes to it, and the constructor
     * clears its tag.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Cached click-listener stubs, created the first time a non-null view model is bound and then
     * pointed at the current view model through setValue on later rebinds.
     */
    private OnClickListenerImpl mViewModelOnNotificationPressAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mViewModelOnSavePressAndroidViewViewOnClickListener;

    /**
     * Collects the layout's 8 views into slots 0 to 7 with mapBindings, then hands that array to
     * the private constructor.
     */
    public DeviceNotificationsFragBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DeviceNotificationsFragBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 is the local field count: slots 0 to 8 used by updateRegistration, eight observable
        // members plus the view model itself in slot 8. The casts place each slot: 1 switch, 2 and
        // 4 error layouts, 3 and 5 edit texts, 6 button, 7 description text.
        super(bindingComponent, root, 9
            , (com.google.android.material.textfield.TextInputLayout) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.Button) bindings[6]
            , (androidx.appcompat.widget.SwitchCompat) bindings[1]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            );
        // Clears the tags that mapBindings used to find these views, so they carry no binding tag
        // once wired.
        this.inputLayoutForm.setTag(null);
        this.inputLayoutToo.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.settingsPasswordButton.setTag(null);
        this.switchSetPass.setTag(null);
        this.temperatureFrom.setTag(null);
        this.temperatureToo.setTag(null);
        // Attaches this binding to the root view so DataBindingUtil can look it up from that view
        // later.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pushes every value and listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x400 is the full-refresh bit; every mask tested in executeBindings includes it,
                // so every branch runs. Plain assignment also replaces the all-ones starting value
                // of mDirtyFlags.
                mDirtyFlags = 0x400L;
        }
        // Schedules executeBindings instead of running it here.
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

    /**
     * 85 goes to setView and 86 to setViewModel. Any other ID returns false so the caller knows
     * the variable is not part of this layout. An object of the wrong type for 85 or 86 fails with
     * ClassCastException at the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (85 == variableId) {
            setView((com.galroto.wifi.lifebooster.device.notifications.DeviceNotificationsFragment) variable);
        }
        else if (86 == variableId) {
            setViewModel((com.galroto.wifi.lifebooster.device.notifications.DeviceNotificationsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setView(@Nullable com.galroto.wifi.lifebooster.device.notifications.DeviceNotificationsFragment View) {
        // Only stores the fragment; no expression in executeBindings reads mView.
        this.mView = View;
    }
    public void setViewModel(@Nullable com.galroto.wifi.lifebooster.device.notifications.DeviceNotificationsViewModel ViewModel) {
        // Registers the view model in slot 8 so its own property notifications reach
        // onChangeViewModel; passing null drops the previous registration.
        updateRegistration(8, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x100 is part of every mask in executeBindings, so replacing the view model re-reads
            // all members and re-wires the listeners.
            mDirtyFlags |= 0x100L;
        }
        // Tells observers of this binding that variable 86 changed.
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change from a registered slot to that slot's handler. Each handler sets one
        // dirty bit and returns true to ask for a rebind; an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelNotificationEnable((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelTemperatureTooError((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelTemperatureFrom((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelValidationOk((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelTemperatureTooErrorVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModelTemperatureToo((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelTemperatureFromError((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelTemperatureFromErrorVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 8 :
                return onChangeViewModel((com.galroto.wifi.lifebooster.device.notifications.DeviceNotificationsViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Slot 0. ObservableBoolean and ObservableField report set() with fieldId 0; that case sets
     * bit 0x1, and any other id is ignored.
     */
    private boolean onChangeViewModelNotificationEnable(androidx.databinding.ObservableBoolean ViewModelNotificationEnable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1, bit 0x2.
     */
    private boolean onChangeViewModelTemperatureTooError(androidx.databinding.ObservableField<java.lang.String> ViewModelTemperatureTooError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2, bit 0x4.
     */
    private boolean onChangeViewModelTemperatureFrom(androidx.databinding.ObservableField<java.lang.String> ViewModelTemperatureFrom, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3, bit 0x8.
     */
    private boolean onChangeViewModelValidationOk(androidx.databinding.ObservableBoolean ViewModelValidationOk, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4, bit 0x10.
     */
    private boolean onChangeViewModelTemperatureTooErrorVisible(androidx.databinding.ObservableBoolean ViewModelTemperatureTooErrorVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5, bit 0x20.
     */
    private boolean onChangeViewModelTemperatureToo(androidx.databinding.ObservableField<java.lang.String> ViewModelTemperatureToo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6, bit 0x40.
     */
    private boolean onChangeViewModelTemperatureFromError(androidx.databinding.ObservableField<java.lang.String> ViewModelTemperatureFromError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7, bit 0x80.
     */
    private boolean onChangeViewModelTemperatureFromErrorVisible(androidx.databinding.ObservableBoolean ViewModelTemperatureFromErrorVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * fieldId 0 means the whole view model changed and sets 0x100, which re-runs every branch. The
     * ids 72 to 77 each set only the bit of one member. For example, 74 sets 0x80, so only
     * temperatureFromErrorVisible is fetched again, re-registered and shown. Any other id returns
     * false.
     */
    private boolean onChangeViewModel(com.galroto.wifi.lifebooster.device.notifications.DeviceNotificationsViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 74) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 73) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 72) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 77) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 76) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 75) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the flags under the lock, so a change that arrives during this pass
        // sets fresh bits and causes another rebind rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals start at null or false. With a null view model they keep these defaults and are
        // pushed as they are: switch unchecked, fields disabled, no text, no listeners.
        androidx.databinding.ObservableField<java.lang.String> viewModelTemperatureTooError = null;
        com.galroto.wifi.lifebooster.device.notifications.DeviceNotificationsViewModel viewModel = mViewModel;
        androidx.databinding.ObservableBoolean viewModelNotificationEnable = null;
        java.lang.String viewModelTemperatureTooErrorGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTemperatureToo = null;
        androidx.databinding.ObservableBoolean viewModelValidationOk = null;
        boolean viewModelValidationOkGet = false;
        androidx.databinding.ObservableField<java.lang.String> viewModelTemperatureFromError = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTemperatureFrom = null;
        android.text.TextWatcher androidTextTextAttrChanged = null;
        boolean viewModelTemperatureFromErrorVisibleGet = false;
        androidx.databinding.ObservableBoolean viewModelTemperatureToErrorVisible = null;
        OnClickListenerImpl viewModelOnNotificationPressAndroidViewViewOnClickListener = null;
        android.text.TextWatcher androidTextTextAttrChanged1 = null;
        androidx.databinding.ObservableBoolean viewModelTemperatureFromErrorVisible = null;
        OnClickListenerImpl1 viewModelOnSavePressAndroidViewViewOnClickListener = null;
        java.lang.String viewModelTemperatureFromErrorGet = null;
        java.lang.String viewModelTemperatureTooGet = null;
        java.lang.String viewModelTemperatureFromGet = null;
        boolean viewModelNotificationEnableGet = false;
        boolean viewModelTemperatureToErrorVisibleGet = false;

        // 0x5ff is the union of every member bit, the view-model bit and the full-refresh bit; if
        // none is set, nothing is read.
        if ((dirtyFlags & 0x5ffL) != 0) {


            // Example: only notificationEnable changed, so the flags are 0x1. 0x1 & 0x501 is not
            // zero, so this branch and the matching switch and field-enable updates run; all other
            // masks miss.
            if ((dirtyFlags & 0x501L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.notificationEnable
                        viewModelNotificationEnable = viewModel.notificationEnable;
                    }
                    // Registering even when the value is null drops the watch on an observable the
                    // view model no longer returns, and watches its replacement instead.
                    updateRegistration(0, viewModelNotificationEnable);


                    if (viewModelNotificationEnable != null) {
                        // read viewModel.notificationEnable.get()
                        viewModelNotificationEnableGet = viewModelNotificationEnable.get();
                    }
            }
            if ((dirtyFlags & 0x502L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getTemperatureTooError
                        viewModelTemperatureTooError = viewModel.getTemperatureTooError();
                    }
                    updateRegistration(1, viewModelTemperatureTooError);


                    if (viewModelTemperatureTooError != null) {
                        // read viewModel.getTemperatureTooError.get()
                        viewModelTemperatureTooErrorGet = viewModelTemperatureTooError.get();
                    }
            }
            if ((dirtyFlags & 0x504L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.temperatureFrom
                        viewModelTemperatureFrom = viewModel.getTemperatureFrom();
                    }
                    updateRegistration(2, viewModelTemperatureFrom);


                    if (viewModelTemperatureFrom != null) {
                        // read viewModel.temperatureFrom.get()
                        viewModelTemperatureFromGet = viewModelTemperatureFrom.get();
                    }
            }
            // 0x500 holds only the view-model and full-refresh bits, so listeners and text
            // watchers are read again only when the view model itself is replaced or everything is
            // invalidated.
            if ((dirtyFlags & 0x500L) != 0) {

                    if (viewModel != null) {
                        // read viewModel::onNotificationPress
                        viewModelOnNotificationPressAndroidViewViewOnClickListener = (((mViewModelOnNotificationPressAndroidViewViewOnClickListener == null) ? (mViewModelOnNotificationPressAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnNotificationPressAndroidViewViewOnClickListener).setValue(viewModel));
                        // read viewModel.temperatureTooWatcher()
                        androidTextTextAttrChanged = viewModel.temperatureTooWatcher();
                        // read viewModel.temperatureFromWatcher()
                        androidTextTextAttrChanged1 = viewModel.temperatureFromWatcher();
                        // read viewModel::onSavePress
                        viewModelOnSavePressAndroidViewViewOnClickListener = (((mViewModelOnSavePressAndroidViewViewOnClickListener == null) ? (mViewModelOnSavePressAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mViewModelOnSavePressAndroidViewViewOnClickListener).setValue(viewModel));
                    }
            }
            // validationOk lives in slot 3 and bit 0x8.
            if ((dirtyFlags & 0x508L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.validationOk
                        viewModelValidationOk = viewModel.validationOk;
                    }
                    updateRegistration(3, viewModelValidationOk);


                    if (viewModelValidationOk != null) {
                        // read viewModel.validationOk.get()
                        viewModelValidationOkGet = viewModelValidationOk.get();
                    }
            }
            // The TemperatureTooErrorVisible observable is held in slot 4 and bit 0x10.
            if ((dirtyFlags & 0x510L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getTemperatureTooErrorVisible
                        viewModelTemperatureToErrorVisible = viewModel.getTemperatureTooErrorVisible();
                    }
                    updateRegistration(4, viewModelTemperatureToErrorVisible);


                    if (viewModelTemperatureToErrorVisible != null) {
                        // read viewModel.getTemperatureTooErrorVisible.get()
                        viewModelTemperatureToErrorVisibleGet = viewModelTemperatureToErrorVisible.get();
                    }
                if((dirtyFlags & 0x510L) != 0) {
                    if(viewModelTemperatureToErrorVisibleGet) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
            }
            if ((dirtyFlags & 0x520L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getTemperatureToo
                        viewModelTemperatureToo = viewModel.getTemperatureToo();
                    }
                    updateRegistration(5, viewModelTemperatureToo);


                    if (viewModelTemperatureToo != null) {
                        // read viewModel.getTemperatureToo.get()
                        viewModelTemperatureTooGet = viewModelTemperatureToo.get();
                    }
            }
            if ((dirtyFlags & 0x540L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getTemperatureFromError
                        viewModelTemperatureFromError = viewModel.getTemperatureFromError();
                    }
                    updateRegistration(6, viewModelTemperatureFromError);


                    if (viewModelTemperatureFromError != null) {
                        // read viewModel.getTemperatureFromError.get()
                        viewModelTemperatureFromErrorGet = viewModelTemperatureFromError.get();
                    }
            }
            // The TemperatureFromErrorVisible observable is held in slot 7 and bit 0x80.
            if ((dirtyFlags & 0x580L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.temperatureFromErrorVisible
                        viewModelTemperatureFromErrorVisible = viewModel.getTemperatureFromErrorVisible();
                    }
                    updateRegistration(7, viewModelTemperatureFromErrorVisible);


                    if (viewModelTemperatureFromErrorVisible != null) {
                        // read viewModel.temperatureFromErrorVisible.get()
                        viewModelTemperatureFromErrorVisibleGet = viewModelTemperatureFromErrorVisible.get();
                    }
                if((dirtyFlags & 0x580L) != 0) {
                    if(viewModelTemperatureFromErrorVisibleGet) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
            }
        }
        // Each view update reuses the mask of its read branch, so a view is touched only when its
        // source changed or on a view-model or full refresh.
        if ((dirtyFlags & 0x580L) != 0) {

            this.inputLayoutForm.setErrorEnabled(viewModelTemperatureFromErrorVisibleGet);
        }
        if ((dirtyFlags & 0x540L) != 0) {

            // Passes the possibly null message for the first field to the app's error adapter.
            com.galroto.wifi.lifebooster.DataBindingAdapters.setErrorMessage(this.inputLayoutForm, viewModelTemperatureFromErrorGet);
        }
        if ((dirtyFlags & 0x510L) != 0) {

            this.inputLayoutToo.setErrorEnabled(viewModelTemperatureToErrorVisibleGet);
        }
        if ((dirtyFlags & 0x502L) != 0) {

            // Same adapter for the second field's error layout.
            com.galroto.wifi.lifebooster.DataBindingAdapters.setErrorMessage(this.inputLayoutToo, viewModelTemperatureTooErrorGet);
        }
        if ((dirtyFlags & 0x500L) != 0) {

            // Button clicks go to onSavePress and switch clicks to onNotificationPress; a null
            // view model sets both listeners to null.
            this.settingsPasswordButton.setOnClickListener(viewModelOnSavePressAndroidViewViewOnClickListener);
            this.switchSetPass.setOnClickListener(viewModelOnNotificationPressAndroidViewViewOnClickListener);
            // Text watchers come from the view model and are added only on a view-model or full
            // refresh.
            this.temperatureFrom.addTextChangedListener(androidTextTextAttrChanged1);
            this.temperatureToo.addTextChangedListener(androidTextTextAttrChanged);
        }
        if ((dirtyFlags & 0x501L) != 0) {

            // notificationEnable drives both the switch's checked state and whether the two
            // temperature fields can be edited.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchSetPass, viewModelNotificationEnableGet);
            this.temperatureFrom.setEnabled(viewModelNotificationEnableGet);
            this.temperatureToo.setEnabled(viewModelNotificationEnableGet);
        }
        if ((dirtyFlags & 0x508L) != 0) {

            // The switch itself is enabled only while validationOk is true.
            this.switchSetPass.setEnabled(viewModelValidationOkGet);
        }
        if ((dirtyFlags & 0x504L) != 0) {

            // TextViewBindingAdapter.setText skips the write when the text already matches, so the
            // user's typing is not reset.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.temperatureFrom, viewModelTemperatureFromGet);
        }
        if ((dirtyFlags & 0x520L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.temperatureToo, viewModelTemperatureTooGet);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * View model that receives the clicks; set through setValue before the stub is used as a
         * listener.
         */
        private com.galroto.wifi.lifebooster.device.notifications.DeviceNotificationsViewModel value;
        public OnClickListenerImpl setValue(com.galroto.wifi.lifebooster.device.notifications.DeviceNotificationsViewModel value) {
            this.value = value;
            // Returns null for a null view model, so the caller installs no listener rather than
            // one whose onClick would dereference null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to onNotificationPress.
            this.value.onNotificationPress(arg0); 
        }
    }
    /**
     * Same pattern as OnClickListenerImpl, forwarding clicks to onSavePress.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.galroto.wifi.lifebooster.device.notifications.DeviceNotificationsViewModel value;
        public OnClickListenerImpl1 setValue(com.galroto.wifi.lifebooster.device.notifications.DeviceNotificationsViewModel value) {
            this.value = value;
            // Null in, null out, as in OnClickListenerImpl.setValue.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onSavePress(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
