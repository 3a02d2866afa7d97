/*
 * Keeps the two unit switches in step with the view model's isCelsius and isFahrenheit
 * ObservableBoolean fields and routes clicks on either switch to the view model's onUnitChange.
 * Changes arrive through onFieldChange, which sets bits in mDirtyFlags; requestRebind later runs
 * executeBindings, which takes and clears those bits and refreshes only the switches they touch.
 * Bit 0x1 marks isCelsius, 0x2 the view model, 0x4 isFahrenheit and 0x10 a full refresh, and every
 * access to mDirtyFlags is under the instance lock. Registration slots 0, 1 and 2 hold the
 * isCelsius field, the view model and the isFahrenheit field.
 */
package com.galroto.wifi.lifebooster.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.galroto.wifi.lifebooster.R;
import com.galroto.wifi.lifebooster.device.settings.DeviceSettingsUnitsFragment;
import com.galroto.wifi.lifebooster.device.settings.DeviceSettingsUnitsViewModel;

public class DeviceSettingsUnitsFragBindingImpl extends DeviceSettingsUnitsFragBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps the ids of views that carry no expression to their index in the bindings array; the
    // root and the two switches, indices 0 to 2, are not listed here.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.units_title, 3);
    sViewsWithIds.put(R.id.device_connection_internet_layout, 4);
    sViewsWithIds.put(R.id.celsius_icon, 5);
    sViewsWithIds.put(R.id.celsius_name, 6);
    sViewsWithIds.put(R.id.settings_units_f_icon, 7);
    sViewsWithIds.put(R.id.settings_units_name, 8);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  // cached click listener forwarding to viewModel::onUnitChange
  private OnClickListenerImpl viewModelOnUnitChangeListener;

  /**
   * Starts with every bit set; the constructor's invalidateAll then replaces this with 0x10.
   */
  private long mDirtyFlags = -1L;
  public DeviceSettingsUnitsFragBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 9 is the size of the bindings array, one entry for each index 0 to 8 used below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private DeviceSettingsUnitsFragBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 3 matches the registration slots 0 to 2 used by onFieldChange and executeBindings.
    super(bindingComponent, root, 3
        , (android.widget.ImageView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.RelativeLayout) bindings[4]
        , (androidx.appcompat.widget.SwitchCompat) bindings[1]
        , (android.widget.ImageView) bindings[7]
        , (androidx.appcompat.widget.SwitchCompat) bindings[2]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[3]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the marker tags on the views that have expressions, now that they are held in fields.
    this.mboundView0.setTag(null);
    this.settingsCelsius.setTag(null);
    this.settingsUnitsFahrenheit.setTag(null);
    setRootTag(root);
    // Schedules the first full bind, so the switches reflect whatever view model is set before it
    // runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Overwrites rather than ORs, because 0x10 alone passes both the 0x13 and the 0x16 checks in
      // executeBindings, so both switches are refreshed.
      mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any bit, including 0x10 after invalidateAll, counts as pending.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Ids other than 85 and 86 return false, telling the caller the variable is not part of this
    // layout.
    if (85 == variableId) {
      setView((DeviceSettingsUnitsFragment) variable);
    }
    else if (86 == variableId) {
      setViewModel((DeviceSettingsUnitsViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setView(@Nullable DeviceSettingsUnitsFragment View) {
    // Only stores the fragment: with no dirty bit and no rebind request, a new value changes
    // nothing on screen by itself.
    this.mView = View;
  }
  public void setViewModel(@Nullable DeviceSettingsUnitsViewModel ViewModel) {
    // Moves slot 1's observer from the old view model to the new one, so its property changes
    // reach onChangeViewModel.
    updateRegistration(1, ViewModel);
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x2 is in both 0x13 and 0x16, so a new view model re-reads both observables and
      // refreshes both switches.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(86);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateRegistration; the return value says whether a rebind
    // is needed.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelIsCelsius((androidx.databinding.ObservableBoolean) object, fieldId);
      case 1 :
        return onChangeViewModel((com.galroto.wifi.lifebooster.device.settings.DeviceSettingsUnitsViewModel) object, fieldId);
      case 2 :
        return onChangeViewModelIsFahrenheit((androidx.databinding.ObservableBoolean) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelIsCelsius(androidx.databinding.ObservableBoolean ViewModelIsCelsius, int fieldId) {
    // Any other fieldId returns false, so no rebind follows.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModel(com.galroto.wifi.lifebooster.device.settings.DeviceSettingsUnitsViewModel ViewModel, int fieldId) {
    // fieldId 0 marks the whole view model changed with bit 0x2, 35 sets bit 0x1 and 37 sets bit
    // 0x4, so each of the last two refreshes only one switch.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == 35) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 37) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelIsFahrenheit(androidx.databinding.ObservableBoolean ViewModelIsFahrenheit, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Copying and clearing under the lock means changes that arrive mid-bind set fresh bits and
    // cause another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean viewModelIsCelsiusGet = false;
    boolean viewModelIsCelsiusGetViewModelIsFahrenheitGetBoolean = false;
    boolean viewModelIsFahrenheitGet = false;
    com.galroto.wifi.lifebooster.device.settings.DeviceSettingsUnitsViewModel viewModel = mViewModel;
    androidx.databinding.ObservableBoolean viewModelIsCelsius = null;
    boolean viewModelIsFahrenheitGetViewModelIsCelsiusGetBoolean = false;
    OnClickListenerImpl unitChangeClickListener = null;
    androidx.databinding.ObservableBoolean viewModelIsFahrenheit = null;

    // 0x17 is the union of every bit read below; for example a lone 0x4 skips the Celsius block
    // but still enters here.
    if ((dirtyFlags & 0x17L) != 0) {

        if ((dirtyFlags & 0x13L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isCelsius
                    viewModelIsCelsius = viewModel.getIsCelsius();
                }
                // Re-registering on each pass keeps slot 0 bound to whatever ObservableBoolean the
                // view model now returns, or to null when there is none.
                updateRegistration(0, viewModelIsCelsius);

                // With no view model or field the value stays false, so the Celsius switch shows
                // unchecked and stays clickable.
                if (viewModelIsCelsius != null) {
                    // read viewModel.isCelsius.get()
                    viewModelIsCelsiusGet = viewModelIsCelsius.get();
                }

                // read !viewModel.isCelsius.get()
                viewModelIsCelsiusGetViewModelIsFahrenheitGetBoolean = !viewModelIsCelsiusGet;
        }

        // The listener is created once and re-pointed at the current view model on every pass;
        // when viewModel is null it stays null, so both switches get no click handler.
        if (viewModel != null) {
            // read viewModel::onUnitChange
            unitChangeClickListener = (((viewModelOnUnitChangeListener == null) ? (viewModelOnUnitChangeListener = new OnClickListenerImpl()) : viewModelOnUnitChangeListener).setValue(viewModel));
        }

        // 0x16 covers the full-refresh, view model and isFahrenheit bits; a change in isCelsius
        // alone skips this block.
        if ((dirtyFlags & 0x16L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isFahrenheit
                    viewModelIsFahrenheit = viewModel.getIsFahrenheit();
                }
                updateRegistration(2, viewModelIsFahrenheit);

                if (viewModelIsFahrenheit != null) {
                    // read viewModel.isFahrenheit.get()
                    viewModelIsFahrenheitGet = viewModelIsFahrenheit.get();
                }

                // read !viewModel.isFahrenheit.get()
                viewModelIsFahrenheitGetViewModelIsCelsiusGetBoolean = !viewModelIsFahrenheitGet;
        }
    }
    if ((dirtyFlags & 0x13L) != 0) {
      // Example: isCelsius true gives a checked switch that is not clickable, so the unit can only
      // be changed by tapping the other switch; isCelsius false gives an unchecked, clickable
      // switch.
      CompoundButtonBindingAdapter.setChecked(this.settingsCelsius, viewModelIsCelsiusGet);
      ViewBindingAdapter.setOnClick(this.settingsCelsius, unitChangeClickListener, viewModelIsCelsiusGetViewModelIsFahrenheitGetBoolean);
    }
    if ((dirtyFlags & 0x16L) != 0) {
      // Same rule as the Celsius switch: clickable only while isFahrenheit is false.
      CompoundButtonBindingAdapter.setChecked(this.settingsUnitsFahrenheit, viewModelIsFahrenheitGet);
      ViewBindingAdapter.setOnClick(this.settingsUnitsFahrenheit, unitChangeClickListener, viewModelIsFahrenheitGetViewModelIsCelsiusGetBoolean);
    }
  }

  /**
   * Keeps one listener instance across rebinds by swapping the view model it points at; onClick
   * passes the clicked switch to onUnitChange.
   */
  public static class OnClickListenerImpl implements android.view.View.OnClickListener{
    private com.galroto.wifi.lifebooster.device.settings.DeviceSettingsUnitsViewModel value;
    public OnClickListenerImpl setValue(com.galroto.wifi.lifebooster.device.settings.DeviceSettingsUnitsViewModel value) {
      this.value = value;
      // Returning null for a null model lets a caller clear the click handler in the same
      // expression.
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      // value must be a non-null model before a click arrives, or this throws
      // NullPointerException.
      this.value.onUnitChange(arg0); 
    }
  }
}
