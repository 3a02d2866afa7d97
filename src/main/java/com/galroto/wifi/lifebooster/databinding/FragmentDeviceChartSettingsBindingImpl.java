/*
 * Binds the chart settings layout, whose root is a CardView with the chart at index 1, and stores
 * a DeviceEntity without showing it in any view. executeBindings only clears mDirtyFlags, so a
 * binding pass changes nothing on screen. onFieldChange never asks for a rebind, and no slot is
 * ever registered.
 */
package com.galroto.wifi.lifebooster.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galroto.wifi.lifebooster.R;
import com.galroto.wifi.lifebooster.db.entity.DeviceEntity;

public class FragmentDeviceChartSettingsBindingImpl extends FragmentDeviceChartSettingsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only the chart is listed; index 0 is the root card.
    sViewsWithIds.put(R.id.chart, 1);
  }

  @NonNull
  private final androidx.cardview.widget.CardView mboundView0;

  private long mDirtyFlags = -1L;
  public FragmentDeviceChartSettingsBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 2 is the bindings array size: the root at 0 and the chart at 1.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private FragmentDeviceChartSettingsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 0 observable slots, matching an onFieldChange that always returns false.
    super(bindingComponent, root, 0
        , (com.galroto.wifi.lifebooster.common.ui.widget.chart.LegendDayHighlightCandleStickChart) bindings[1]
        );
    this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 is the only bit this class sets; any nonzero value makes hasPendingBindings true until
      // executeBindings clears it.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only id 19 is accepted; every other id returns false.
    if (19 == variableId) {
      setDevice((DeviceEntity) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setDevice(@Nullable DeviceEntity Device) {
    // Stores the entity with no dirty bit or rebind, since executeBindings reads no variable.
    this.mDevice = Device;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
