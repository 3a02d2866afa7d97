/*
 * Declares the typed view fields of the socket_link_duo_constant_mode_creator layout, two bindable
 * variables (a WorkThermostatSettingsViewModel and a DeviceEntity) and static factories that
 * inflate that layout or bind an existing view. Callers get an instance through inflate or bind,
 * then pass the view model and device through the abstract setters. The getters only return what
 * was last stored in the protected fields.
 */
package com.galroto.wifi.lifebooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galroto.wifi.lifebooster.R;
import com.galroto.wifi.lifebooster.db.entity.DeviceEntity;
import com.galroto.wifi.lifebooster.socketduo.creator.list.WorkThermostatSettingsViewModel;

public abstract class SocketLinkDuoConstantModeCreatorBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton r1;

  @NonNull
  public final RadioButton r2;

  @NonNull
  public final RadioButton r3;

  @NonNull
  public final RadioButton r4;

  @NonNull
  public final RadioButton r5;

  @NonNull
  public final RadioButton r6;

  @NonNull
  public final RadioGroup rg1;

  @NonNull
  public final RadioGroup rg2;

  @NonNull
  public final CheckBox smartLight;

  @NonNull
  public final CheckBox smartLight1;

  @NonNull
  public final LinearLayout smartLightColors;

  @NonNull
  public final LinearLayout smartLightColors1;

  @NonNull
  public final LinearLayout steadyLayout;

  @NonNull
  public final LinearLayout steadyLayout2;

  @NonNull
  public final LinearLayout tableRow1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final SwitchCompat workStateToggleFirst;

  @NonNull
  public final SwitchCompat workStateToggleSecond;

  /**
   * Stored by subclasses; getViewModel returns it unchanged, so it gives null until a view model
   * has been set.
   */
  @Bindable
  protected WorkThermostatSettingsViewModel mViewModel;

  @Bindable
  protected DeviceEntity mDevice;

  /**
   * Receives the views in this parameter order, so a caller must pass them in the same order or
   * views land in the wrong fields; the observable field count is forwarded to ViewDataBinding.
   */
  protected SocketLinkDuoConstantModeCreatorBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RadioButton r1, RadioButton r2, RadioButton r3, RadioButton r4,
      RadioButton r5, RadioButton r6, RadioGroup rg1, RadioGroup rg2, CheckBox smartLight,
      CheckBox smartLight1, LinearLayout smartLightColors, LinearLayout smartLightColors1,
      LinearLayout steadyLayout, LinearLayout steadyLayout2, LinearLayout tableRow1,
      TextView textView2, SwitchCompat workStateToggleFirst, SwitchCompat workStateToggleSecond) {
    super(_bindingComponent, _root, _localFieldCount);
    this.r1 = r1;
    this.r2 = r2;
    this.r3 = r3;
    this.r4 = r4;
    this.r5 = r5;
    this.r6 = r6;
    this.rg1 = rg1;
    this.rg2 = rg2;
    this.smartLight = smartLight;
    this.smartLight1 = smartLight1;
    this.smartLightColors = smartLightColors;
    this.smartLightColors1 = smartLightColors1;
    this.steadyLayout = steadyLayout;
    this.steadyLayout2 = steadyLayout2;
    this.tableRow1 = tableRow1;
    this.textView2 = textView2;
    this.workStateToggleFirst = workStateToggleFirst;
    this.workStateToggleSecond = workStateToggleSecond;
  }

  /**
   * Left to subclasses, which decide how a new view model reaches the views.
   */
  public abstract void setViewModel(@Nullable WorkThermostatSettingsViewModel viewModel);

  @Nullable
  public WorkThermostatSettingsViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setDevice(@Nullable DeviceEntity device);

  @Nullable
  public DeviceEntity getDevice() {
    return mDevice;
  }

  /**
   * Overloads without a component use DataBindingUtil.getDefaultComponent() and delegate to the
   * deprecated variants that take one explicitly.
   */
  @NonNull
  public static SocketLinkDuoConstantModeCreatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SocketLinkDuoConstantModeCreatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated views are added to root, as with LayoutInflater.
    return ViewDataBinding.<SocketLinkDuoConstantModeCreatorBinding>inflateInternal(inflater, R.layout.socket_link_duo_constant_mode_creator, root, attachToRoot, component);
  }

  @NonNull
  public static SocketLinkDuoConstantModeCreatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SocketLinkDuoConstantModeCreatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated views are left unattached.
    return ViewDataBinding.<SocketLinkDuoConstantModeCreatorBinding>inflateInternal(inflater, R.layout.socket_link_duo_constant_mode_creator, null, false, component);
  }

  public static SocketLinkDuoConstantModeCreatorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SocketLinkDuoConstantModeCreatorBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the base-class bind result for the socket_link_duo_constant_mode_creator layout to
    // this type.
    return (SocketLinkDuoConstantModeCreatorBinding)bind(component, view, R.layout.socket_link_duo_constant_mode_creator);
  }
}
