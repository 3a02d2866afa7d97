/*
 * Declares the typed view holder for the thermometer_calibration layout. It exposes the eight
 * calibration widgets as final fields and keeps the TemperatureCalibrationViewModel that drives
 * them. Every static inflate and bind entry point ends in ViewDataBinding.inflateInternal or bind
 * with R.layout.thermometer_calibration, which returns the concrete subclass that fills the fields
 * and does the binding. Callers inflate or bind first, then call setViewModel, and getViewModel
 * returns whatever was last set.
 */
package com.galroto.wifi.lifebooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galroto.wifi.lifebooster.R;
import com.galroto.wifi.lifebooster.thermometer.ui.viewmodel.TemperatureCalibrationViewModel;

public abstract class ThermometerCalibrationBinding extends ViewDataBinding {
  @NonNull
  public final SeekBar ambientTemperatureCalibration;

  @NonNull
  public final TextView ambientTemperatureCalibrationLabel;

  @NonNull
  public final TextView ambientTemperatureCalibrationValue;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final SeekBar temperatureCalibration;

  @NonNull
  public final TextView temperatureCalibrationLabel;

  @NonNull
  public final TextView temperatureCalibrationValue;

  /**
   * Marked Bindable so that setViewModel in the subclass can raise a change notification for it.
   * It stays null until setViewModel is called, and getViewModel returns null until then.
   */
  @Bindable
  protected TemperatureCalibrationViewModel mViewModel;

  /**
   * Receives views the subclass has already resolved from the inflated hierarchy. _localFieldCount
   * tells the base class how many observable slots to track.
   */
  protected ThermometerCalibrationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SeekBar ambientTemperatureCalibration, TextView ambientTemperatureCalibrationLabel,
      TextView ambientTemperatureCalibrationValue, Button btnCancel, Button btnSave,
      SeekBar temperatureCalibration, TextView temperatureCalibrationLabel,
      TextView temperatureCalibrationValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ambientTemperatureCalibration = ambientTemperatureCalibration;
    this.ambientTemperatureCalibrationLabel = ambientTemperatureCalibrationLabel;
    this.ambientTemperatureCalibrationValue = ambientTemperatureCalibrationValue;
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.temperatureCalibration = temperatureCalibration;
    this.temperatureCalibrationLabel = temperatureCalibrationLabel;
    this.temperatureCalibrationValue = temperatureCalibrationValue;
  }

  /**
   * Abstract because storing the model also has to register it for change tracking and schedule a
   * rebind, and the subclass does that work.
   */
  public abstract void setViewModel(@Nullable TemperatureCalibrationViewModel viewModel);

  @Nullable
  public TemperatureCalibrationViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ThermometerCalibrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default DataBindingComponent so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ThermometerCalibrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ThermometerCalibrationBinding>inflateInternal(inflater, R.layout.thermometer_calibration, root, attachToRoot, component);
  }

  @NonNull
  public static ThermometerCalibrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ThermometerCalibrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned root has no parent and the
    // caller must add it to a hierarchy.
    return ViewDataBinding.<ThermometerCalibrationBinding>inflateInternal(inflater, R.layout.thermometer_calibration, null, false, component);
  }

  public static ThermometerCalibrationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ThermometerCalibrationBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view's root was inflated from thermometer_calibration.
    return (ThermometerCalibrationBinding)bind(component, view, R.layout.thermometer_calibration);
  }
}
