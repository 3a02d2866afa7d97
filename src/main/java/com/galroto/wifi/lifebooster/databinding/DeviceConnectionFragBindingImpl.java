/*
 * Binds the device-connection screen to a DeviceConnectionViewModel. Four observable booleans on
 * the view model drive the internet row's visibility, the checked state of two switches, and
 * whether each switch is clickable. Clicks on the switches are forwarded back to the view model.
 * Changes arrive through onFieldChange, which only sets bits in mDirtyFlags; executeBindings later
 * takes and clears those bits and recomputes just the view properties whose inputs are marked.
 * setViewModel puts the view model in observer slot 4, and executeBindings re-registers each
 * observable field in slots 0 to 3 as it reads them, so slot numbers must stay matched with the
 * onFieldChange cases.
 */
package com.galroto.wifi.lifebooster.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galroto.wifi.lifebooster.R;

/**
 * Implements the abstract DeviceConnectionFragBinding and also receives the two switch clicks,
 * which identify themselves by source id 1 (internet switch) and 2 (local switch).
 */
public class DeviceConnectionFragBindingImpl extends DeviceConnectionFragBinding implements com.galroto.wifi.lifebooster.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so mapBindings gets null for them.
        sIncludes = null;
        // Views that have ids but no bound expressions; each id maps to its slot in the bindings
        // array, 4 to 8, after the root at 0 and the three bound views at 1 to 3.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.device_connection_title, 4);
        sViewsWithIds.put(R.id.device_connection_internet_icon, 5);
        sViewsWithIds.put(R.id.device_connection_internet_name, 6);
        sViewsWithIds.put(R.id.device_connection_local_icon, 7);
        sViewsWithIds.put(R.id.device_connection_local_name, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback29;
    private final android.view.View.OnClickListener mCallback30;

    public DeviceConnectionFragBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a 9-slot array, one slot per index used by
        // the root, the bound views and sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private DeviceConnectionFragBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observer slots, 0 to 4, matching the cases in onFieldChange; the
        // array entries are cast to the view types the parent class exposes.
        super(bindingComponent, root, 5
            , (android.widget.ImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (androidx.appcompat.widget.SwitchCompat) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (androidx.appcompat.widget.SwitchCompat) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.deviceConnectionInternetLayout.setTag(null);
        this.deviceConnectionInternetToggle.setTag(null);
        this.deviceConnectionLocalToggle.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so a later lookup of the binding for that view
        // finds this instance.
        setRootTag(root);
        // listeners
        mCallback29 = new com.galroto.wifi.lifebooster.generated.callback.OnClickListener(this, 1);
        // Each listener carries the source id that _internalCallbackOnClick switches on; the same
        // two listener objects are handed to the switches on every rebind.
        mCallback30 = new com.galroto.wifi.lifebooster.generated.callback.OnClickListener(this, 2);
        // Marks everything dirty so the first executeBindings pass sets every bound property, even
        // before any view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; bit 0x40 alone is enough because every input mask
                // tested in executeBindings includes it.
                mDirtyFlags = 0x40L;
        }
        // requestRebind schedules executeBindings instead of running it here, so several
        // invalidations in a row collapse into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending means any bit set since executeBindings last cleared the field; the branch
            // bits 0x80 to 0x1000 are only set on executeBindings' local copy, so they never count
            // here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 85 and 86 are the variable ids this layout accepts; any other id returns false so the
        // caller can tell the variable belongs to a different binding.
        if (85 == variableId) {
            setView((com.galroto.wifi.lifebooster.device.connection.DeviceConnectionFragment) variable);
        }
        else if (86 == variableId) {
            setViewModel((com.galroto.wifi.lifebooster.device.connection.DeviceConnectionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setView(@Nullable com.galroto.wifi.lifebooster.device.connection.DeviceConnectionFragment View) {
        // No dirty bit or rebind is needed, because executeBindings never reads mView.
        this.mView = View;
    }

    public void setViewModel(@Nullable com.galroto.wifi.lifebooster.device.connection.DeviceConnectionViewModel ViewModel) {
        // Moves observer slot 4 to the new view model, so its own property notifications reach
        // onChangeViewModel.
        updateRegistration(4, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 is in every input mask, so replacing the view model recomputes all five
            // bound properties.
            mDirtyFlags |= 0x10L;
        }
        // Uses the same id 86 that setVariable routes to this setter, so observers of the binding
        // learn the viewModel variable changed.
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; a true result tells the base class
        // a bit was set and a rebind is needed, while false, including for an unknown slot,
        // schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsInternetConnectionIsAvailable((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelOperationsPermitted((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelIsInternetConnection((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelIsLocalConnection((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModel((com.galroto.wifi.lifebooster.device.connection.DeviceConnectionViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks the observable as changed (bit 0x1); any other field id returns false
     * and sets no bit, and the three handlers below follow the same rule with bits 0x2, 0x4 and
     * 0x8.
     */
    private boolean onChangeViewModelIsInternetConnectionIsAvailable(androidx.databinding.ObservableBoolean ViewModelIsInternetConnectionIsAvailable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOperationsPermitted(androidx.databinding.ObservableBoolean ViewModelOperationsPermitted, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsInternetConnection(androidx.databinding.ObservableBoolean ViewModelIsInternetConnection, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsLocalConnection(androidx.databinding.ObservableBoolean ViewModelIsLocalConnection, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Maps view-model notifications to bits: 0 marks the whole view model (0x10), while 38 and 39
     * mark only the internet and local connection bits.
     */
    private boolean onChangeViewModel(com.galroto.wifi.lifebooster.device.connection.DeviceConnectionViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 38) {
            // Setting 0x4 makes executeBindings call getIsInternetConnection again and move slot 2
            // to whatever object it now returns.
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 39) {
            // Likewise 0x8 re-reads getIsLocalConnection and moves slot 3.
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a change arriving while views are being
            // updated sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once per pass; a null view model leaves every observable null and every value
        // false, so both switches end up unchecked and unclickable and the internet row GONE.
        com.galroto.wifi.lifebooster.device.connection.DeviceConnectionViewModel viewModel = mViewModel;
        int viewModelIsInternetConnectionIsAvailableViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableBoolean viewModelIsLocalConnection = null;
        boolean viewModelIsLocalConnectionGet = false;
        boolean viewModelIsLocalConnectionNot = false;
        androidx.databinding.ObservableBoolean viewModelIsInternetConnection = null;
        boolean viewModelIsInternetConnectionGet = false;
        boolean viewModelIsInternetConnectionNot = false;
        androidx.databinding.ObservableBoolean viewModelOperationsPermitted = null;
        boolean viewModelOperationsPermittedGet = false;
        androidx.databinding.ObservableBoolean viewModelIsInternetConnectionIsAvailable = null;
        boolean viewModelIsInternetConnectionIsAvailableGet = false;

        // 0x5f is the union of the input bits 0x1 to 0x10 and 0x40; if none is set, no observable
        // is read at all.
        if ((dirtyFlags & 0x5fL) != 0) {


            // 0x51 is the availability bit, the view-model bit or a full invalidate.
            if ((dirtyFlags & 0x51L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.isInternetConnectionIsAvailable
                            viewModelIsInternetConnectionIsAvailable = viewModel.isInternetConnectionIsAvailable;
                        }
                        // Keeps slot 0 pointed at the current observable, or clears it when there
                        // is none, so onFieldChange case 0 follows whichever object is now in the
                        // field.
                        updateRegistration(0, viewModelIsInternetConnectionIsAvailable);


                        if (viewModelIsInternetConnectionIsAvailable != null) {
                            // read viewModel.isInternetConnectionIsAvailable.get()
                            viewModelIsInternetConnectionIsAvailableGet = viewModelIsInternetConnectionIsAvailable.get();
                        }
                    if((dirtyFlags & 0x51L) != 0) {
                        if(viewModelIsInternetConnectionIsAvailableGet) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }


                        // read viewModel.isInternetConnectionIsAvailable.get() ? View.VISIBLE : View.GONE
                        viewModelIsInternetConnectionIsAvailableViewVISIBLEViewGONE = ((viewModelIsInternetConnectionIsAvailableGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x5e: operationsPermitted feeds both switches' clickable values, so it is read when
            // it, either connection bit, the view model or an invalidate is marked.
            if ((dirtyFlags & 0x5eL) != 0) {


                        if (viewModel != null) {
                            // read viewModel.operationsPermitted
                            viewModelOperationsPermitted = viewModel.operationsPermitted;
                        }
                        updateRegistration(1, viewModelOperationsPermitted);


                        if (viewModelOperationsPermitted != null) {
                            // read viewModel.operationsPermitted.get()
                            viewModelOperationsPermittedGet = viewModelOperationsPermitted.get();
                        }
            // 0x56 covers the internet switch's clickable inputs; when operationsPermitted is
            // true, local bit 0x400 requests the internet connection value below, and when false
            // the clickable result is false without it.
            if((dirtyFlags & 0x56L) != 0) {
                if(viewModelOperationsPermittedGet) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            // Same for the local switch: mask 0x5a, and bit 0x1000 requests the local connection
            // value.
            if((dirtyFlags & 0x5aL) != 0) {
                if(viewModelOperationsPermittedGet) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            }
            // Read for the checked state only when this observable, the view model or an
            // invalidate is marked.
            if ((dirtyFlags & 0x54L) != 0) {


                        if (viewModel != null) {
                            // read viewModel.isInternetConnection
                            viewModelIsInternetConnection = viewModel.getIsInternetConnection();
                        }
                        updateRegistration(2, viewModelIsInternetConnection);


                        if (viewModelIsInternetConnection != null) {
                            // read viewModel.isInternetConnection.get()
                            viewModelIsInternetConnectionGet = viewModelIsInternetConnection.get();
                        }
            }
            if ((dirtyFlags & 0x58L) != 0) {


                        if (viewModel != null) {
                            // read viewModel.isLocalConnection
                            viewModelIsLocalConnection = viewModel.getIsLocalConnection();
                        }
                        updateRegistration(3, viewModelIsLocalConnection);


                        if (viewModelIsLocalConnection != null) {
                            // read viewModel.isLocalConnection.get()
                            viewModelIsLocalConnectionGet = viewModelIsLocalConnection.get();
                        }
            }
        }
        // operations permitted: the internet toggle is clickable only while it is off
        if ((dirtyFlags & 0x400L) != 0) {
                // Repeats the earlier read because that block may have been skipped: with only 0x2
                // dirty and operationsPermitted true, 0x2 & 0x54 is 0 but 0x400 is set, so the
                // current connection value is read here.
                if (viewModel != null) {
                    // read viewModel.isInternetConnection
                    viewModelIsInternetConnection = viewModel.getIsInternetConnection();
                }
                updateRegistration(2, viewModelIsInternetConnection);

                if (viewModelIsInternetConnection != null) {
                    // read viewModel.isInternetConnection.get()
                    viewModelIsInternetConnectionGet = viewModelIsInternetConnection.get();
                }
                viewModelIsInternetConnectionNot = !viewModelIsInternetConnectionGet;
        }
        // operations permitted: the local toggle is clickable only while it is off
        if ((dirtyFlags & 0x1000L) != 0) {
                // Same reasoning as the internet branch: with only 0x2 dirty, 0x2 & 0x58 is 0, so
                // the local value is read here.
                if (viewModel != null) {
                    // read viewModel.isLocalConnection
                    viewModelIsLocalConnection = viewModel.getIsLocalConnection();
                }
                updateRegistration(3, viewModelIsLocalConnection);

                if (viewModelIsLocalConnection != null) {
                    // read viewModel.isLocalConnection.get()
                    viewModelIsLocalConnectionGet = viewModelIsLocalConnection.get();
                }
                viewModelIsLocalConnectionNot = !viewModelIsLocalConnectionGet;
        }

        if ((dirtyFlags & 0x51L) != 0) {

            // GONE rather than INVISIBLE, so the row takes no space while the connection is
            // unavailable.
            this.deviceConnectionInternetLayout.setVisibility(viewModelIsInternetConnectionIsAvailableViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x54L) != 0) {

            // The adapter only calls setChecked when the switch's current state differs from the
            // value.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.deviceConnectionInternetToggle, viewModelIsInternetConnectionGet);
        }
        if ((dirtyFlags & 0x56L) != 0) {

            // setOnClick installs mCallback29 and sets clickable from the third argument; the
            // ternary yields false when operations are not permitted, so the negated connection
            // value is only used when 0x400 caused it to be computed.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.deviceConnectionInternetToggle, mCallback29, (viewModelOperationsPermittedGet) ? (viewModelIsInternetConnectionNot) : false);
        }
        if ((dirtyFlags & 0x58L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.deviceConnectionLocalToggle, viewModelIsLocalConnectionGet);
        }
        if ((dirtyFlags & 0x5aL) != 0) {

            // Mirrors the internet switch: mCallback30, with clickable from operationsPermitted
            // and the negated local connection value.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.deviceConnectionLocalToggle, mCallback30, (viewModelOperationsPermittedGet) ? (viewModelIsLocalConnectionNot) : false);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given when mCallback29 (1) and mCallback30 (2) were built; any other
        // id does nothing.
        switch(sourceId) {
            case 1: {
                // viewModel
                com.galroto.wifi.lifebooster.device.connection.DeviceConnectionViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // The view model is read at click time, so a click after setViewModel(null) is
                // dropped rather than reaching an earlier view model.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onInternetConnectionChange(callbackArg_0);
                }
                break;
            }
            case 2: {
                // viewModel
                com.galroto.wifi.lifebooster.device.connection.DeviceConnectionViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Like case 1, the clicked view itself is passed on.
                    viewModel.onLocalConnectionChange(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isInternetConnectionIsAvailable
        flag 1 (0x2L): viewModel.operationsPermitted
        flag 2 (0x4L): viewModel.isInternetConnection
        flag 3 (0x8L): viewModel.isLocalConnection
        flag 4 (0x10L): viewModel
        flag 6 (0x40L): invalidateAll
        flag 7 (0x80L): viewModel.isInternetConnectionIsAvailable is false
        flag 8 (0x100L): viewModel.isInternetConnectionIsAvailable is true
        flag 9 (0x200L): viewModel.operationsPermitted is false (internet toggle)
        flag 10 (0x400L): viewModel.operationsPermitted is true (internet toggle)
        flag 11 (0x800L): viewModel.operationsPermitted is false (local toggle)
        flag 12 (0x1000L): viewModel.operationsPermitted is true (local toggle)
    flag mapping end*/
}
