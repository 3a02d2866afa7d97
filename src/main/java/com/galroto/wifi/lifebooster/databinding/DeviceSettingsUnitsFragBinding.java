/*
 * Gives typed access to the views of the units settings layout and holds two bindable variables, a
 * fragment and a view model, whose setters a subclass supplies. The static inflate methods build a
 * binding by inflating R.layout.device_settings_units_frag, while bind wraps a view that already
 * holds that layout. The overloads without a component pass DataBindingUtil.getDefaultComponent()
 * to the deprecated ones that take it as Object. The two switches, settingsCelsius and
 * settingsUnitsFahrenheit, are the views a subclass refreshes from the view model; the other view
 * fields are handed over by the constructor for callers to use directly.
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
import com.galroto.wifi.lifebooster.device.settings.DeviceSettingsUnitsFragment;
import com.galroto.wifi.lifebooster.device.settings.DeviceSettingsUnitsViewModel;

public abstract class DeviceSettingsUnitsFragBinding extends ViewDataBinding {
  @NonNull
  public final ImageView celsiusIcon;

  @NonNull
  public final TextView celsiusName;

  @NonNull
  public final RelativeLayout deviceConnectionInternetLayout;

  @NonNull
  public final SwitchCompat settingsCelsius;

  @NonNull
  public final ImageView settingsUnitsFIcon;

  @NonNull
  public final SwitchCompat settingsUnitsFahrenheit;

  @NonNull
  public final TextView settingsUnitsName;

  @NonNull
  public final TextView unitsTitle;

  @Bindable
  protected DeviceSettingsUnitsFragment mView;

  @Bindable
  protected DeviceSettingsUnitsViewModel mViewModel;

  protected DeviceSettingsUnitsFragBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView celsiusIcon, TextView celsiusName, RelativeLayout deviceConnectionInternetLayout,
      SwitchCompat settingsCelsius, ImageView settingsUnitsFIcon, SwitchCompat settingsUnitsFahrenheit,
      TextView settingsUnitsName, TextView unitsTitle) {
    // _localFieldCount tells the base class how many observable slots the subclass may register,
    // so it has to cover every slot index the subclass uses.
    super(_bindingComponent, _root, _localFieldCount);
    this.celsiusIcon = celsiusIcon;
    this.celsiusName = celsiusName;
    this.deviceConnectionInternetLayout = deviceConnectionInternetLayout;
    this.settingsCelsius = settingsCelsius;
    this.settingsUnitsFIcon = settingsUnitsFIcon;
    this.settingsUnitsFahrenheit = settingsUnitsFahrenheit;
    this.settingsUnitsName = settingsUnitsName;
    this.unitsTitle = unitsTitle;
  }

  public abstract void setView(@Nullable DeviceSettingsUnitsFragment view);

  @Nullable
  public DeviceSettingsUnitsFragment getView() {
    return mView;
  }

  public abstract void setViewModel(@Nullable DeviceSettingsUnitsViewModel viewModel);

  @Nullable
  public DeviceSettingsUnitsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DeviceSettingsUnitsFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing the default component lets any binding adapters it supplies apply to this layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @NonNull
  @Deprecated
  public static DeviceSettingsUnitsFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the fixed layout id and binds it; with attachToRoot false, root
    // only supplies layout parameters and the view comes back detached.
    return ViewDataBinding.<DeviceSettingsUnitsFragBinding>inflateInternal(inflater, R.layout.device_settings_units_frag, root, attachToRoot, component);
  }

  @NonNull
  public static DeviceSettingsUnitsFragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @NonNull
  @Deprecated
  public static DeviceSettingsUnitsFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root is inflated detached, and the caller must add it to a container.
    return ViewDataBinding.<DeviceSettingsUnitsFragBinding>inflateInternal(inflater, R.layout.device_settings_units_frag, null, false, component);
  }

  @NonNull
  public static DeviceSettingsUnitsFragBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  public static DeviceSettingsUnitsFragBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view is the root of this layout, since bind picks the binding class
    // from the layout id.
    return (DeviceSettingsUnitsFragBinding)bind(component, view, R.layout.device_settings_units_frag);
  }
}
