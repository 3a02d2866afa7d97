/*
 * Binds a DashboardDeviceViewModel to one dashboard device row. It pushes the device name, the
 * type text, the connection icon and an active or inactive alpha into the views, writes edits of
 * the name TextView back into the view model, and routes clicks on the icon, content area and type
 * label to dashboardItemClicked. Setters and observable callbacks only OR bits into mDirtyFlags
 * under the object lock and request a rebind. executeBindings later swaps the flags to zero and
 * refreshes only the views whose bits were set. Observable slots 0 to 3 hold the name field, the
 * type field, the connection image int and the view model itself.
 */
package com.galroto.wifi.lifebooster.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galroto.wifi.lifebooster.BR;
import com.galroto.wifi.lifebooster.R;
import com.galroto.wifi.lifebooster.generated.callback.OnClickListener;

public class DashboardDeviceItemBindingImpl extends DashboardDeviceItemBinding implements com.galroto.wifi.lifebooster.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 6 is the only view found by id rather than by binding tag, which is why the
        // constructor never clears a tag on the container.
        sViewsWithIds.put(R.id.dashboard_device_container, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback15;
    /**
     * Each callback carries a source id that _internalCallbackOnClick switches on: mCallback13 is
     * 1, mCallback14 is 2 and mCallback15 is 3.
     */
    private final View.OnClickListener mCallback13;
    private final View.OnClickListener mCallback14;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener nameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the text of name changes, once setTextWatcher has installed this listener. It
        // copies the text into viewModel.mDeviceName and drops it when either the view model or
        // that field is null.
        @Override
        public void onChange() {
            // Inverse of viewModel.mDeviceName.get()
            //         is viewModel.mDeviceName.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(name);
            // localize variables for thread safety
            // viewModel.mDeviceName
            androidx.databinding.ObservableField<java.lang.String> viewModelMDeviceName = null;
            // viewModel
            com.galroto.wifi.lifebooster.dashboard.DashboardDeviceViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.mDeviceName != null
            boolean viewModelMDeviceNameJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelMDeviceName = viewModel.mDeviceName;

                viewModelMDeviceNameJavaLangObjectNull = (viewModelMDeviceName) != (null);
                if (viewModelMDeviceNameJavaLangObjectNull) {




                    // Setting the field can fire its change callback, which marks flag 0x1 so that
                    // the next pass applies the text to name again.
                    viewModelMDeviceName.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public DashboardDeviceItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: six views located through binding tags plus the container located by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DashboardDeviceItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Bindings map to the views as 5 connection image, 2 content layout, 6 container, 1 device
        // icon, 4 name and 3 type. The 4 is the number of observable slots (ids 0 to 3) that
        // updateRegistration uses.
        super(bindingComponent, root, 4
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the binding tags from the views that mapBindings found by tag.
        this.connectionImage.setTag(null);
        this.contentLayout.setTag(null);
        this.deviceIcon.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.name.setTag(null);
        this.type.setTag(null);
        // Tags the root with this binding so that a later bind on the same view can find the
        // existing binding.
        setRootTag(root);
        // listeners
        mCallback15 = new OnClickListener(this, 3);
        mCallback13 = new OnClickListener(this, 1);
        mCallback14 = new OnClickListener(this, 2);
        // Sets only flag 0x20 and schedules the first pass, which installs the listeners and the
        // text watcher and reads every view model value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough because every mask tested in executeBindings includes
                // 0x20. It also replaces the initial value that has every bit set.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until the first executeBindings, because the flags
            // start non-zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 86 is accepted; any other id leaves the binding untouched and reports
        // false.
        if (86 == variableId) {
            setViewModel((com.galroto.wifi.lifebooster.dashboard.DashboardDeviceViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.galroto.wifi.lifebooster.dashboard.DashboardDeviceViewModel ViewModel) {
        // Moves the slot-3 listener from the old view model to the new one, or drops it for null,
        // so that notifications from the new object reach onChangeViewModel.
        updateRegistration(3, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 0x8 is part of every value mask, so a new view model refreshes name, type, icon
            // and alpha together.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Switches on the slot number given to updateRegistration; a handled change sets a bit and
        // returns true, which lets the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMDeviceName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelMDeviceType((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelMDeviceConnectionTypeImage((androidx.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeViewModel((com.galroto.wifi.lifebooster.dashboard.DashboardDeviceViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMDeviceName(androidx.databinding.ObservableField<java.lang.String> MDeviceName, int fieldId) {
        // Only BR._all, the whole-object notification, marks the name dirty; any other field id
        // returns false and causes no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMDeviceType(androidx.databinding.ObservableField<java.lang.Integer> MDeviceType, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMDeviceConnectionTypeImage(androidx.databinding.ObservableInt MDeviceConnectionTypeImage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.galroto.wifi.lifebooster.dashboard.DashboardDeviceViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 34) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives during the pass sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelDeviceNameGet = null;
        float viewModelIsActiveFloat1Point0F = 0;
        com.galroto.wifi.lifebooster.dashboard.DashboardDeviceViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelMDeviceName = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelMDeviceType = null;
        androidx.databinding.ObservableInt viewModelMDeviceConnectionTypeImage = null;
        int deviceTypeGet = 0;
        java.lang.Integer viewModelMDeviceTypeGet = null;
        int viewModelMDeviceConnectionTypeImageGet = 0;
        boolean viewModelIsActive = false;

        // 0x3f covers flags 0 to 5; when none of them is set, no value needs reading.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x29 is the name field (0x1), a new view model (0x8) or invalidateAll (0x20).
            if ((dirtyFlags & 0x29L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mDeviceName
                        viewModelMDeviceName = viewModel.mDeviceName;
                    }
                    // Re-registers slot 0 on whichever field is current, null included, so that
                    // swapping the view model stops observing the old field.
                    updateRegistration(0, viewModelMDeviceName);


                    if (viewModelMDeviceName != null) {
                        // read viewModel.mDeviceName.get()
                        viewModelDeviceNameGet = viewModelMDeviceName.get();
                    }
            }
            // 0x2a is the type field (0x2), a new view model or invalidateAll.
            if ((dirtyFlags & 0x2aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mDeviceType
                        viewModelMDeviceType = viewModel.mDeviceType;
                    }
                    updateRegistration(1, viewModelMDeviceType);


                    if (viewModelMDeviceType != null) {
                        // read viewModel.mDeviceType.get()
                        viewModelMDeviceTypeGet = viewModelMDeviceType.get();
                    }


                    // string resource id of the device type, 0 when unset
                    deviceTypeGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelMDeviceTypeGet);
            }
            // 0x38 is isActive (0x10), a new view model or invalidateAll. No observable is
            // registered here, so isActive changes arrive only through the view model's own
            // property notifications.
            if ((dirtyFlags & 0x38L) != 0) {


                    // read viewModel.isActive
                    viewModelIsActive = viewModel != null ? viewModel.getIsActive() : false;
                if((dirtyFlags & 0x38L) != 0) {
                    if(viewModelIsActive) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read viewModel.isActive ? 1.0f : 0.25f
                    viewModelIsActiveFloat1Point0F = (viewModelIsActive) ? (1.0f) : (0.25f);
            }
            // 0x2c is the connection image (0x4), a new view model or invalidateAll; a null view
            // model or field leaves the resource id at 0.
            if ((dirtyFlags & 0x2cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mDeviceConnectionTypeImage
                        viewModelMDeviceConnectionTypeImage = viewModel.mDeviceConnectionTypeImage;
                    }
                    updateRegistration(2, viewModelMDeviceConnectionTypeImage);


                    if (viewModelMDeviceConnectionTypeImage != null) {
                        // read viewModel.mDeviceConnectionTypeImage.get()
                        viewModelMDeviceConnectionTypeImageGet = viewModelMDeviceConnectionTypeImage.get();
                    }
            }
        }

        if ((dirtyFlags & 0x2cL) != 0) {

            // The raw int goes to the app's setImageResource adapter, which decides how an id of 0
            // is handled.
            com.galroto.wifi.lifebooster.DataBindingAdapters.setImageResource(this.connectionImage, viewModelMDeviceConnectionTypeImageGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // api target 11

            if (getBuildSdkInt() >= 11) {

                // For example, an inactive device, or a row with no view model, draws both icons
                // at 0.25 opacity; an active device draws them at 1.0.
                this.connectionImage.setAlpha((float) viewModelIsActiveFloat1Point0F);
                this.deviceIcon.setAlpha((float) viewModelIsActiveFloat1Point0F);
            }
        }
        // Listeners and the text watcher are installed only on the full invalidate pass because
        // they do not depend on the view model; the click handlers read mViewModel only when a
        // click happens.
        if ((dirtyFlags & 0x20L) != 0) {

            this.contentLayout.setOnClickListener(mCallback14);
            this.deviceIcon.setOnClickListener(mCallback13);
            // Only nameandroidTextAttrChanged is passed, so edits to name are reported back
            // through the inverse listener and through nothing else.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.name, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, nameandroidTextAttrChanged);
            this.type.setOnClickListener(mCallback15);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            // TextViewBindingAdapter skips text that has not changed, so the value that the
            // inverse listener just wrote back does not reset the field.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, viewModelDeviceNameGet);
        }
        if ((dirtyFlags & 0x2aL) != 0) {

            this.type.setText(deviceTypeGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.galroto.wifi.lifebooster.dashboard.DashboardDeviceViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Source ids 1, 2 and 3 come from the deviceIcon, contentLayout and type listeners. All
        // three make the same dashboardItemClicked call, and a click with no view model does
        // nothing.
        switch(sourceId) {
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.dashboardItemClicked();
                }
                break;
            }
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.dashboardItemClicked();
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.dashboardItemClicked();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.mDeviceName
        flag 1 (0x2L): viewModel.mDeviceType
        flag 2 (0x4L): viewModel.mDeviceConnectionTypeImage
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): viewModel.isActive
        flag 5 (0x20L): invalidateAll
        flag 6 (0x40L): viewModel.isActive ? 1.0f : 0.25f (inactive)
        flag 7 (0x80L): viewModel.isActive ? 1.0f : 0.25f (active)
    flag mapping end*/
}
