/*
 * Gives code typed access to the views of the device details info layout and holds two bindable
 * variables, a DeviceInfoViewModel and a DeviceEntity, that a concrete subclass applies to those
 * views. Callers get an instance from a static inflate overload, which builds the view tree from
 * R.layout.fragment_device_details_info, or from bind, which wraps a tree already inflated from
 * that layout. After that, the variables are supplied through setViewModel and setDeviceEntity.
 * Those setters are abstract, so their effect on the views is decided by the subclass, and the
 * getters return whatever was last stored.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galroto.wifi.lifebooster.R;
import com.galroto.wifi.lifebooster.common.device.ui.vm.DeviceInfoViewModel;
import com.galroto.wifi.lifebooster.db.entity.DeviceEntity;

public abstract class FragmentDeviceDetailsInfoBinding extends ViewDataBinding {
  /**
   * Every view field is final and non-null. It is assigned once in the constructor and never
   * replaced, so a reference taken from it stays valid for the life of the binding.
   */
  @NonNull
  public final TextView RSSI;

  @NonNull
  public final View RSSI1;

  @NonNull
  public final View RSSI2;

  @NonNull
  public final View RSSI3;

  @NonNull
  public final View RSSI4;

  @NonNull
  public final View RSSI5;

  @NonNull
  public final ImageView ambientTemperatureLabelSet;

  @NonNull
  public final TextView deviceAmbientTemperature;

  @NonNull
  public final TextView deviceAmbientTemperatureCalibration;

  @NonNull
  public final TextView deviceConnectionType;

  @NonNull
  public final TextView deviceDisplayName;

  @NonNull
  public final TextView deviceIP;

  @NonNull
  public final TextView deviceId;

  @NonNull
  public final TextView deviceMAC;

  @NonNull
  public final RelativeLayout deviceRSSI;

  @NonNull
  public final TextView deviceSoftwareVersion;

  @NonNull
  public final TextView deviceTemperature;

  @NonNull
  public final TextView deviceTemperatureCalibration;

  @NonNull
  public final TextView deviceWorkType;

  @NonNull
  public final ImageView temperatureLabelSet;

  /**
   * Both variable fields stay null until the matching setter stores a value, so the getters can
   * return null.
   */
  @Bindable
  protected DeviceInfoViewModel mViewModel;

  @Bindable
  protected DeviceEntity mDeviceEntity;

  /**
   * The first three arguments go to ViewDataBinding, where the last of them is the number of
   * observable fields the subclass registers. The view arguments are copied into the public fields
   * in the same order.
   */
  protected FragmentDeviceDetailsInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView RSSI, View RSSI1, View RSSI2, View RSSI3, View RSSI4,
      View RSSI5, ImageView ambientTemperatureLabelSet, TextView deviceAmbientTemperature,
      TextView deviceAmbientTemperatureCalibration, TextView deviceConnectionType,
      TextView deviceDisplayName, TextView deviceIP, TextView deviceId, TextView deviceMAC,
      RelativeLayout deviceRSSI, TextView deviceSoftwareVersion, TextView deviceTemperature,
      TextView deviceTemperatureCalibration, TextView deviceWorkType, ImageView temperatureLabelSet) {
    super(_bindingComponent, _root, _localFieldCount);
    this.RSSI = RSSI;
    this.RSSI1 = RSSI1;
    this.RSSI2 = RSSI2;
    this.RSSI3 = RSSI3;
    this.RSSI4 = RSSI4;
    this.RSSI5 = RSSI5;
    this.ambientTemperatureLabelSet = ambientTemperatureLabelSet;
    this.deviceAmbientTemperature = deviceAmbientTemperature;
    this.deviceAmbientTemperatureCalibration = deviceAmbientTemperatureCalibration;
    this.deviceConnectionType = deviceConnectionType;
    this.deviceDisplayName = deviceDisplayName;
    this.deviceIP = deviceIP;
    this.deviceId = deviceId;
    this.deviceMAC = deviceMAC;
    this.deviceRSSI = deviceRSSI;
    this.deviceSoftwareVersion = deviceSoftwareVersion;
    this.deviceTemperature = deviceTemperature;
    this.deviceTemperatureCalibration = deviceTemperatureCalibration;
    this.deviceWorkType = deviceWorkType;
    this.temperatureLabelSet = temperatureLabelSet;
  }

  /**
   * Null is accepted here. Any update of the views after a new model is set is left to the
   * subclass.
   */
  public abstract void setViewModel(@Nullable DeviceInfoViewModel viewModel);

  @Nullable
  public DeviceInfoViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * As with setViewModel, the subclass decides how a new or null entity reaches the views.
   */
  public abstract void setDeviceEntity(@Nullable DeviceEntity deviceEntity);

  @Nullable
  public DeviceEntity getDeviceEntity() {
    return mDeviceEntity;
  }

  /**
   * Uses the default binding component. With a non-null root and attachToRoot true, the new tree
   * is added to root. With false, root only supplies layout parameters.
   */
  @NonNull
  public static FragmentDeviceDetailsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * ViewDataBinding.inflateInternal inflates this layout id and returns the binding typed as this
   * class.
   */
  @NonNull
  @Deprecated
  public static FragmentDeviceDetailsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDeviceDetailsInfoBinding>inflateInternal(inflater, R.layout.fragment_device_details_info, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static FragmentDeviceDetailsInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDeviceDetailsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentDeviceDetailsInfoBinding>inflateInternal(inflater, R.layout.fragment_device_details_info, null, false, component);
  }

  /**
   * Wraps a hierarchy already inflated from fragment_device_details_info instead of building a new
   * one. The cast in the two-argument form relies on the view coming from that layout.
   */
  public static FragmentDeviceDetailsInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDeviceDetailsInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentDeviceDetailsInfoBinding)bind(component, view, R.layout.fragment_device_details_info);
  }
}
