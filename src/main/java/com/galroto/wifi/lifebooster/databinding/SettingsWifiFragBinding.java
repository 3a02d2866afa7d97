/*
 * Gives typed access to the button and the password edit text of the settings_wifi_frag layout and
 * to two bindable variables, a SettingsWiFiFragment and a SettingsWifiViewModel. All static
 * factories resolve to ViewDataBinding.inflateInternal or bind with that layout id, either using
 * the default component or taking one. The setters are abstract, and a subclass decides how they
 * react, while getView and getViewModel only hand back the stored fields.
 */
package com.galroto.wifi.lifebooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galroto.wifi.lifebooster.R;
import com.galroto.wifi.lifebooster.settings.wifi.SettingsWiFiFragment;
import com.galroto.wifi.lifebooster.settings.wifi.SettingsWifiViewModel;
import com.rengwuxian.materialedittext.MaterialEditText;

public abstract class SettingsWifiFragBinding extends ViewDataBinding {
  @NonNull
  public final Button settingsPasswordButton;

  @NonNull
  public final MaterialEditText settingsWifiPasswordText;

  @Bindable
  protected SettingsWiFiFragment mView;

  @Bindable
  protected SettingsWifiViewModel mViewModel;

  /**
   * The view arguments come from the inflated layout and are stored as final fields;
   * _localFieldCount goes to ViewDataBinding as the count of observed-value slots.
   */
  protected SettingsWifiFragBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button settingsPasswordButton, MaterialEditText settingsWifiPasswordText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.settingsPasswordButton = settingsPasswordButton;
    this.settingsWifiPasswordText = settingsWifiPasswordText;
  }

  public abstract void setView(@Nullable SettingsWiFiFragment view);

  @Nullable
  public SettingsWiFiFragment getView() {
    return mView;
  }

  public abstract void setViewModel(@Nullable SettingsWifiViewModel viewModel);

  @Nullable
  public SettingsWifiViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Delegates with the default component; when attachToRoot is false the view is only measured
   * against root's layout parameters and not added to it.
   */
  @NonNull
  public static SettingsWifiFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SettingsWifiFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SettingsWifiFragBinding>inflateInternal(inflater, R.layout.settings_wifi_frag, root, attachToRoot, component);
  }

  /**
   * No parent is given and nothing is attached, so the caller must place the returned root view.
   */
  @NonNull
  public static SettingsWifiFragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SettingsWifiFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SettingsWifiFragBinding>inflateInternal(inflater, R.layout.settings_wifi_frag, null, false, component);
  }

  /**
   * For a view already inflated from settings_wifi_frag; the cast below fails if it came from
   * another layout.
   */
  public static SettingsWifiFragBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettingsWifiFragBinding bind(@NonNull View view, @Nullable Object component) {
    return (SettingsWifiFragBinding)bind(component, view, R.layout.settings_wifi_frag);
  }
}
