/*
 * Declares typed references to the views of the device_details_frag layout and a bindable
 * DeviceViewModel, leaving setViewModel to a concrete subclass. The static inflate and bind
 * helpers reach ViewDataBinding with R.layout.device_details_frag; the overloads that take no
 * component pass DataBindingUtil's default one. The subclass constructor supplies the views once
 * the inflated tree has been mapped.
 */
package com.galroto.wifi.lifebooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galroto.wifi.lifebooster.R;
import com.galroto.wifi.lifebooster.device.DeviceViewModel;

/**
 * Every view field is final and set once in the constructor, so a binding always refers to the
 * views of the single tree it was created for.
 */
public abstract class DeviceDetailsFragBinding extends ViewDataBinding {
    @NonNull
    public final com.galroto.wifi.lifebooster.utils.DeviceDetailsItem calibration;
    @NonNull
    public final com.galroto.wifi.lifebooster.utils.DeviceDetailsItem connection;
    @NonNull
    public final ImageView deviceIcon;
    @NonNull
    public final TextView deviceName;
    @NonNull
    public final TextView deviceUserName;
    @NonNull
    public final com.galroto.wifi.lifebooster.utils.DeviceDetailsItem identify;
    @NonNull
    public final ImageView imageEdit;
    @NonNull
    public final com.galroto.wifi.lifebooster.utils.DeviceDetailsItem notification;
    @NonNull
    public final com.galroto.wifi.lifebooster.utils.DeviceDetailsItem security;
    @NonNull
    public final com.galroto.wifi.lifebooster.utils.DeviceDetailsItem settings;
    @NonNull
    public final com.galroto.wifi.lifebooster.utils.DeviceDetailsItem unblockFlowHeater;
    @NonNull
    public final com.galroto.wifi.lifebooster.utils.DeviceDetailsItem userDefinedColors;
    @NonNull
    public final com.galroto.wifi.lifebooster.utils.DeviceDetailsItem workType;
    // variables
    @Bindable
    @Nullable
    protected DeviceViewModel mViewModel;

    /**
     * _localFieldCount is the number of observer slots the subclass will use; the view arguments
     * arrive already cast from the mapped bindings array.
     */
    protected DeviceDetailsFragBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.galroto.wifi.lifebooster.utils.DeviceDetailsItem calibration
        , com.galroto.wifi.lifebooster.utils.DeviceDetailsItem connection
        , ImageView deviceIcon
        , TextView deviceName
        , TextView deviceUserName
        , com.galroto.wifi.lifebooster.utils.DeviceDetailsItem identify
        , ImageView imageEdit
        , com.galroto.wifi.lifebooster.utils.DeviceDetailsItem notification
        , com.galroto.wifi.lifebooster.utils.DeviceDetailsItem security
        , com.galroto.wifi.lifebooster.utils.DeviceDetailsItem settings
        , com.galroto.wifi.lifebooster.utils.DeviceDetailsItem unblockFlowHeater
        , com.galroto.wifi.lifebooster.utils.DeviceDetailsItem userDefinedColors
        , com.galroto.wifi.lifebooster.utils.DeviceDetailsItem workType
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.calibration = calibration;
        this.connection = connection;
        this.deviceIcon = deviceIcon;
        this.deviceName = deviceName;
        this.deviceUserName = deviceUserName;
        this.identify = identify;
        this.imageEdit = imageEdit;
        this.notification = notification;
        this.security = security;
        this.settings = settings;
        this.unblockFlowHeater = unblockFlowHeater;
        this.userDefinedColors = userDefinedColors;
        this.workType = workType;
    }
    public abstract void setViewModel(@Nullable DeviceViewModel viewModel);
    /**
     * Returns whatever the subclass's setViewModel stored; null until a view model has been set.
     */
    @Nullable
    public DeviceViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static DeviceDetailsFragBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot decides whether the new tree is added to root, as with LayoutInflater; root
        // may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DeviceDetailsFragBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.device_details_frag and returns the binding created
        // for it, cast to this type.
        return androidx.databinding.ViewDataBinding.<DeviceDetailsFragBinding>inflateInternal(inflater, R.layout.device_details_frag, root, attachToRoot, component);
    }
    @NonNull
    public static DeviceDetailsFragBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DeviceDetailsFragBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the tree is not attached, and the root's layout attributes have no
        // container to produce layout parameters from.
        return androidx.databinding.ViewDataBinding.<DeviceDetailsFragBinding>inflateInternal(inflater, R.layout.device_details_frag, null, false, component);
    }
    public static DeviceDetailsFragBinding bind(@NonNull View view) {
        // The view is expected to be the root of an inflated device_details_frag.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DeviceDetailsFragBinding bind(@NonNull View view, @Nullable Object component) {
        // The result of the base bind is cast to this type for that layout.
        return (DeviceDetailsFragBinding)bind(component, view, R.layout.device_details_frag);
    }
}
