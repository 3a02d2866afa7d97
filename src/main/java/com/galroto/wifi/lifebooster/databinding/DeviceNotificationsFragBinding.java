/*
 * Declares typed references to the views of the device_notifications_frag layout and two bindable
 * variables, the DeviceNotificationsFragment and its view model, whose setters a concrete subclass
 * supplies. The static inflate and bind helpers route through ViewDataBinding with
 * R.layout.device_notifications_frag, using DataBindingUtil's default component when none is
 * given.
 */
package com.galroto.wifi.lifebooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galroto.wifi.lifebooster.R;
import com.galroto.wifi.lifebooster.device.notifications.DeviceNotificationsFragment;
import com.galroto.wifi.lifebooster.device.notifications.DeviceNotificationsViewModel;

/**
 * View fields are final and assigned once in the constructor from the mapped bindings array.
 */
public abstract class DeviceNotificationsFragBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout inputLayoutForm;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout inputLayoutToo;
    @NonNull
    public final TextView protectionDesc;
    @NonNull
    public final android.widget.Button settingsPasswordButton;
    @NonNull
    public final androidx.appcompat.widget.SwitchCompat switchSetPass;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText temperatureFrom;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText temperatureToo;
    // variables
    @Bindable
    @Nullable
    protected DeviceNotificationsFragment mView;
    @Bindable
    @Nullable
    protected DeviceNotificationsViewModel mViewModel;

    /**
     * _localFieldCount is passed unchanged to ViewDataBinding and sets how many observer slots the
     * subclass can register.
     */
    protected DeviceNotificationsFragBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.textfield.TextInputLayout inputLayoutForm
        , com.google.android.material.textfield.TextInputLayout inputLayoutToo
        , TextView protectionDesc
        , android.widget.Button settingsPasswordButton
        , androidx.appcompat.widget.SwitchCompat switchSetPass
        , com.google.android.material.textfield.TextInputEditText temperatureFrom
        , com.google.android.material.textfield.TextInputEditText temperatureToo
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.inputLayoutForm = inputLayoutForm;
        this.inputLayoutToo = inputLayoutToo;
        this.protectionDesc = protectionDesc;
        this.settingsPasswordButton = settingsPasswordButton;
        this.switchSetPass = switchSetPass;
        this.temperatureFrom = temperatureFrom;
        this.temperatureToo = temperatureToo;
    }
    /**
     * Both setters are left to the subclass, which stores into mView and mViewModel.
     */
    public abstract void setView(@Nullable DeviceNotificationsFragment view);
    public abstract void setViewModel(@Nullable DeviceNotificationsViewModel viewModel);
    /**
     * Returns only the fragment passed to setView; null until then.
     */
    @Nullable
    public DeviceNotificationsFragment getView() {
        return mView;
    }
    /**
     * Likewise null until setViewModel has been called.
     */
    @Nullable
    public DeviceNotificationsViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static DeviceNotificationsFragBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component so callers need not supply one; attachToRoot decides whether
        // the tree is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DeviceNotificationsFragBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.device_notifications_frag and returns the binding
        // created for it, cast to this type.
        return androidx.databinding.ViewDataBinding.<DeviceNotificationsFragBinding>inflateInternal(inflater, R.layout.device_notifications_frag, root, attachToRoot, component);
    }
    @NonNull
    public static DeviceNotificationsFragBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DeviceNotificationsFragBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller adds the root view itself.
        return androidx.databinding.ViewDataBinding.<DeviceNotificationsFragBinding>inflateInternal(inflater, R.layout.device_notifications_frag, null, false, component);
    }
    public static DeviceNotificationsFragBinding bind(@NonNull View view) {
        // The view is expected to be the root of an inflated device_notifications_frag.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DeviceNotificationsFragBinding bind(@NonNull View view, @Nullable Object component) {
        // The result of the base bind is cast to this type for that layout.
        return (DeviceNotificationsFragBinding)bind(component, view, R.layout.device_notifications_frag);
    }
}
