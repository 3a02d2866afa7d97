/*
 * Gives typed access to the chart in the chart settings layout and holds a bindable DeviceEntity,
 * whose setter a subclass supplies. The inflate methods inflate
 * R.layout.fragment_device_chart_settings, and bind wraps a view that already holds it. The
 * overloads without a component pass DataBindingUtil.getDefaultComponent() to the deprecated ones
 * that take it as Object.
 */
package com.galroto.wifi.lifebooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galroto.wifi.lifebooster.R;
import com.galroto.wifi.lifebooster.common.ui.widget.chart.LegendDayHighlightCandleStickChart;
import com.galroto.wifi.lifebooster.db.entity.DeviceEntity;

public abstract class FragmentDeviceChartSettingsBinding extends ViewDataBinding {
  @NonNull
  public final LegendDayHighlightCandleStickChart chart;

  @Bindable
  protected DeviceEntity mDevice;

  protected FragmentDeviceChartSettingsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LegendDayHighlightCandleStickChart chart) {
    // _localFieldCount is the number of observable slots the subclass may register.
    super(_bindingComponent, _root, _localFieldCount);
    this.chart = chart;
  }

  public abstract void setDevice(@Nullable DeviceEntity device);

  @Nullable
  public DeviceEntity getDevice() {
    return mDevice;
  }

  @NonNull
  public static FragmentDeviceChartSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @NonNull
  @Deprecated
  public static FragmentDeviceChartSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; either way root supplies the
    // layout parameters.
    return ViewDataBinding.<FragmentDeviceChartSettingsBinding>inflateInternal(inflater, R.layout.fragment_device_chart_settings, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDeviceChartSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @NonNull
  @Deprecated
  public static FragmentDeviceChartSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root comes back detached and the caller must add it to a
    // container.
    return ViewDataBinding.<FragmentDeviceChartSettingsBinding>inflateInternal(inflater, R.layout.fragment_device_chart_settings, null, false, component);
  }

  @NonNull
  public static FragmentDeviceChartSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  public static FragmentDeviceChartSettingsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view is the root of this layout.
    return (FragmentDeviceChartSettingsBinding)bind(component, view, R.layout.fragment_device_chart_settings);
  }
}
