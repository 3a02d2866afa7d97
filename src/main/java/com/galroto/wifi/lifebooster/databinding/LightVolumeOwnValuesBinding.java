/*
 * Abstract binding for the light_volume_own_values layout. It gives typed access to a
 * LightVolumeWidget, a name EditText and a save Button, plus a bindable OwnLightColorsViewModel.
 * setViewModel is left abstract, and getViewModel returns mViewModel, which is null until a
 * subclass assigns it. Every inflate and bind helper casts the result of
 * ViewDataBinding.inflateInternal or bind for R.layout.light_volume_own_values. The overloads
 * without a component argument supply DataBindingUtil.getDefaultComponent().
 */
package com.galroto.wifi.lifebooster.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galroto.wifi.lifebooster.R;
import com.galroto.wifi.lifebooster.common.ui.widget.light.view.widget.LightVolumeWidget;
import com.galroto.wifi.lifebooster.light.colors.ui.viewmodel.OwnLightColorsViewModel;

public abstract class LightVolumeOwnValuesBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final LightVolumeWidget lightVolumeOwnLightVolumeWidget;
  @NonNull
  public final EditText lightVolumeOwnName;
  @NonNull
  public final Button lightVolumeOwnSave;
  @Bindable
  protected OwnLightColorsViewModel mViewModel;
  protected LightVolumeOwnValuesBinding(Object _bindingComponent, android.view.View _root,
      int _localFieldCount, LightVolumeWidget lightVolumeOwnLightVolumeWidget,
      EditText lightVolumeOwnName, Button lightVolumeOwnSave) {
    // _localFieldCount tells the base class how many observable slots the subclass may register.
    super(_bindingComponent, _root, _localFieldCount);
    this.lightVolumeOwnLightVolumeWidget = lightVolumeOwnLightVolumeWidget;
    this.lightVolumeOwnName = lightVolumeOwnName;
    this.lightVolumeOwnSave = lightVolumeOwnSave;
  }
  public abstract void setViewModel(@Nullable OwnLightColorsViewModel viewModel);
  @Nullable
  public OwnLightColorsViewModel getViewModel() {
    return mViewModel;
  }
  @NonNull
  public static LightVolumeOwnValuesBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static LightVolumeOwnValuesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflated detached; the caller adds getRoot() of the returned binding to its parent.
    return (LightVolumeOwnValuesBinding) ViewDataBinding.inflateInternal(inflater, R.layout.light_volume_own_values, null, false, bindingComponent);
  }
  @NonNull
  public static LightVolumeOwnValuesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps root and attachToRoot and adds the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static LightVolumeOwnValuesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // root supplies layout parameters, and attachToRoot decides whether the inflated tree is added
    // to it.
    return (LightVolumeOwnValuesBinding) ViewDataBinding.inflateInternal(inflater, R.layout.light_volume_own_values, root, attachToRoot, bindingComponent);
  }
  public static LightVolumeOwnValuesBinding bind(@NonNull android.view.View view) {
    // Wraps an already inflated view of this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static LightVolumeOwnValuesBinding bind(@NonNull android.view.View view,
      @Nullable Object component) {
    // Looks up the binding for the view by this layout id and casts it.
    return (LightVolumeOwnValuesBinding)bind(component, view, com.galroto.wifi.lifebooster.R.layout.light_volume_own_values);
  }
}
