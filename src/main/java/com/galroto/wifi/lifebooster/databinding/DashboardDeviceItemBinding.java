/*
 * Holds typed references to the views of the dashboard_device_item layout and to the
 * DashboardDeviceViewModel bound to it. It also provides static factories that either inflate that
 * layout or attach to a view already inflated from it. Each inflate and bind overload ends in
 * ViewDataBinding's inflateInternal or bind with R.layout.dashboard_device_item, so the object
 * returned is whichever subclass the data binding runtime maps to that layout. That subclass fills
 * the view fields through the protected constructor and implements setViewModel, which is how
 * mViewModel gets set.
 */
package com.galroto.wifi.lifebooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galroto.wifi.lifebooster.R;
import com.galroto.wifi.lifebooster.dashboard.DashboardDeviceViewModel;

public abstract class DashboardDeviceItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView connectionImage;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RelativeLayout dashboardDeviceContainer;

  @NonNull
  public final ImageView deviceIcon;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView type;

  /**
   * Null until setViewModel has run on the subclass; getViewModel only reads it back and never
   * creates one.
   */
  @Bindable
  protected DashboardDeviceViewModel mViewModel;

  /**
   * The views arrive already located by the subclass, and _localFieldCount tells the base class
   * how many observable slots the subclass will register.
   */
  protected DashboardDeviceItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView connectionImage, LinearLayout contentLayout, RelativeLayout dashboardDeviceContainer,
      ImageView deviceIcon, TextView name, TextView type) {
    super(_bindingComponent, _root, _localFieldCount);
    this.connectionImage = connectionImage;
    this.contentLayout = contentLayout;
    this.dashboardDeviceContainer = dashboardDeviceContainer;
    this.deviceIcon = deviceIcon;
    this.name = name;
    this.type = type;
  }

  public abstract void setViewModel(@Nullable DashboardDeviceViewModel viewModel);

  @Nullable
  public DashboardDeviceViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component; when attachToRoot is false, root only supplies layout
   * parameters and the new hierarchy is not added to it.
   */
  @NonNull
  public static DashboardDeviceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DashboardDeviceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id passed here decides which binding class the runtime builds; the cast to this
    // type is implied by the generic call.
    return ViewDataBinding.<DashboardDeviceItemBinding>inflateInternal(inflater, R.layout.dashboard_device_item, root, attachToRoot, component);
  }

  @NonNull
  public static DashboardDeviceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DashboardDeviceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the returned root view itself.
    return ViewDataBinding.<DashboardDeviceItemBinding>inflateInternal(inflater, R.layout.dashboard_device_item, null, false, component);
  }

  public static DashboardDeviceItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DashboardDeviceItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks up the binding registered for this layout id and view, and the cast
    // assumes that binding belongs to this type.
    return (DashboardDeviceItemBinding)bind(component, view, R.layout.dashboard_device_item);
  }
}
