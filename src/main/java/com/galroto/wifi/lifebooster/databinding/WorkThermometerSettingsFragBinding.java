/*
 * Holds typed references to the three views of the work_thermometer_settings_frag layout: a
 * progress text, a tab container frame and a chart WebView. It declares no layout variables, so
 * after inflate or bind callers use the fields directly. Every inflate and bind overload resolves
 * to R.layout.work_thermometer_settings_frag through ViewDataBinding, which supplies the concrete
 * subclass that fills these fields.
 */
package com.galroto.wifi.lifebooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galroto.wifi.lifebooster.R;

public abstract class WorkThermometerSettingsFragBinding extends ViewDataBinding {
  @NonNull
  public final TextView progress;

  @NonNull
  public final FrameLayout tabContainer;

  @NonNull
  public final WebView thermometerChartView;

  /**
   * Views arrive already resolved by the subclass. _localFieldCount is the number of observable
   * slots, which is 0 for this layout.
   */
  protected WorkThermometerSettingsFragBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView progress, FrameLayout tabContainer,
      WebView thermometerChartView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progress = progress;
    this.tabContainer = tabContainer;
    this.thermometerChartView = thermometerChartView;
  }

  @NonNull
  public static WorkThermometerSettingsFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default DataBindingComponent so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WorkThermometerSettingsFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WorkThermometerSettingsFragBinding>inflateInternal(inflater, R.layout.work_thermometer_settings_frag, root, attachToRoot, component);
  }

  @NonNull
  public static WorkThermometerSettingsFragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WorkThermometerSettingsFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the caller must add the returned root to a
    // hierarchy itself.
    return ViewDataBinding.<WorkThermometerSettingsFragBinding>inflateInternal(inflater, R.layout.work_thermometer_settings_frag, null, false, component);
  }

  public static WorkThermometerSettingsFragBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WorkThermometerSettingsFragBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from work_thermometer_settings_frag.
    return (WorkThermometerSettingsFragBinding)bind(component, view, R.layout.work_thermometer_settings_frag);
  }
}
