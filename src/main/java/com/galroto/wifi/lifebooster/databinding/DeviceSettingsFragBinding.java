/*
 * Declares the settings layout's binding type. It holds three public TextView fields and bindable
 * fragment and view-model references, and offers static inflate and bind entry points that all
 * resolve to R.layout.device_settings_frag. The concrete subclass supplies the setters and the
 * rebind logic.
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
import com.galroto.wifi.lifebooster.device.settings.DeviceSettingsFragment;
import com.galroto.wifi.lifebooster.device.settings.DeviceSettingsViewModel;

public abstract class DeviceSettingsFragBinding extends ViewDataBinding {
    @NonNull
    public final TextView deviceDetails;
    @NonNull
    public final TextView restore;
    @NonNull
    public final TextView temperatureUnit;
    /**
     * Written only by the subclass setters, which also flag a rebind; getView and getViewModel
     * just return these fields.
     */
    @Bindable
    protected DeviceSettingsFragment mView;
    @Bindable
    protected DeviceSettingsViewModel mViewModel;
    protected DeviceSettingsFragBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , @NonNull TextView deviceDetails, @NonNull TextView restore, @NonNull TextView temperatureUnit
        ) {
        // _localFieldCount sizes the observable slots that the subclass registers through
        // updateRegistration.
        super(_bindingComponent, _root, _localFieldCount);
        this.deviceDetails = deviceDetails;
        this.restore = restore;
        this.temperatureUnit = temperatureUnit;
    }
    public abstract void setView(@Nullable DeviceSettingsFragment View);

    @Nullable
    public DeviceSettingsFragment getView() {
        return mView;
    }

    public abstract void setViewModel(@Nullable DeviceSettingsViewModel ViewModel);

    @Nullable
    public DeviceSettingsViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static DeviceSettingsFragBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The overloads without a component pass DataBindingUtil.getDefaultComponent() to the
        // deprecated component variants, so all inflation goes through inflateInternal with the
        // same layout id.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DeviceSettingsFragBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DeviceSettingsFragBinding>inflateInternal(inflater, R.layout.device_settings_frag, root, attachToRoot, component);
    }
    @NonNull
    public static DeviceSettingsFragBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DeviceSettingsFragBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Uses a null parent and attachToRoot false, so the returned root view is not attached to
        // any parent.
        return ViewDataBinding.<DeviceSettingsFragBinding>inflateInternal(inflater, R.layout.device_settings_frag, null, false, component);
    }
    @NonNull
    public static DeviceSettingsFragBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DeviceSettingsFragBinding bind(@NonNull View view, @Nullable Object component) {
        // Maps an already inflated view hierarchy using the layout id and casts the result to this
        // type.
        return (DeviceSettingsFragBinding)bind(component, view, R.layout.device_settings_frag);
    }
}
