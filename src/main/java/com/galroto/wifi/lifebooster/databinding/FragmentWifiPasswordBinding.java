/*
 * Gives typed access to the password field and progress bar of the WiFi password layout. It has no
 * bindable variables. An instance comes from a static inflate overload, which builds the tree from
 * R.layout.fragment_wifi_password, or from bind on a tree already inflated from that layout.
 */
package com.galroto.wifi.lifebooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galroto.wifi.lifebooster.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public abstract class FragmentWifiPasswordBinding extends ViewDataBinding {
  /**
   * Both view fields are final and non-null, assigned once in the constructor.
   */
  @NonNull
  public final MaterialEditText password;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * The first three arguments go to ViewDataBinding. The two views are kept for direct access.
   */
  protected FragmentWifiPasswordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialEditText password, ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.password = password;
    this.progressBar = progressBar;
  }

  /**
   * With a non-null root and attachToRoot true the tree joins root. Otherwise root only lends its
   * layout parameters.
   */
  @NonNull
  public static FragmentWifiPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWifiPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentWifiPasswordBinding>inflateInternal(inflater, R.layout.fragment_wifi_password, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the caller must attach getRoot() itself.
   */
  @NonNull
  public static FragmentWifiPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWifiPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentWifiPasswordBinding>inflateInternal(inflater, R.layout.fragment_wifi_password, null, false, component);
  }

  /**
   * Binds a view already inflated from fragment_wifi_password rather than inflating a new one.
   */
  public static FragmentWifiPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWifiPasswordBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentWifiPasswordBinding)bind(component, view, R.layout.fragment_wifi_password);
  }
}
