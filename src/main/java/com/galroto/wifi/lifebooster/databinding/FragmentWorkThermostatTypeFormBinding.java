/*
 * Declares the public view handles and the view-model slot for the
 * fragment_work_thermostat_type_form layout. The concrete subclass supplies setViewModel and the
 * binding logic. Callers either inflate the layout through the static inflate methods or wrap an
 * already inflated view with bind. Every path ends in ViewDataBinding, which builds the concrete
 * binding, and that binding passes the looked-up views to the constructor. The handles are final,
 * so a fragment can reach the pickers, buttons, time items and weekday selector directly once the
 * binding exists.
 */
package com.galroto.wifi.lifebooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galroto.wifi.lifebooster.R;
import com.galroto.wifi.lifebooster.common.ui.widget.minmaxpicker.view.MinMaxTimePicker;
import com.galroto.wifi.lifebooster.common.ui.widget.weekday.WeekdaySelector;
import com.galroto.wifi.lifebooster.socketduo.creator.time.SocketLinkDuoWorkTypeFormViewModel;
import com.galroto.wifi.lifebooster.utils.TimerItem;

public abstract class FragmentWorkThermostatTypeFormBinding extends ViewDataBinding {
  @NonNull
  public final Button addCyclic;

  @NonNull
  public final RelativeLayout buttons;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final MinMaxTimePicker hoursPicker;

  @NonNull
  public final LinearLayout periodOnOff;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final CheckBox smartLight;

  @NonNull
  public final LinearLayout smartLightColors;

  @NonNull
  public final TimerItem timeOff;

  @NonNull
  public final TextView timeOffLabel;

  @NonNull
  public final TimerItem timeOn;

  @NonNull
  public final TextView timeOnLabel;

  @NonNull
  public final WeekdaySelector weekdays;

  @Bindable
  protected SocketLinkDuoWorkTypeFormViewModel mViewModel;

  /**
   * Views arrive already cast and in parameter order from the subclass. _localFieldCount tells
   * ViewDataBinding how many observable registrations to reserve.
   */
  protected FragmentWorkThermostatTypeFormBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button addCyclic, RelativeLayout buttons, Button cancelButton,
      MinMaxTimePicker hoursPicker, LinearLayout periodOnOff, ProgressBar progressBar,
      ScrollView scrollView, CheckBox smartLight, LinearLayout smartLightColors, TimerItem timeOff,
      TextView timeOffLabel, TimerItem timeOn, TextView timeOnLabel, WeekdaySelector weekdays) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addCyclic = addCyclic;
    this.buttons = buttons;
    this.cancelButton = cancelButton;
    this.hoursPicker = hoursPicker;
    this.periodOnOff = periodOnOff;
    this.progressBar = progressBar;
    this.scrollView = scrollView;
    this.smartLight = smartLight;
    this.smartLightColors = smartLightColors;
    this.timeOff = timeOff;
    this.timeOffLabel = timeOffLabel;
    this.timeOn = timeOn;
    this.timeOnLabel = timeOnLabel;
    this.weekdays = weekdays;
  }

  /**
   * Left abstract so the concrete binding decides how a new view model is stored and how a rebind
   * is scheduled.
   */
  public abstract void setViewModel(@Nullable SocketLinkDuoWorkTypeFormViewModel viewModel);

  @Nullable
  public SocketLinkDuoWorkTypeFormViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Fills in the default DataBindingComponent from DataBindingUtil, which is null when none has
   * been set.
   */
  @NonNull
  public static FragmentWorkThermostatTypeFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWorkThermostatTypeFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot follow LayoutInflater rules: root supplies layout params and, when
    // attachToRoot is true, also becomes the parent of the inflated tree.
    return ViewDataBinding.<FragmentWorkThermostatTypeFormBinding>inflateInternal(inflater, R.layout.fragment_work_thermostat_type_form, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWorkThermostatTypeFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWorkThermostatTypeFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root view gets no layout params from a
    // container.
    return ViewDataBinding.<FragmentWorkThermostatTypeFormBinding>inflateInternal(inflater, R.layout.fragment_work_thermostat_type_form, null, false, component);
  }

  @NonNull
  public static FragmentWorkThermostatTypeFormBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWorkThermostatTypeFormBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast only holds if view is the root of a fragment_work_thermostat_type_form layout. The
    // layout id lets ViewDataBinding choose the matching binding class.
    return (FragmentWorkThermostatTypeFormBinding)bind(component, view, R.layout.fragment_work_thermostat_type_form);
  }
}
