/*
 * Declares the binding for the help_lamp_frag layout: the lamp help ListView plus bindable slots
 * for the HelpLampFragment and HelpLampViewModel. The setters are abstract, so the concrete
 * binding decides which value changes trigger a rebind, and the getters return the stored fields.
 * Every static inflate or bind overload ends in ViewDataBinding with R.layout.help_lamp_frag, and
 * the shorter ones supply the default binding component.
 */
package com.galroto.wifi.lifebooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galroto.wifi.lifebooster.R;
import com.galroto.wifi.lifebooster.help.lamp.HelpLampFragment;
import com.galroto.wifi.lifebooster.help.lamp.HelpLampViewModel;

public abstract class HelpLampFragBinding extends ViewDataBinding {
  @NonNull
  public final ListView helpLampList;

  @Bindable
  protected HelpLampFragment mView;

  /**
   * Stored by the subclass's setViewModel and returned by getViewModel.
   */
  @Bindable
  protected HelpLampViewModel mViewModel;

  /**
   * _localFieldCount is passed through so ViewDataBinding can size its observable registrations.
   */
  protected HelpLampFragBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ListView helpLampList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.helpLampList = helpLampList;
  }

  public abstract void setView(@Nullable HelpLampFragment view);

  @Nullable
  public HelpLampFragment getView() {
    return mView;
  }

  public abstract void setViewModel(@Nullable HelpLampViewModel viewModel);

  @Nullable
  public HelpLampViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Falls back to the default binding component. root and attachToRoot behave as they do for
   * LayoutInflater.
   */
  @NonNull
  public static HelpLampFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HelpLampFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HelpLampFragBinding>inflateInternal(inflater, R.layout.help_lamp_frag, root, attachToRoot, component);
  }

  @NonNull
  public static HelpLampFragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HelpLampFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent, so the root gets no container layout params and is not attached.
    return ViewDataBinding.<HelpLampFragBinding>inflateInternal(inflater, R.layout.help_lamp_frag, null, false, component);
  }

  @NonNull
  public static HelpLampFragBinding bind(@NonNull View view) {
    // Wraps an already inflated view instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HelpLampFragBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view's layout is help_lamp_frag.
    return (HelpLampFragBinding)bind(component, view, R.layout.help_lamp_frag);
  }
}
