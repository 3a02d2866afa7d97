/*
 * Declares the binding for one help_item row: a content TextView plus a bindable HelpItemViewModel
 * slot. setViewModel is abstract so the concrete binding handles observation and rebinding. The
 * static inflate and bind overloads all route through ViewDataBinding with R.layout.help_item, and
 * the shorter ones use the default component.
 */
package com.galroto.wifi.lifebooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galroto.wifi.lifebooster.R;
import com.galroto.wifi.lifebooster.help.HelpItemViewModel;

public abstract class HelpItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView content;

  /**
   * Read by getViewModel and by the concrete binding during each rebind and click.
   */
  @Bindable
  protected HelpItemViewModel mViewModel;

  /**
   * The subclass passes content already cast from slot 1 of its bindings array.
   */
  protected HelpItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView content) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
  }

  public abstract void setViewModel(@Nullable HelpItemViewModel viewModel);

  @Nullable
  public HelpItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static HelpItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Fills in the default binding component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HelpItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HelpItemBinding>inflateInternal(inflater, R.layout.help_item, root, attachToRoot, component);
  }

  @NonNull
  public static HelpItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HelpItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached, with no parent to supply layout params.
    return ViewDataBinding.<HelpItemBinding>inflateInternal(inflater, R.layout.help_item, null, false, component);
  }

  @NonNull
  public static HelpItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HelpItemBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a help_item layout for the cast to succeed.
    return (HelpItemBinding)bind(component, view, R.layout.help_item);
  }
}
