/*
 * Declares the binding for the device connection layout: eight view references for a title and two
 * rows, each with an icon, a name and a toggle, plus bindable view model and fragment references.
 * The inflate and bind factories create an instance from R.layout.device_connection_frag, either
 * by inflating it or by attaching to an existing view tree. Subclasses must implement setViewModel
 * and setView, which store the values the two getters return.
 */
package com.galroto.wifi.lifebooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galroto.wifi.lifebooster.R;
import com.galroto.wifi.lifebooster.device.connection.DeviceConnectionFragment;
import com.galroto.wifi.lifebooster.device.connection.DeviceConnectionViewModel;

public abstract class DeviceConnectionFragBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final ImageView deviceConnectionInternetIcon;

  @NonNull
  public final RelativeLayout deviceConnectionInternetLayout;

  @NonNull
  public final TextView deviceConnectionInternetName;

  @NonNull
  public final SwitchCompat deviceConnectionInternetToggle;

  @NonNull
  public final ImageView deviceConnectionLocalIcon;

  @NonNull
  public final TextView deviceConnectionLocalName;

  @NonNull
  public final SwitchCompat deviceConnectionLocalToggle;

  @NonNull
  public final TextView deviceConnectionTitle;

  /**
   * Null until setViewModel runs; the getter returns whatever was last stored here.
   */
  @Bindable
  protected DeviceConnectionViewModel mViewModel;

  /**
   * The hosting fragment, exposed to the layout as a bindable variable; it is null until setView
   * runs.
   */
  @Bindable
  protected DeviceConnectionFragment mView;

  /**
   * _localFieldCount is passed to the base class as the number of observable slots the concrete
   * binding will register; the view arguments are stored as given.
   */
  protected DeviceConnectionFragBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView deviceConnectionInternetIcon, RelativeLayout deviceConnectionInternetLayout,
      TextView deviceConnectionInternetName, SwitchCompat deviceConnectionInternetToggle,
      ImageView deviceConnectionLocalIcon, TextView deviceConnectionLocalName,
      SwitchCompat deviceConnectionLocalToggle, TextView deviceConnectionTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deviceConnectionInternetIcon = deviceConnectionInternetIcon;
    this.deviceConnectionInternetLayout = deviceConnectionInternetLayout;
    this.deviceConnectionInternetName = deviceConnectionInternetName;
    this.deviceConnectionInternetToggle = deviceConnectionInternetToggle;
    this.deviceConnectionLocalIcon = deviceConnectionLocalIcon;
    this.deviceConnectionLocalName = deviceConnectionLocalName;
    this.deviceConnectionLocalToggle = deviceConnectionLocalToggle;
    this.deviceConnectionTitle = deviceConnectionTitle;
  }

  public abstract void setViewModel(@Nullable DeviceConnectionViewModel viewModel);

  @Nullable
  public DeviceConnectionViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setView(@Nullable DeviceConnectionFragment view);

  @Nullable
  public DeviceConnectionFragment getView() {
    return mView;
  }

  @NonNull
  public static DeviceConnectionFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component, and otherwise behaves like the four-argument
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeviceConnectionFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout under root and attaches it only when attachToRoot is true; when root is
    // null, nothing is attached.
    return ViewDataBinding.<DeviceConnectionFragBinding>inflateInternal(inflater, R.layout.device_connection_frag, root, attachToRoot, component);
  }

  @NonNull
  public static DeviceConnectionFragBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout is neither attached nor sized by a parent's layout
    // params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeviceConnectionFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false for attach, so the caller must add the returned root view to a
    // parent itself.
    return ViewDataBinding.<DeviceConnectionFragBinding>inflateInternal(inflater, R.layout.device_connection_frag, null, false, component);
  }

  @NonNull
  public static DeviceConnectionFragBinding bind(@NonNull View view) {
    // For a view tree already inflated from device_connection_frag; it uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeviceConnectionFragBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds using this layout's id and casts the result to this binding type.
    return (DeviceConnectionFragBinding)bind(component, view, R.layout.device_connection_frag);
  }
}
