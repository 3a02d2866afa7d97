/*
 * Declares the binding for the help_frag layout. It exposes the help ListView and two bindable
 * slots, one for the HelpFragment and one for the HelpViewModel. The setters are abstract so the
 * concrete binding controls whether each value triggers a rebind, while the getters return the
 * stored fields. All static inflate and bind overloads go through ViewDataBinding with
 * R.layout.help_frag, and the shorter forms fill in the default binding component.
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
import com.galroto.wifi.lifebooster.help.HelpFragment;
import com.galroto.wifi.lifebooster.help.HelpViewModel;

public abstract class HelpFragBinding extends ViewDataBinding {
  @NonNull
  public final ListView helpList;

  @Bindable
  protected HelpFragment mView;

  @Bindable
  protected HelpViewModel mViewModel;

  /**
   * _localFieldCount is passed through so ViewDataBinding can reserve one registration slot per
   * observable the subclass watches.
   */
  protected HelpFragBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ListView helpList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.helpList = helpList;
  }

  /**
   * Left abstract; the concrete binding decides whether storing the fragment schedules a rebind.
   */
  public abstract void setView(@Nullable HelpFragment view);

  @Nullable
  public HelpFragment getView() {
    return mView;
  }

  public abstract void setViewModel(@Nullable HelpViewModel viewModel);

  @Nullable
  public HelpViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static HelpFragBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Fills in the default binding component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HelpFragBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HelpFragBinding>inflateInternal(inflater, R.layout.help_frag, root, attachToRoot, component);
  }

  @NonNull
  public static HelpFragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HelpFragBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached, with no parent to supply layout params.
    return ViewDataBinding.<HelpFragBinding>inflateInternal(inflater, R.layout.help_frag, null, false, component);
  }

  @NonNull
  public static HelpFragBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HelpFragBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view's layout is help_frag.
    return (HelpFragBinding)bind(component, view, R.layout.help_frag);
  }
}
