/*
 * Declares the binding type for the device_password_fragment layout: final references to its seven
 * views, plus the fragment and view model it binds. The inflate overloads inflate that layout
 * through ViewDataBinding.inflateInternal, and bind wraps a view that is already inflated.
 * Overloads without a component argument use DataBindingUtil's default component. Subclasses
 * supply setView and setViewModel, which decide how a new variable leads to a rebind.
 */
package com.galroto.wifi.lifebooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galroto.wifi.lifebooster.R;
import com.galroto.wifi.lifebooster.device.password.DevicePasswordFragment;
import com.galroto.wifi.lifebooster.device.password.DevicePasswordViewModel;
import com.rengwuxian.materialedittext.MaterialEditText;

public abstract class DevicePasswordFragmentBinding extends ViewDataBinding {
    @NonNull
    public final Button changePassword;
    @NonNull
    public final MaterialEditText password;
    @NonNull
    public final TextView passwordTitle;
    @NonNull
    public final TextView protectionDesc;
    @NonNull
    public final MaterialEditText rePassword;
    @NonNull
    public final Button save;
    @NonNull
    public final ToggleButton switchSetPass;

    /**
     * Protected so subclass setters can write them; the getters only read them back.
     */
    @Bindable
    protected DevicePasswordFragment mView;
    @Bindable
    protected DevicePasswordViewModel mViewModel;

    /**
     * _localFieldCount tells ViewDataBinding how many observable slots to keep; each view
     * reference is assigned once here.
     */
    protected DevicePasswordFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button changePassword, MaterialEditText password, TextView passwordTitle,
        TextView protectionDesc, MaterialEditText rePassword, Button save,
        ToggleButton switchSetPass) {
        super(_bindingComponent, _root, _localFieldCount);
        this.changePassword = changePassword;
        this.password = password;
        this.passwordTitle = passwordTitle;
        this.protectionDesc = protectionDesc;
        this.rePassword = rePassword;
        this.save = save;
        this.switchSetPass = switchSetPass;
    }

    public abstract void setView(@Nullable DevicePasswordFragment View);

    @Nullable
    public DevicePasswordFragment getView() {
        return mView;
    }

    public abstract void setViewModel(@Nullable DevicePasswordViewModel ViewModel);

    @Nullable
    public DevicePasswordViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static DevicePasswordFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DevicePasswordFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast succeeds only if the layout's binding class is this type or a subclass.
        return (DevicePasswordFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.device_password_fragment, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DevicePasswordFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DevicePasswordFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (DevicePasswordFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.device_password_fragment, null, false, bindingComponent);
    }
    /**
     * The view must be the root of a device_password_fragment layout.
     */
    public static DevicePasswordFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DevicePasswordFragmentBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (DevicePasswordFragmentBinding)bind(bindingComponent, view, R.layout.device_password_fragment);
    }
}
