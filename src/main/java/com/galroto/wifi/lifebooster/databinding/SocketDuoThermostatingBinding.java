/*
 * Gives typed access to 20 views of the socket_duo_thermostating layout and to one bindable
 * ThermostatingViewModel. The static inflate and bind overloads all end in
 * ViewDataBinding.inflateInternal or bind with that layout id, using either the default binding
 * component or one passed in. setViewModel is left abstract for a subclass to implement, while
 * getViewModel only returns the value last stored in mViewModel.
 */
package com.galroto.wifi.lifebooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galroto.wifi.lifebooster.R;
import com.galroto.wifi.lifebooster.socketduo.thermomstat.viemodel.ThermostatingViewModel;
import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;

public abstract class SocketDuoThermostatingBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonSave;

  @NonNull
  public final Spinner devices;

  @NonNull
  public final TextView labelDeviceSelect;

  @NonNull
  public final TextView labelOutput;

  @NonNull
  public final TextView labelTemperatureRange;

  @NonNull
  public final TextView labelTemperatureUnit;

  @NonNull
  public final TextView missingThermometers;

  @NonNull
  public final RadioButton modeBarrier;

  @NonNull
  public final ImageView modeBarrierImg;

  @NonNull
  public final TextView modeLabel;

  @NonNull
  public final RadioButton modePass;

  @NonNull
  public final ImageView modePassImg;

  @NonNull
  public final RelativeLayout modeSelect;

  @NonNull
  public final Switch output1;

  @NonNull
  public final Switch output2;

  @NonNull
  public final CrystalRangeSeekbar temperatureRange;

  @NonNull
  public final RadioButton temperatureUnitCelsius;

  @NonNull
  public final RadioButton temperatureUnitFahrenheit;

  @NonNull
  public final RadioGroup temperatureUnitSelect;

  @NonNull
  public final TextView temperaturesRangesDisplay;

  /**
   * Holds the bound view model; it is null until a value is stored, and getViewModel returns it
   * unchanged.
   */
  @Bindable
  protected ThermostatingViewModel mViewModel;

  /**
   * The 20 views arrive in the same alphabetical order as the fields. Swapping two parameters of
   * the same type, such as two TextView labels or two Switch outputs, would still compile but
   * would store the wrong view in each field.
   */
  protected SocketDuoThermostatingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonSave, Spinner devices, TextView labelDeviceSelect, TextView labelOutput,
      TextView labelTemperatureRange, TextView labelTemperatureUnit, TextView missingThermometers,
      RadioButton modeBarrier, ImageView modeBarrierImg, TextView modeLabel, RadioButton modePass,
      ImageView modePassImg, RelativeLayout modeSelect, Switch output1, Switch output2,
      CrystalRangeSeekbar temperatureRange, RadioButton temperatureUnitCelsius,
      RadioButton temperatureUnitFahrenheit, RadioGroup temperatureUnitSelect,
      TextView temperaturesRangesDisplay) {
    // _localFieldCount is passed through unchanged as the number of observed-value slots the
    // subclass may register.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonSave = buttonSave;
    this.devices = devices;
    this.labelDeviceSelect = labelDeviceSelect;
    this.labelOutput = labelOutput;
    this.labelTemperatureRange = labelTemperatureRange;
    this.labelTemperatureUnit = labelTemperatureUnit;
    this.missingThermometers = missingThermometers;
    this.modeBarrier = modeBarrier;
    this.modeBarrierImg = modeBarrierImg;
    this.modeLabel = modeLabel;
    this.modePass = modePass;
    this.modePassImg = modePassImg;
    this.modeSelect = modeSelect;
    this.output1 = output1;
    this.output2 = output2;
    this.temperatureRange = temperatureRange;
    this.temperatureUnitCelsius = temperatureUnitCelsius;
    this.temperatureUnitFahrenheit = temperatureUnitFahrenheit;
    this.temperatureUnitSelect = temperatureUnitSelect;
    this.temperaturesRangesDisplay = temperaturesRangesDisplay;
  }

  /**
   * Abstract, so what happens on a new value (observing it, marking views dirty) depends on the
   * subclass.
   */
  public abstract void setViewModel(@Nullable ThermostatingViewModel viewModel);

  @Nullable
  public ThermostatingViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates with the default component; with attachToRoot false, root only provides layout
   * parameters and the caller adds the view itself.
   */
  @NonNull
  public static SocketDuoThermostatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Kept for callers that supply their own component; both deprecated overloads pass it straight
   * to inflateInternal.
   */
  @Deprecated
  @NonNull
  public static SocketDuoThermostatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SocketDuoThermostatingBinding>inflateInternal(inflater, R.layout.socket_duo_thermostating, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent or attachment, so the returned root must be added by the caller.
   */
  @NonNull
  public static SocketDuoThermostatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SocketDuoThermostatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SocketDuoThermostatingBinding>inflateInternal(inflater, R.layout.socket_duo_thermostating, null, false, component);
  }

  /**
   * Wraps an already inflated view using the default component.
   */
  public static SocketDuoThermostatingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SocketDuoThermostatingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from socket_duo_thermostating.
    return (SocketDuoThermostatingBinding)bind(component, view, R.layout.socket_duo_thermostating);
  }
}
