/*
 * Holds typed references to the dashboard screen's two RecyclerViews and its floating action
 * button, plus the DashboardViewModel bound to that screen. The static inflate and bind overloads
 * all end in ViewDataBinding's inflateInternal or bind with R.layout.dashboard_frag, using the
 * default binding component unless one is passed. The concrete subclass fills the view fields
 * through the protected constructor and implements setViewModel, which is how mViewModel gets set.
 */
package com.galroto.wifi.lifebooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galroto.wifi.lifebooster.R;
import com.galroto.wifi.lifebooster.dashboard.ui.viewmodel.DashboardViewModel;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class DashboardFragBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView dashboardItemsList;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final RecyclerView firmwareUpdateList;

  /**
   * Null until setViewModel runs; getViewModel simply returns it.
   */
  @Bindable
  protected DashboardViewModel mViewModel;

  /**
   * _localFieldCount is the number of observables the subclass may register; the views arrive
   * already resolved from the inflated layout.
   */
  protected DashboardFragBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView dashboardItemsList, FloatingActionButton fab, RecyclerView firmwareUpdateList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dashboardItemsList = dashboardItemsList;
    this.fab = fab;
    this.firmwareUpdateList = firmwareUpdateList;
  }

  public abstract void setViewModel(@Nullable DashboardViewModel viewModel);

  @Nullable
  public DashboardViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DashboardFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DashboardFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated hierarchy is added to root; either way, the binding
    // is returned.
    return ViewDataBinding.<DashboardFragBinding>inflateInternal(inflater, R.layout.dashboard_frag, root, attachToRoot, component);
  }

  @NonNull
  public static DashboardFragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DashboardFragBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates the same layout with no parent, so the caller must attach the root view itself.
    return ViewDataBinding.<DashboardFragBinding>inflateInternal(inflater, R.layout.dashboard_frag, null, false, component);
  }

  public static DashboardFragBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DashboardFragBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that the binding the runtime finds for dashboard_frag on this view belongs
    // to this type.
    return (DashboardFragBinding)bind(component, view, R.layout.dashboard_frag);
  }
}
