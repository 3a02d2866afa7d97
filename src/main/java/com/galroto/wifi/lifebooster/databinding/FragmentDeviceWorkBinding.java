/*
 * Exposes the container, tab layout and view pager of the device work layout as typed views and
 * carries one bindable FragmentManager variable. Instances come from the static inflate overloads,
 * which build the tree from R.layout.fragment_device_work, or from bind for a tree that already
 * exists. setManager is abstract, so the subclass decides what storing a manager does, and
 * getManager returns whatever is in mManager.
 */
package com.galroto.wifi.lifebooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.galroto.wifi.lifebooster.R;
import com.google.android.material.tabs.TabLayout;

public abstract class FragmentDeviceWorkBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final TabLayout tablayout;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Null until setManager stores a manager, and getManager returns it unchanged.
   */
  @Bindable
  protected FragmentManager mManager;

  /**
   * Passes the component, root and observable-field count to ViewDataBinding, then keeps the three
   * views for direct use.
   */
  protected FragmentDeviceWorkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout fragmentContainer, TabLayout tablayout, ViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
    this.tablayout = tablayout;
    this.viewpager = viewpager;
  }

  public abstract void setManager(@Nullable FragmentManager manager);

  @Nullable
  public FragmentManager getManager() {
    return mManager;
  }

  /**
   * With a non-null root and attachToRoot true, the inflated tree is added to root. Otherwise root
   * only lends its layout parameters.
   */
  @NonNull
  public static FragmentDeviceWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDeviceWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDeviceWorkBinding>inflateInternal(inflater, R.layout.fragment_device_work, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the caller must attach getRoot() itself.
   */
  @NonNull
  public static FragmentDeviceWorkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDeviceWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentDeviceWorkBinding>inflateInternal(inflater, R.layout.fragment_device_work, null, false, component);
  }

  /**
   * Binds a view already inflated from fragment_device_work, using the default component.
   */
  public static FragmentDeviceWorkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDeviceWorkBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentDeviceWorkBinding)bind(component, view, R.layout.fragment_device_work);
  }
}
