/*
 * Typed holder for the temperature_item layout: a root RelativeLayout, a ProgressBar and three
 * TextViews exposed as final fields, plus static factories that inflate the layout or bind an
 * existing view. It declares no bindable variables, so callers fill the views directly through
 * these fields.
 */
package com.galroto.wifi.lifebooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galroto.wifi.lifebooster.R;

public abstract class TemperatureItemBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout activityMain;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView rpm;

  @NonNull
  public final TextView rpm2;

  @NonNull
  public final TextView rpm3;

  /**
   * TemperatureItemBindingImpl passes the views from its bindings array in this parameter order,
   * so a change to the order must be made in both places.
   */
  protected TemperatureItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout activityMain, ProgressBar progress, TextView rpm, TextView rpm2,
      TextView rpm3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityMain = activityMain;
    this.progress = progress;
    this.rpm = rpm;
    this.rpm2 = rpm2;
    this.rpm3 = rpm3;
  }

  /**
   * Overloads without a component use DataBindingUtil.getDefaultComponent() and delegate to the
   * deprecated variants.
   */
  @NonNull
  public static TemperatureItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TemperatureItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TemperatureItemBinding>inflateInternal(inflater, R.layout.temperature_item, root, attachToRoot, component);
  }

  @NonNull
  public static TemperatureItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TemperatureItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the inflated views unattached.
    return ViewDataBinding.<TemperatureItemBinding>inflateInternal(inflater, R.layout.temperature_item, null, false, component);
  }

  public static TemperatureItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TemperatureItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base-class bind result for the temperature_item layout to this type.
    return (TemperatureItemBinding)bind(component, view, R.layout.temperature_item);
  }
}
