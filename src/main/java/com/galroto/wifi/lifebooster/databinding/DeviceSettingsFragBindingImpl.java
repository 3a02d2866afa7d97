/*
 * Binds the device settings layout to a DeviceSettingsViewModel and a DeviceSettingsFragment.
 * Setters and change callbacks set bits in mDirtyFlags. executeBindings reads the view model's
 * showDeviceUnits flag to show or hide the temperature-unit row and the view at index 2, and it
 * attaches three click listeners on a full invalidate. Clicks on device details, temperature unit
 * and restore reach the fragment through _internalCallbackOnClick, which reads the current
 * fragment at click time.
 */
package com.galroto.wifi.lifebooster.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DeviceSettingsFragBindingImpl extends DeviceSettingsFragBinding implements com.galroto.wifi.lifebooster.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id-only views, mapBindings locates all five views by their tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.view.View mboundView2;
    // OnClickListener
    private final android.view.View.OnClickListener mCallback12;
    /**
     * Source ids: 1 for device details, 2 for temperature unit, 3 for restore; each listener
     * forwards to _internalCallbackOnClick.
     */
    private final android.view.View.OnClickListener mCallback10;
    private final android.view.View.OnClickListener mCallback11;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DeviceSettingsFragBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DeviceSettingsFragBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 for the showDeviceUnits boolean and 1 for the view model.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.deviceDetails.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The view at index 2 has no public field; it is kept here because its visibility follows
        // showDeviceUnits.
        this.mboundView2 = (android.view.View) bindings[2];
        this.mboundView2.setTag(null);
        this.restore.setTag(null);
        this.temperatureUnit.setTag(null);
        setRootTag(root);
        // listeners
        mCallback12 = new com.galroto.wifi.lifebooster.generated.callback.OnClickListener(this, 3);
        mCallback10 = new com.galroto.wifi.lifebooster.generated.callback.OnClickListener(this, 1);
        mCallback11 = new com.galroto.wifi.lifebooster.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 falls inside both masks used in executeBindings (0xb and 0x8), so one pass
                // sets visibility and attaches all click listeners.
                mDirtyFlags = 0x8L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (85 == variableId) {
            setView((com.galroto.wifi.lifebooster.device.settings.DeviceSettingsFragment) variable);
        }
        else if (86 == variableId) {
            setViewModel((com.galroto.wifi.lifebooster.device.settings.DeviceSettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setView(@Nullable com.galroto.wifi.lifebooster.device.settings.DeviceSettingsFragment View) {
        this.mView = View;
        synchronized(this) {
            // No mask in executeBindings tests 0x4, so swapping the fragment schedules a pass that
            // changes nothing; clicks pick up the new fragment on their own.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(85);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.galroto.wifi.lifebooster.device.settings.DeviceSettingsViewModel ViewModel) {
        // Slot 1 watches the view model object, so its notifications land in onChangeViewModel.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelShowDeviceUnits((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModel((com.galroto.wifi.lifebooster.device.settings.DeviceSettingsViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelShowDeviceUnits(androidx.databinding.ObservableBoolean ViewModelShowDeviceUnits, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field id 0 (whole object) marks 0x2. Field id 62 marks 0x1, the same bit the showDeviceUnits
     * observable uses, so the next pass calls the getter again and updateRegistration moves slot 0
     * to whatever ObservableBoolean it now returns.
     */
    private boolean onChangeViewModel(com.galroto.wifi.lifebooster.device.settings.DeviceSettingsViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 62) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelShowDeviceUnits = false;
        int viewModelShowDeviceUnitsViewVISIBLEViewGONE = 0;
        com.galroto.wifi.lifebooster.device.settings.DeviceSettingsFragment view = mView;
        com.galroto.wifi.lifebooster.device.settings.DeviceSettingsViewModel viewModel = mViewModel;
        androidx.databinding.ObservableBoolean viewModelShowDeviceUnits1 = null;

        // 0xb covers a full invalidate, a new view model and a change reported on showDeviceUnits;
        // the inner test repeats the same mask.
        if ((dirtyFlags & 0xbL) != 0) {


            if ((dirtyFlags & 0xbL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getShowDeviceUnits()
                        viewModelShowDeviceUnits1 = viewModel.getShowDeviceUnits();
                    }
                    updateRegistration(0, viewModelShowDeviceUnits1);

                    // With a null view model or a null observable the flag stays false, so both
                    // views are hidden.
                    if (viewModelShowDeviceUnits1 != null) {
                        // read viewModel.getShowDeviceUnits().get()
                        viewModelShowDeviceUnits = viewModelShowDeviceUnits1.get();
                    }
                if((dirtyFlags & 0xbL) != 0) {
                    if(viewModelShowDeviceUnits) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                    // read viewModel.getShowDeviceUnits() ? View.VISIBLE : View.GONE
                    viewModelShowDeviceUnitsViewVISIBLEViewGONE = ((viewModelShowDeviceUnits) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // Listeners are attached only on a full invalidate and stay on the views across later
        // passes.
        if ((dirtyFlags & 0x8L) != 0) {

            this.deviceDetails.setOnClickListener(mCallback10);
            this.restore.setOnClickListener(mCallback12);
            this.temperatureUnit.setOnClickListener(mCallback11);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // Example: getShowDeviceUnits() holds true, so both the view at index 2 and
            // temperatureUnit become View.VISIBLE; false gives View.GONE for both.
            this.mboundView2.setVisibility(viewModelShowDeviceUnitsViewVISIBLEViewGONE);
            this.temperatureUnit.setVisibility(viewModelShowDeviceUnitsViewVISIBLEViewGONE);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Every case reads mView when clicked and does nothing while it is null; case 3 opens
            // the restore dialog.
            case 3: {
                // view != null
                boolean viewJavaLangObjectNull = false;
                // view
                com.galroto.wifi.lifebooster.device.settings.DeviceSettingsFragment view = mView;



                viewJavaLangObjectNull = (view) != (null);
                if (viewJavaLangObjectNull) {




                    view.showRestoreSettingsDialog();
                }
                break;
            }
            case 1: {
                // view != null
                boolean viewJavaLangObjectNull = false;
                // view
                com.galroto.wifi.lifebooster.device.settings.DeviceSettingsFragment view = mView;



                viewJavaLangObjectNull = (view) != (null);
                if (viewJavaLangObjectNull) {




                    view.showDeviceDetails();
                }
                break;
            }
            case 2: {
                // view != null
                boolean viewJavaLangObjectNull = false;
                // view
                com.galroto.wifi.lifebooster.device.settings.DeviceSettingsFragment view = mView;



                viewJavaLangObjectNull = (view) != (null);
                if (viewJavaLangObjectNull) {




                    view.showDeviceUnits();
                }
                break;
            }
        }
    }
}
