/*
 * Holds typed references to nine views of the device_add_work_thermostat_frag layout and to the
 * WorkThermostatAddViewModel bound to it. The inflate and bind overloads resolve through
 * ViewDataBinding with R.layout.device_add_work_thermostat_frag, using the default binding
 * component unless one is passed. Callers therefore get whichever subclass the data binding
 * runtime maps to that layout. That subclass sets every view field once through the protected
 * constructor and must implement setViewModel, which is how mViewModel gets set.
 */
package com.galroto.wifi.lifebooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galroto.wifi.lifebooster.R;
import com.galroto.wifi.lifebooster.socketduo.ui.fragment.viewmodel.WorkThermostatAddViewModel;
import com.galroto.wifi.lifebooster.views.RowWithIconView;

public abstract class DeviceAddWorkThermostatFragBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout addContainer;

  @NonNull
  public final RowWithIconView cyclingType;

  @NonNull
  public final LinearLayout loader;

  @NonNull
  public final AppCompatImageView simpleModeIcon;

  @NonNull
  public final RelativeLayout simpleTimeLayout;

  @NonNull
  public final TextView simpleWorkType;

  @NonNull
  public final RowWithIconView thermostatingType;

  @NonNull
  public final LinearLayout timeLayout;

  @NonNull
  public final RowWithIconView timeType;

  /**
   * Null until setViewModel runs; getViewModel returns it without creating one.
   */
  @Bindable
  protected WorkThermostatAddViewModel mViewModel;

  /**
   * The subclass passes in views it has already located in the inflated layout; _localFieldCount
   * is the number of observables it may register.
   */
  protected DeviceAddWorkThermostatFragBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout addContainer, RowWithIconView cyclingType, LinearLayout loader,
      AppCompatImageView simpleModeIcon, RelativeLayout simpleTimeLayout, TextView simpleWorkType,
      RowWithIconView thermostatingType, LinearLayout timeLayout, RowWithIconView timeType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addContainer = addContainer;
    this.cyclingType = cyclingType;
    this.loader = loader;
    this.simpleModeIcon = simpleModeIcon;
    this.simpleTimeLayout = simpleTimeLayout;
    this.simpleWorkType = simpleWorkType;
    this.thermostatingType = thermostatingType;
    this.timeLayout = timeLayout;
    this.timeType = timeType;
  }

  public abstract void setViewModel(@Nullable WorkThermostatAddViewModel viewModel);

  @Nullable
  public WorkThermostatAddViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DeviceAddWorkThermostatFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; when attachToRoot is false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeviceAddWorkThermostatFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id passed here decides which binding class the runtime builds for this call.
    return ViewDataBinding.<DeviceAddWorkThermostatFragBinding>inflateInternal(inflater, R.layout.device_add_work_thermostat_frag, root, attachToRoot, component);
  }

  @NonNull
  public static DeviceAddWorkThermostatFragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeviceAddWorkThermostatFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root is unattached and has no container layout
    // parameters.
    return ViewDataBinding.<DeviceAddWorkThermostatFragBinding>inflateInternal(inflater, R.layout.device_add_work_thermostat_frag, null, false, component);
  }

  public static DeviceAddWorkThermostatFragBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeviceAddWorkThermostatFragBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes that the binding found for this layout id on the view belongs to this type.
    return (DeviceAddWorkThermostatFragBinding)bind(component, view, R.layout.device_add_work_thermostat_frag);
  }
}
