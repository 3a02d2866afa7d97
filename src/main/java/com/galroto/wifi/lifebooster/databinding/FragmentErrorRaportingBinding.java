/*
 * Gives typed access to the views of the error reporting form, including a device Spinner, an
 * email field, a description field and a send button, and carries one bindable
 * ErrorRaportingViewModel. An instance is made by a static inflate overload from
 * R.layout.fragment_error_raporting, or by bind on a tree already inflated from that layout. The
 * model is then handed over through the abstract setViewModel, and getViewModel returns the last
 * one stored.
 */
package com.galroto.wifi.lifebooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galroto.wifi.lifebooster.R;
import com.galroto.wifi.lifebooster.raporting.viewmodel.ErrorRaportingViewModel;

public abstract class FragmentErrorRaportingBinding extends ViewDataBinding {
  /**
   * The view fields are final and non-null, set once by the constructor from its arguments.
   */
  @NonNull
  public final Button button;

  @NonNull
  public final Spinner deviceSelect;

  @NonNull
  public final TextView deviceSelectLabel;

  @NonNull
  public final EditText emailSelected;

  @NonNull
  public final TextView labelEmailSelect;

  @NonNull
  public final TextView labelProblemDescription;

  @NonNull
  public final EditText problemDescription;

  /**
   * Null until setViewModel stores a model.
   */
  @Bindable
  protected ErrorRaportingViewModel mViewModel;

  /**
   * The three leading arguments go to ViewDataBinding. The views are kept in public fields in
   * argument order.
   */
  protected FragmentErrorRaportingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button button, Spinner deviceSelect, TextView deviceSelectLabel,
      EditText emailSelected, TextView labelEmailSelect, TextView labelProblemDescription,
      EditText problemDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.deviceSelect = deviceSelect;
    this.deviceSelectLabel = deviceSelectLabel;
    this.emailSelected = emailSelected;
    this.labelEmailSelect = labelEmailSelect;
    this.labelProblemDescription = labelProblemDescription;
    this.problemDescription = problemDescription;
  }

  /**
   * Null is accepted. How the views react is left to the subclass.
   */
  public abstract void setViewModel(@Nullable ErrorRaportingViewModel viewModel);

  @Nullable
  public ErrorRaportingViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With a non-null root and attachToRoot true the tree is added to root. Otherwise root only
   * supplies layout parameters.
   */
  @NonNull
  public static FragmentErrorRaportingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentErrorRaportingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentErrorRaportingBinding>inflateInternal(inflater, R.layout.fragment_error_raporting, root, attachToRoot, component);
  }

  /**
   * No parent is used, so the caller attaches getRoot() to a container.
   */
  @NonNull
  public static FragmentErrorRaportingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentErrorRaportingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentErrorRaportingBinding>inflateInternal(inflater, R.layout.fragment_error_raporting, null, false, component);
  }

  /**
   * Wraps a hierarchy already inflated from fragment_error_raporting, using the default component.
   */
  public static FragmentErrorRaportingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentErrorRaportingBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentErrorRaportingBinding)bind(component, view, R.layout.fragment_error_raporting);
  }
}
