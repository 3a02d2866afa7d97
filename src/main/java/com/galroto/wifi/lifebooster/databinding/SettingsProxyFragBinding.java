/*
 * Gives typed access to the button and edit text of the settings_proxy_frag layout and to two
 * bindable variables, a SettingsProxyFragment and a SettingsProxyViewModel. Every static inflate
 * and bind overload ends in ViewDataBinding.inflateInternal or bind with that same layout id, so
 * callers never pass the id themselves. The setters are left abstract for a subclass to implement,
 * while the getters only return the values last stored in mView and mViewModel.
 */
package com.galroto.wifi.lifebooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galroto.wifi.lifebooster.R;
import com.galroto.wifi.lifebooster.settings.proxy.SettingsProxyFragment;
import com.galroto.wifi.lifebooster.settings.proxy.SettingsProxyViewModel;
import com.rengwuxian.materialedittext.MaterialEditText;

public abstract class SettingsProxyFragBinding extends ViewDataBinding {
  @NonNull
  public final Button settingsProxyButton;

  @NonNull
  public final MaterialEditText settingsProxyProjectNameText;

  @Bindable
  protected SettingsProxyFragment mView;

  @Bindable
  protected SettingsProxyViewModel mViewModel;

  /**
   * Receives views already found in the inflated layout and stores each in its final field;
   * _localFieldCount is handed to ViewDataBinding unchanged as the number of observed-value slots
   * a subclass may register.
   */
  protected SettingsProxyFragBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button settingsProxyButton, MaterialEditText settingsProxyProjectNameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.settingsProxyButton = settingsProxyButton;
    this.settingsProxyProjectNameText = settingsProxyProjectNameText;
  }

  public abstract void setView(@Nullable SettingsProxyFragment view);

  @Nullable
  public SettingsProxyFragment getView() {
    return mView;
  }

  public abstract void setViewModel(@Nullable SettingsProxyViewModel viewModel);

  @Nullable
  public SettingsProxyViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component. With attachToRoot false, root only supplies layout
   * parameters and the caller must add the returned root view itself.
   */
  @NonNull
  public static SettingsProxyFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SettingsProxyFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SettingsProxyFragBinding>inflateInternal(inflater, R.layout.settings_proxy_frag, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the returned root has no parent until the
   * caller adds it.
   */
  @NonNull
  public static SettingsProxyFragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SettingsProxyFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SettingsProxyFragBinding>inflateInternal(inflater, R.layout.settings_proxy_frag, null, false, component);
  }

  /**
   * Wraps a view that was already inflated; the cast in the overload below assumes that view came
   * from settings_proxy_frag.
   */
  public static SettingsProxyFragBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettingsProxyFragBinding bind(@NonNull View view, @Nullable Object component) {
    return (SettingsProxyFragBinding)bind(component, view, R.layout.settings_proxy_frag);
  }
}
