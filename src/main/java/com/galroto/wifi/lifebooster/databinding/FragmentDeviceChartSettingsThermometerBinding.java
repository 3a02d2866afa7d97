/*
 * Gives typed access to the WebView in the thermometer chart layout and declares no bindable
 * variables. The inflate methods inflate R.layout.fragment_device_chart_settings_thermometer, and
 * bind wraps a view that already holds it. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones that take it as Object.
 */
package com.galroto.wifi.lifebooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galroto.wifi.lifebooster.R;

public abstract class FragmentDeviceChartSettingsThermometerBinding extends ViewDataBinding {
  @NonNull
  public final WebView webView;

  protected FragmentDeviceChartSettingsThermometerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, WebView webView) {
    // _localFieldCount is the number of observable slots the subclass may register.
    super(_bindingComponent, _root, _localFieldCount);
    this.webView = webView;
  }

  @NonNull
  public static FragmentDeviceChartSettingsThermometerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @NonNull
  @Deprecated
  public static FragmentDeviceChartSettingsThermometerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; either way root supplies the
    // layout parameters.
    return ViewDataBinding.<FragmentDeviceChartSettingsThermometerBinding>inflateInternal(inflater, R.layout.fragment_device_chart_settings_thermometer, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDeviceChartSettingsThermometerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @NonNull
  @Deprecated
  public static FragmentDeviceChartSettingsThermometerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the root comes back detached.
    return ViewDataBinding.<FragmentDeviceChartSettingsThermometerBinding>inflateInternal(inflater, R.layout.fragment_device_chart_settings_thermometer, null, false, component);
  }

  @NonNull
  public static FragmentDeviceChartSettingsThermometerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  public static FragmentDeviceChartSettingsThermometerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view is the root of this layout.
    return (FragmentDeviceChartSettingsThermometerBinding)bind(component, view, R.layout.fragment_device_chart_settings_thermometer);
  }
}
