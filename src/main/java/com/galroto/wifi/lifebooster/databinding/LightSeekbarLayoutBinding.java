/*
 * Abstract binding for the _light_seekbar_layout layout that holds typed references to nine views.
 * They are three LightSeekBar controls (white, blue, red), three ToggleButtons (plant, sunny,
 * marine), the sumValue and warning TextViews and the lightLayout container. It declares no
 * variables, so callers use it only for typed access to these views. Every static inflate and bind
 * helper ends in ViewDataBinding.inflateInternal or bind with R.layout._light_seekbar_layout. The
 * overloads without a component argument pass DataBindingUtil.getDefaultComponent().
 */
package com.galroto.wifi.lifebooster.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galroto.wifi.lifebooster.R;

public abstract class LightSeekbarLayoutBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final com.galroto.wifi.lifebooster.utils.LightSeekBar blue;
  @NonNull
  public final LinearLayout lightLayout;
  @NonNull
  public final ToggleButton marine;
  @NonNull
  public final ToggleButton plant;
  @NonNull
  public final com.galroto.wifi.lifebooster.utils.LightSeekBar red;
  @NonNull
  public final TextView sumValue;
  @NonNull
  public final ToggleButton sunny;
  @NonNull
  public final TextView warning;
  @NonNull
  public final com.galroto.wifi.lifebooster.utils.LightSeekBar white;
  /**
   * Parameters follow alphabetical field-name order, not layout order; the subclass takes each
   * view from its own slot in the bindings array.
   */
  protected LightSeekbarLayoutBinding(Object _bindingComponent, android.view.View _root,
      int _localFieldCount, com.galroto.wifi.lifebooster.utils.LightSeekBar blue,
      LinearLayout lightLayout, ToggleButton marine, ToggleButton plant,
      com.galroto.wifi.lifebooster.utils.LightSeekBar red, TextView sumValue, ToggleButton sunny,
      TextView warning, com.galroto.wifi.lifebooster.utils.LightSeekBar white) {
    // _localFieldCount is how many observables the subclass may register;
    // LightSeekbarLayoutBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.blue = blue;
    this.lightLayout = lightLayout;
    this.marine = marine;
    this.plant = plant;
    this.red = red;
    this.sumValue = sumValue;
    this.sunny = sunny;
    this.warning = warning;
    this.white = white;
  }
  @NonNull
  public static LightSeekbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static LightSeekbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent and false inflate the layout detached from any hierarchy.
    return (LightSeekbarLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout._light_seekbar_layout, null, false, bindingComponent);
  }
  @NonNull
  public static LightSeekbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the detached form, but root gives layout parameters and attachToRoot decides whether
    // the tree is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static LightSeekbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (LightSeekbarLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout._light_seekbar_layout, root, attachToRoot, bindingComponent);
  }
  /**
   * Wraps a view tree that already exists instead of inflating a new one.
   */
  public static LightSeekbarLayoutBinding bind(@NonNull android.view.View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static LightSeekbarLayoutBinding bind(@NonNull android.view.View view,
      @Nullable Object component) {
    // Looks up the binding for the view by this layout id and casts it.
    return (LightSeekbarLayoutBinding)bind(component, view, com.galroto.wifi.lifebooster.R.layout._light_seekbar_layout);
  }
}
