/*
 * Declares the typed binding for the work_thermostat_settings_frag layout: eight view references
 * fixed at construction, plus two bindable variables, a SocketLinkDuoModesFragment and a
 * ThermostatingListInfoViewModel. Callers get an instance from inflate, which builds the view tree
 * from that layout, or from bind, which wraps a view already inflated from it. Both setters are
 * abstract; WorkThermostatSettingsFragBindingImpl implements them and turns the stored model into
 * view updates. The getters return whatever the setter last stored, which is null before any call.
 */
package com.galroto.wifi.lifebooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galroto.wifi.lifebooster.R;
import com.galroto.wifi.lifebooster.socketduo.creator.list.SocketLinkDuoModesFragment;
import com.galroto.wifi.lifebooster.socketduo.creator.list.viewmodel.ThermostatingListInfoViewModel;

public abstract class WorkThermostatSettingsFragBinding extends ViewDataBinding {
  /**
   * The view fields are assigned once in the constructor and never reassigned, so a reference
   * taken from one stays valid for the life of the binding.
   */
  @NonNull
  public final TextView noWorkTimeLabel;

  @NonNull
  public final ConstraintLayout thermostatingData;

  @NonNull
  public final Button thermostatingEdit;

  @NonNull
  public final TextView thermostatingFor;

  @NonNull
  public final TextView thermostatingInfo;

  @NonNull
  public final Button thermostatingRemove;

  @NonNull
  public final TextView workTimeLabel;

  @NonNull
  public final RecyclerView workTimeList;

  /**
   * These are protected bindable slots written by the concrete setters; the getters below return
   * them as stored, and they are null until a setter runs.
   */
  @Bindable
  protected SocketLinkDuoModesFragment mView;

  @Bindable
  protected ThermostatingListInfoViewModel mThermostatingViewModel;

  /**
   * _localFieldCount tells the base class how many observables the subclass may register listeners
   * for; the concrete binding passes 3.
   */
  protected WorkThermostatSettingsFragBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView noWorkTimeLabel, ConstraintLayout thermostatingData,
      Button thermostatingEdit, TextView thermostatingFor, TextView thermostatingInfo,
      Button thermostatingRemove, TextView workTimeLabel, RecyclerView workTimeList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noWorkTimeLabel = noWorkTimeLabel;
    this.thermostatingData = thermostatingData;
    this.thermostatingEdit = thermostatingEdit;
    this.thermostatingFor = thermostatingFor;
    this.thermostatingInfo = thermostatingInfo;
    this.thermostatingRemove = thermostatingRemove;
    this.workTimeLabel = workTimeLabel;
    this.workTimeList = workTimeList;
  }

  public abstract void setView(@Nullable SocketLinkDuoModesFragment view);

  @Nullable
  public SocketLinkDuoModesFragment getView() {
    return mView;
  }

  public abstract void setThermostatingViewModel(
      @Nullable ThermostatingListInfoViewModel thermostatingViewModel);

  @Nullable
  public ThermostatingListInfoViewModel getThermostatingViewModel() {
    return mThermostatingViewModel;
  }

  @NonNull
  public static WorkThermostatSettingsFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. attachToRoot follows LayoutInflater, so when it is true the new
    // root is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.work_thermostat_settings_frag, root, attachToRoot, component)
   */
  @Deprecated
  @NonNull
  public static WorkThermostatSettingsFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates work_thermostat_settings_frag and returns the binding created for
    // it, typed by the explicit type argument.
    return ViewDataBinding.<WorkThermostatSettingsFragBinding>inflateInternal(inflater, R.layout.work_thermostat_settings_frag, root, attachToRoot, component);
  }

  @NonNull
  public static WorkThermostatSettingsFragBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add binding.getRoot() to a
    // container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.work_thermostat_settings_frag, null, false, component)
   */
  @Deprecated
  @NonNull
  public static WorkThermostatSettingsFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WorkThermostatSettingsFragBinding>inflateInternal(inflater, R.layout.work_thermostat_settings_frag, null, false, component);
  }

  /**
   * Builds or fetches the binding for a view already inflated from this layout, using the default
   * component.
   */
  public static WorkThermostatSettingsFragBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static WorkThermostatSettingsFragBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view coming from work_thermostat_settings_frag, which is passed here
    // as the expected layout id.
    return (WorkThermostatSettingsFragBinding)bind(component, view, R.layout.work_thermostat_settings_frag);
  }
}
