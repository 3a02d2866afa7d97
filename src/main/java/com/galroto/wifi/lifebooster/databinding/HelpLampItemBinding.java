/*
 * Abstract binding for the help_lamp_item layout, exposing its content TextView and a bindable
 * item view model. Every static inflate and bind helper ends in ViewDataBinding.inflateInternal or
 * bind with R.layout.help_lamp_item and casts the result. The overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent() on to the overloads that take one.
 * HelpLampItemBindingImpl's setViewModel stores the model in mViewModel, which getViewModel
 * returns.
 */
package com.galroto.wifi.lifebooster.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galroto.wifi.lifebooster.R;
import com.galroto.wifi.lifebooster.help.lamp.HelpLampItemViewModel;

public abstract class HelpLampItemBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final android.widget.TextView content;
  @Bindable
  protected HelpLampItemViewModel mViewModel;
  protected HelpLampItemBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
      , android.widget.TextView content) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
  }
  public abstract void setViewModel(@Nullable com.galroto.wifi.lifebooster.help.lamp.HelpLampItemViewModel ViewModel);
  @Nullable
  public com.galroto.wifi.lifebooster.help.lamp.HelpLampItemViewModel getViewModel() {
    // Returns null until setViewModel has been called with a model.
    return mViewModel;
  }
  @NonNull
  public static HelpLampItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static HelpLampItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // A null parent and false inflate the layout detached; the caller adds the root view to a
    // hierarchy itself.
    return (HelpLampItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.help_lamp_item, null, false, bindingComponent);
  }
  @NonNull
  public static HelpLampItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static HelpLampItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // root supplies layout parameters, and attachToRoot decides whether the inflated tree is added
    // to it.
    return (HelpLampItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.help_lamp_item, root, attachToRoot, bindingComponent);
  }
  /**
   * Binds a view already inflated from help_lamp_item instead of inflating a new one.
   */
  public static HelpLampItemBinding bind(@NonNull android.view.View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static HelpLampItemBinding bind(@NonNull android.view.View view,
      @Nullable Object component) {
    // Looks up the binding for the view by this layout id and casts it.
    return (HelpLampItemBinding)bind(component, view, com.galroto.wifi.lifebooster.R.layout.help_lamp_item);
  }
}
