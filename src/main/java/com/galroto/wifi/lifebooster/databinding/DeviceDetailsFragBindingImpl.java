/*
 * Binds one device-details screen to a DeviceViewModel: 14 views are mapped from the root, nine
 * observable sources are watched, and a bitmask records which view-model values changed. Each
 * change path (setViewModel, invalidateAll, or onFieldChange with its helpers) only sets bits in
 * mDirtyFlags under the object lock and asks for a rebind. executeBindings then takes and clears
 * the mask, re-reads only the getters whose bits are set, and pushes the results into views
 * through setters and DataBindingAdapters. Clicks reach the view model in two ways: six fixed
 * callbacks that read mViewModel at click time, and four cached listener objects that hold the
 * view model directly and are rebuilt whenever it is replaced.
 */
package com.galroto.wifi.lifebooster.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Implements OnClickListener.Listener so that the six numbered click callbacks built in the
 * constructor can all call back into _internalCallbackOnClick with their own source id.
 */
public class DeviceDetailsFragBindingImpl extends DeviceDetailsFragBinding implements com.galroto.wifi.lifebooster.generated.callback.OnClickListener.Listener {

    /**
     * Both tables stay null: there are no included layouts and no views located only by id, so
     * mapBindings finds all 14 views through the layout's binding tags.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback35;
    /**
     * The six callbacks are created once in the constructor with source ids 1 to 6 and attached
     * once, on the full-rebind bit; mCallback31 through mCallback36 match ids 1 through 6 in order
     * (31 is 1, 36 is 6).
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback36;
    @Nullable
    private final android.view.View.OnClickListener mCallback32;
    @Nullable
    private final android.view.View.OnClickListener mCallback31;
    @Nullable
    private final android.view.View.OnClickListener mCallback33;
    @Nullable
    private final android.view.View.OnClickListener mCallback34;
    /**
     * The four cached listener objects are created lazily in executeBindings and then reused; each
     * rebind only swaps the view model they hold through setValue.
     */
    @Nullable
    private OnClickListenerImpl mViewModelOnIdentifyPressAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl1 mViewModelOnFlowHeaterUnblockPressAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl2 mViewModelOnCalibrationPressAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl3 mViewModelOnNotificationsPressAndroidViewViewOnClickListener;

    /**
     * Public entry point: mapBindings walks the root and fills an array of 14 slots, one per bound
     * view, which the private constructor then casts into typed fields.
     */
    public DeviceDetailsFragBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    /**
     * The bindings array order is fixed by the layout: slot 0 is the root LinearLayout and slots 1
     * to 13 are the child views handed to the superclass constructor in the order it expects.
     */
    private DeviceDetailsFragBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 passed here is the number of local observable slots; it has to match the ids 0 to
        // 8 used by updateRegistration and onFieldChange, or registrations would go out of range.
        super(bindingComponent, root, 9
            , (com.galroto.wifi.lifebooster.utils.DeviceDetailsItem) bindings[12]
            , (com.galroto.wifi.lifebooster.utils.DeviceDetailsItem) bindings[9]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (com.galroto.wifi.lifebooster.utils.DeviceDetailsItem) bindings[13]
            , (android.widget.ImageView) bindings[4]
            , (com.galroto.wifi.lifebooster.utils.DeviceDetailsItem) bindings[11]
            , (com.galroto.wifi.lifebooster.utils.DeviceDetailsItem) bindings[10]
            , (com.galroto.wifi.lifebooster.utils.DeviceDetailsItem) bindings[6]
            , (com.galroto.wifi.lifebooster.utils.DeviceDetailsItem) bindings[5]
            , (com.galroto.wifi.lifebooster.utils.DeviceDetailsItem) bindings[7]
            , (com.galroto.wifi.lifebooster.utils.DeviceDetailsItem) bindings[8]
            );
        // Tags used by mapBindings to find the views are cleared once each view has been captured,
        // so the views' tags are free for other use.
        this.calibration.setTag(null);
        this.connection.setTag(null);
        this.deviceIcon.setTag(null);
        this.deviceName.setTag(null);
        this.deviceUserName.setTag(null);
        this.identify.setTag(null);
        this.imageEdit.setTag(null);
        // The root LinearLayout is not exposed by the superclass, so it is stored here only to
        // clear its tag.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.notification.setTag(null);
        this.security.setTag(null);
        this.settings.setTag(null);
        this.unblockFlowHeater.setTag(null);
        this.userDefinedColors.setTag(null);
        this.workType.setTag(null);
        // Stores this binding on the root view so that code holding only the view can look up its
        // binding.
        setRootTag(root);
        // listeners
        mCallback35 = new com.galroto.wifi.lifebooster.generated.callback.OnClickListener(this, 5);
        // The numeric argument is the source id that _internalCallbackOnClick switches on;
        // changing one here without changing the matching case would send the click to the wrong
        // view-model method.
        mCallback36 = new com.galroto.wifi.lifebooster.generated.callback.OnClickListener(this, 6);
        mCallback32 = new com.galroto.wifi.lifebooster.generated.callback.OnClickListener(this, 2);
        mCallback31 = new com.galroto.wifi.lifebooster.generated.callback.OnClickListener(this, 1);
        mCallback33 = new com.galroto.wifi.lifebooster.generated.callback.OnClickListener(this, 3);
        mCallback34 = new com.galroto.wifi.lifebooster.generated.callback.OnClickListener(this, 4);
        // Called last, after every view field is assigned, because the rebind it schedules will
        // write to all of them.
        invalidateAll();
    }

    /**
     * Forces a full refresh by setting only bit 0x100000; every mask tested in executeBindings
     * includes that bit, so each value is re-read and each view is written, and the six fixed
     * click callbacks are attached only under this bit.
     */
    @Override
    public void invalidateAll() {
        // Assignment, not OR, is enough here because 0x100000 already covers every other bit's
        // work; it also replaces the all-ones starting value of mDirtyFlags the first time the
        // constructor calls it.
        synchronized(this) {
                mDirtyFlags = 0x100000L;
        }
        // requestRebind schedules executeBindings rather than running it, so several changes that
        // arrive close together are merged into one pass.
        requestRebind();
    }

    /**
     * Reports pending work while any dirty bit is still set; since there are no included bindings,
     * the binding's own mask is the only thing to check.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Generic setter used when the variable is set by id; only id 86 is accepted, and any other id
     * leaves the binding unchanged and returns false so the caller knows the variable does not
     * belong to this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 86: viewModel
        if (86 == variableId) {
            // The cast fails with ClassCastException if a non-DeviceViewModel object is passed for
            // id 86; null passes the cast and clears the view model.
            setViewModel((com.galroto.wifi.lifebooster.device.DeviceViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Replaces the bound view model: it starts listening to the new one, marks bit 0x80, which is
     * included in every view-model mask in executeBindings, and schedules a rebind.
     */
    @Override
    public void setViewModel(@Nullable com.galroto.wifi.lifebooster.device.DeviceViewModel ViewModel) {
        // Local slot 7 watches the view model itself, so its property-change events arrive in
        // onFieldChange case 7; registering a new object in the slot moves the listener off the
        // previous view model.
        updateRegistration(7, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x80 makes executeBindings re-read every getter and rebuild the four cached
            // listeners against the new view model.
            mDirtyFlags |= 0x80L;
        }
        // Notifies observers of this binding that its viewModel property (id 86) changed, for
        // example a parent layout that binds to it.
        notifyPropertyChanged(86);
        // The rebind is scheduled, not run inline, so the new values reach the views on the next
        // binding pass.
        super.requestRebind();
    }

    /**
     * Dispatches a change event from a watched observable to the helper for its local slot; slots
     * 0 to 8 match the updateRegistration calls in executeBindings and setViewModel. Returning
     * true means a dirty bit was set and a rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each cast relies on the slot having been registered with that exact type; for example,
        // slot 1 is always an ObservableField of Integer taken from viewModel.operationModeIcon.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelNotificationsVisibility((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelOperationModeIcon((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelOperationModeLabel((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelDeviceNameSecond((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelOperationModeSubLabel((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelDeviceNameFirst((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelSecurityVisibility((androidx.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeViewModel((com.galroto.wifi.lifebooster.device.DeviceViewModel) object, fieldId);
            case 8 :
                return onChangeViewModelCalibrationVisibility((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        // An unknown slot id sets no bit and returns false, so no rebind is triggered.
        return false;
    }
    /**
     * For an ObservableBoolean or ObservableField, fieldId 0 means the whole value changed; that
     * sets bit 0x1, and executeBindings then re-reads it and updates the notification view's
     * visibility.
     */
    private boolean onChangeViewModelNotificationsVisibility(androidx.databinding.ObservableBoolean ViewModelNotificationsVisibility, int fieldId) {
        // Any other field id is ignored and leads to no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 0x2 so that only the work-type icon is recomputed, passing through safeUnbox so
     * that a null Integer becomes 0.
     */
    private boolean onChangeViewModelOperationModeIcon(androidx.databinding.ObservableField<java.lang.Integer> ViewModelOperationModeIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOperationModeLabel(androidx.databinding.ObservableField<java.lang.String> ViewModelOperationModeLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDeviceNameSecond(androidx.databinding.ObservableField<java.lang.String> ViewModelDeviceNameSecond, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOperationModeSubLabel(androidx.databinding.ObservableField<java.lang.String> ViewModelOperationModeSubLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 0x20; executeBindings then re-reads deviceNameFirst and writes it to the
     * deviceName text view.
     */
    private boolean onChangeViewModelDeviceNameFirst(androidx.databinding.ObservableField<java.lang.String> ViewModelDeviceNameFirst, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 0x40, which drives the security view's visibility; the same bit is also set when
     * the view model reports field id 57.
     */
    private boolean onChangeViewModelSecurityVisibility(androidx.databinding.ObservableBoolean ViewModelSecurityVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    // fieldId values are the generated binding ids of the view model's bindable properties
    private boolean onChangeViewModel(com.galroto.wifi.lifebooster.device.DeviceViewModel ViewModel, int fieldId) {
        // Field id 0 means every property of the view model may have changed, so bit 0x80 is set
        // and, as in setViewModel, every view-model-dependent value is refreshed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 22) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 20) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 11) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 59) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 52) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == 24) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == 46) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 47) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 14) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == 16) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        else if (fieldId == 57) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 23) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        else if (fieldId == 45) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 44) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        else if (fieldId == 12) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 32) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        // An id not listed above sets no bit and returns false, so a property this layout does not
        // display causes no rebind.
        return false;
    }
    /**
     * Marks bit 0x100 when the calibration ObservableBoolean changes, and the calibration view's
     * visibility is updated on the next pass.
     */
    private boolean onChangeViewModelCalibrationVisibility(androidx.databinding.ObservableBoolean ViewModelCalibrationVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs one binding pass: it takes a snapshot of the dirty bits, computes only the values whose
     * bits are set, then writes only the affected views. Each value is tied to its own bit plus
     * 0x80 (view model replaced) and 0x100000 (full refresh); for example, mask 0x100880 is
     * calibrationIcon 0x800 plus those two.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the mask under the lock means a change that arrives during this
        // pass sets fresh bits in mDirtyFlags and gets its own later pass, rather than being wiped
        // out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelIdentifyIcon = 0;
        int viewModelDeviceBlocked = 0;
        // Reads mViewModel once into a local so that the whole pass uses one view model even if
        // setViewModel runs on another thread meanwhile.
        com.galroto.wifi.lifebooster.device.DeviceViewModel viewModel = mViewModel;
        int viewModelCalibrationIcon = 0;
        java.lang.String viewModelOperationModeSubLabelGet = null;
        int viewModelOwnColorsIcon = 0;
        java.lang.String viewModelDeviceNameFirstGet = null;
        int viewModelSettingsImageIcon = 0;
        androidx.databinding.ObservableBoolean viewModelNotificationsVisibility = null;
        java.lang.String viewModelDeviceNameSecondGet = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelOperationModeIconGet = 0;
        int viewModelNotificationsVisibilityGetViewVISIBLEViewGONE = 0;
        int viewModelOwnColorsVisibility = 0;
        int viewModelCanChangeConnectionType = 0;
        androidx.databinding.ObservableField<java.lang.String> viewModelDeviceNameSecond = null;
        androidx.databinding.ObservableBoolean viewModelSecurityVisibility = null;
        int viewModelNotificationsIcon = 0;
        androidx.databinding.ObservableBoolean viewModelCalibrationVisibility = null;
        java.lang.String viewModelOperationModeLabelGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelOperationModeSubLabel = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelOperationModeIcon = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelDeviceNameFirst = null;
        java.lang.Integer viewModelOperationModeIconGet = null;
        int viewModelSecurityVisibilityGetViewVISIBLEViewGONE = 0;
        int viewModelCalibrationVisibilityGetViewVISIBLEViewGONE = 0;
        int viewModelDeviceImageIcon = 0;
        androidx.databinding.ObservableField<java.lang.String> viewModelOperationModeLabel = null;
        android.view.View.OnClickListener viewModelIdentifyOnClickListener = null;
        android.view.View.OnClickListener viewModelFlowHeaterUnblockOnClickListener = null;
        android.view.View.OnClickListener viewModelCalibrationOnClickListener = null;
        android.view.View.OnClickListener viewModelNotificationsOnClickListener = null;
        int viewModelConnectionTypeIcon = 0;
        int viewModelDeviceSecurityIcon = 0;
        int viewModelDeviceType = 0;
        int viewModelUnblockFlowHeaterVisibility = 0;

        // 0x1fffff covers bits 0x1 through 0x100000, so this block is skipped only when nothing is
        // dirty; the locals then keep their defaults, and the write blocks below are skipped by
        // the same test.
        if ((dirtyFlags & 0x1fffffL) != 0) {


            // With a null view model every icon and flag keeps its default of 0 or null, so icons
            // are set with 0 and each boolean-driven view becomes GONE.
            if ((dirtyFlags & 0x102080L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.ownColorsIcon
                        viewModelOwnColorsIcon = viewModel.getOwnColorsIcon();
                    }
            }
            if ((dirtyFlags & 0x180080L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.identifyIcon
                        viewModelIdentifyIcon = viewModel.getIdentifyIcon();
                    }
            }
            if ((dirtyFlags & 0x110080L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.connectionTypeIcon
                        viewModelConnectionTypeIcon = viewModel.getConnectionTypeIcon();
                    }
            }
            // 0x100081 is slot 0 (0x1) plus the view-model and full-refresh bits, so the
            // ObservableBoolean is fetched again only when it or its owner may have changed.
            if ((dirtyFlags & 0x100081L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getNotificationsVisibility()
                        viewModelNotificationsVisibility = viewModel.getNotificationsVisibility();
                    }
                    // Registration comes before get() so that a change made right after this read
                    // still reaches onFieldChange slot 0.
                    updateRegistration(0, viewModelNotificationsVisibility);


                    // A missing ObservableBoolean counts as false, so the notification view
                    // becomes View.GONE.
                    boolean viewModelNotificationsVisibilityGet = false;
                    if (viewModelNotificationsVisibility != null) {
                        // read viewModel.getNotificationsVisibility().get()
                        viewModelNotificationsVisibilityGet = viewModelNotificationsVisibility.get();
                    }
                    // Marks the chosen branch in the local copy only; mDirtyFlags, which decides
                    // future passes, is not touched.
                    if((dirtyFlags & 0x100081L) != 0) {
                        if(viewModelNotificationsVisibilityGet) {
                                dirtyFlags |= 0x4000000L;
                        }
                        else {
                                dirtyFlags |= 0x2000000L;
                        }
                    }


                    // read viewModel.getNotificationsVisibility().get() ? View.VISIBLE : View.GONE
                    viewModelNotificationsVisibilityGetViewVISIBLEViewGONE = ((viewModelNotificationsVisibilityGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // operationModeIcon is read as a public field, not through a getter, and is then
            // watched through slot 1.
            if ((dirtyFlags & 0x100082L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.operationModeIcon
                        viewModelOperationModeIcon = viewModel.operationModeIcon;
                    }
                    updateRegistration(1, viewModelOperationModeIcon);


                    // The boxed Integer may be null, either because the field holds null or
                    // because there is no view model; safeUnbox turns both cases into 0 before the
                    // value reaches setIcon.
                    if (viewModelOperationModeIcon != null) {
                        // read viewModel.operationModeIcon.get()
                        viewModelOperationModeIconGet = viewModelOperationModeIcon.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.operationModeIcon.get())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelOperationModeIconGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelOperationModeIconGet);
            }
            // The operation-mode label and sub-label are watched separately (slots 2 and 4) and
            // are written to the same workType view through two different adapters.
            if ((dirtyFlags & 0x100084L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getOperationModeLabel()
                        viewModelOperationModeLabel = viewModel.getOperationModeLabel();
                    }
                    updateRegistration(2, viewModelOperationModeLabel);


                    if (viewModelOperationModeLabel != null) {
                        // read viewModel.getOperationModeLabel().get()
                        viewModelOperationModeLabelGet = viewModelOperationModeLabel.get();
                    }
            }
            // The four listener objects depend only on which view model is bound, not on any
            // observable value, so they are rebuilt only on 0x80 or 0x100000.
            if ((dirtyFlags & 0x100080L) != 0) {

                    // Each listener is created once per binding and then reused; setValue stores
                    // the view model and returns the listener itself, or null when the view model
                    // is null, which would detach the click handler.
                    if (viewModel != null) {
                        // read viewModel::onIdentifyPress
                        viewModelIdentifyOnClickListener = (((mViewModelOnIdentifyPressAndroidViewViewOnClickListener == null) ? (mViewModelOnIdentifyPressAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnIdentifyPressAndroidViewViewOnClickListener).setValue(viewModel));
                        // read viewModel::onFlowHeaterUnblockPress
                        viewModelFlowHeaterUnblockOnClickListener = (((mViewModelOnFlowHeaterUnblockPressAndroidViewViewOnClickListener == null) ? (mViewModelOnFlowHeaterUnblockPressAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mViewModelOnFlowHeaterUnblockPressAndroidViewViewOnClickListener).setValue(viewModel));
                        // read viewModel::onCalibrationPress
                        viewModelCalibrationOnClickListener = (((mViewModelOnCalibrationPressAndroidViewViewOnClickListener == null) ? (mViewModelOnCalibrationPressAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mViewModelOnCalibrationPressAndroidViewViewOnClickListener).setValue(viewModel));
                        // read viewModel::onNotificationsPress
                        viewModelNotificationsOnClickListener = (((mViewModelOnNotificationsPressAndroidViewViewOnClickListener == null) ? (mViewModelOnNotificationsPressAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mViewModelOnNotificationsPressAndroidViewViewOnClickListener).setValue(viewModel));
                    }
            }
            if ((dirtyFlags & 0x100880L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.calibrationIcon
                        viewModelCalibrationIcon = viewModel.getCalibrationIcon();
                    }
            }
            if ((dirtyFlags & 0x140080L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.notificationsIcon
                        viewModelNotificationsIcon = viewModel.getNotificationsIcon();
                    }
            }
            if ((dirtyFlags & 0x101080L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.settingsImageIcon
                        viewModelSettingsImageIcon = viewModel.getSettingsImageIcon();
                    }
            }
            // getDeviceBlocked() is compared with exactly 1: a value of 1 shows the unblock view,
            // and any other value, such as 0 or 2, hides it with View.GONE.
            if ((dirtyFlags & 0x100480L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getDeviceBlocked()
                        viewModelDeviceBlocked = viewModel.getDeviceBlocked();
                    }


                    // read (viewModel.getDeviceBlocked()) == (1)
                    boolean viewModelDeviceBlockedInt1 = (viewModelDeviceBlocked) == (1);
                    // As with the other visibility branches, this records the chosen branch only
                    // in the local dirtyFlags copy.
                    if((dirtyFlags & 0x100480L) != 0) {
                        if(viewModelDeviceBlockedInt1) {
                                dirtyFlags |= 0x400000L;
                        }
                        else {
                                dirtyFlags |= 0x200000L;
                        }
                    }


                    // read (viewModel.getDeviceBlocked()) == (1) ? View.VISIBLE : View.GONE
                    viewModelUnblockFlowHeaterVisibility = ((viewModelDeviceBlockedInt1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // canChangeConnectionType is later passed straight to setVisibility, so the getter has
            // to return View.VISIBLE, INVISIBLE or GONE; with no view model it stays 0, which is
            // View.VISIBLE.
            if ((dirtyFlags & 0x108080L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.canChangeConnectionType
                        viewModelCanChangeConnectionType = viewModel.getCanChangeConnectionType();
                    }
            }
            if ((dirtyFlags & 0x120080L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.deviceSecurityIcon
                        viewModelDeviceSecurityIcon = viewModel.getDeviceSecurityIcon();
                    }
            }
            // Only a device type of exactly 1 shows the user-defined colors view; every other type
            // hides it.
            if ((dirtyFlags & 0x104080L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getDeviceType()
                        viewModelDeviceType = viewModel.getDeviceType();
                    }


                    // read (viewModel.getDeviceType()) == (1)
                    boolean viewModelDeviceTypeInt1 = (viewModelDeviceType) == (1);
                    if((dirtyFlags & 0x104080L) != 0) {
                        if(viewModelDeviceTypeInt1) {
                                dirtyFlags |= 0x1000000L;
                        }
                        else {
                                dirtyFlags |= 0x800000L;
                        }
                    }


                    // read (viewModel.getDeviceType()) == (1) ? View.VISIBLE : View.GONE
                    viewModelOwnColorsVisibility = ((viewModelDeviceTypeInt1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x100088L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.deviceNameSecond
                        viewModelDeviceNameSecond = viewModel.deviceNameSecond;
                    }
                    updateRegistration(3, viewModelDeviceNameSecond);


                    if (viewModelDeviceNameSecond != null) {
                        // read viewModel.deviceNameSecond.get()
                        viewModelDeviceNameSecondGet = viewModelDeviceNameSecond.get();
                    }
            }
            if ((dirtyFlags & 0x100090L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getOperationModeSubLabel()
                        viewModelOperationModeSubLabel = viewModel.getOperationModeSubLabel();
                    }
                    updateRegistration(4, viewModelOperationModeSubLabel);


                    if (viewModelOperationModeSubLabel != null) {
                        // read viewModel.getOperationModeSubLabel().get()
                        viewModelOperationModeSubLabelGet = viewModelOperationModeSubLabel.get();
                    }
            }
            if ((dirtyFlags & 0x1000a0L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.deviceNameFirst
                        viewModelDeviceNameFirst = viewModel.deviceNameFirst;
                    }
                    updateRegistration(5, viewModelDeviceNameFirst);


                    if (viewModelDeviceNameFirst != null) {
                        // read viewModel.deviceNameFirst.get()
                        viewModelDeviceNameFirstGet = viewModelDeviceNameFirst.get();
                    }
            }
            if ((dirtyFlags & 0x100280L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.deviceImageIcon
                        viewModelDeviceImageIcon = viewModel.getDeviceImageIcon();
                    }
            }
            // Security visibility follows the same pattern as notifications: it is re-registered
            // on slot 6, a missing observable counts as false, and false gives View.GONE.
            if ((dirtyFlags & 0x1000c0L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getSecurityVisibility()
                        viewModelSecurityVisibility = viewModel.getSecurityVisibility();
                    }
                    updateRegistration(6, viewModelSecurityVisibility);


                    boolean viewModelSecurityVisibilityGet = false;
                    if (viewModelSecurityVisibility != null) {
                        // read viewModel.getSecurityVisibility().get()
                        viewModelSecurityVisibilityGet = viewModelSecurityVisibility.get();
                    }
                    if((dirtyFlags & 0x1000c0L) != 0) {
                        if(viewModelSecurityVisibilityGet) {
                                dirtyFlags |= 0x40000000L;
                        }
                        else {
                                dirtyFlags |= 0x20000000L;
                        }
                    }


                    // read viewModel.getSecurityVisibility().get() ? View.VISIBLE : View.GONE
                    viewModelSecurityVisibilityGetViewVISIBLEViewGONE = ((viewModelSecurityVisibilityGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Calibration visibility uses slot 8 and bit 0x100, which onChangeViewModel also sets
            // for property id 12.
            if ((dirtyFlags & 0x100180L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getCalibrationVisibility()
                        viewModelCalibrationVisibility = viewModel.getCalibrationVisibility();
                    }
                    updateRegistration(8, viewModelCalibrationVisibility);


                    boolean viewModelCalibrationVisibilityGet = false;
                    if (viewModelCalibrationVisibility != null) {
                        // read viewModel.getCalibrationVisibility().get()
                        viewModelCalibrationVisibilityGet = viewModelCalibrationVisibility.get();
                    }
                    if((dirtyFlags & 0x100180L) != 0) {
                        if(viewModelCalibrationVisibilityGet) {
                                dirtyFlags |= 0x10000000L;
                        }
                        else {
                                dirtyFlags |= 0x8000000L;
                        }
                    }


                    // read viewModel.getCalibrationVisibility().get() ? View.VISIBLE : View.GONE
                    viewModelCalibrationVisibilityGetViewVISIBLEViewGONE = ((viewModelCalibrationVisibilityGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // Writes to views happen only after every value has been computed, and each write is
        // guarded by the same mask as its read, so a view is never given a default value that was
        // not recomputed in this pass.
        if ((dirtyFlags & 0x100080L) != 0) {

            this.calibration.setOnClickListener(viewModelCalibrationOnClickListener);
            this.identify.setOnClickListener(viewModelIdentifyOnClickListener);
            this.notification.setOnClickListener(viewModelNotificationsOnClickListener);
            this.unblockFlowHeater.setOnClickListener(viewModelFlowHeaterUnblockOnClickListener);
        }
        // Shows or hides the calibration view from the ObservableBoolean read above.
        if ((dirtyFlags & 0x100180L) != 0) {

            this.calibration.setVisibility(viewModelCalibrationVisibilityGetViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x100880L) != 0) {

            com.galroto.wifi.lifebooster.DataBindingAdapters.setIcon(this.calibration, viewModelCalibrationIcon);
            com.galroto.wifi.lifebooster.DataBindingAdapters.setIcon(this.unblockFlowHeater, viewModelCalibrationIcon);
        }
        // Mask 0x108080 pairs bit 0x8000 (property id 14) with the view-model and full-refresh
        // bits.
        if ((dirtyFlags & 0x108080L) != 0) {

            this.connection.setVisibility(viewModelCanChangeConnectionType);
        }
        // Only a full refresh attaches the six fixed callbacks; they look up mViewModel when
        // clicked, so replacing the view model later does not require attaching them again.
        if ((dirtyFlags & 0x100000L) != 0) {

            this.connection.setOnClickListener(mCallback35);
            this.imageEdit.setOnClickListener(mCallback31);
            this.security.setOnClickListener(mCallback36);
            this.settings.setOnClickListener(mCallback32);
            this.userDefinedColors.setOnClickListener(mCallback33);
            this.workType.setOnClickListener(mCallback34);
        }
        // Applies the connection-type icon through the app's own setIcon adapter.
        if ((dirtyFlags & 0x110080L) != 0) {

            com.galroto.wifi.lifebooster.DataBindingAdapters.setIcon(this.connection, viewModelConnectionTypeIcon);
        }
        if ((dirtyFlags & 0x100280L) != 0) {

            com.galroto.wifi.lifebooster.DataBindingAdapters.setImageResource(this.deviceIcon, viewModelDeviceImageIcon);
        }
        // TextViewBindingAdapter.setText is used rather than TextView.setText; the value may be
        // null when there is no view model or no ObservableField.
        if ((dirtyFlags & 0x1000a0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.deviceName, viewModelDeviceNameFirstGet);
        }
        if ((dirtyFlags & 0x100088L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.deviceUserName, viewModelDeviceNameSecondGet);
        }
        if ((dirtyFlags & 0x180080L) != 0) {

            com.galroto.wifi.lifebooster.DataBindingAdapters.setIcon(this.identify, viewModelIdentifyIcon);
        }
        // The notification view gets both its visibility (bit 0x1) and its icon (bit 0x40000),
        // from two separate values with separate masks.
        if ((dirtyFlags & 0x100081L) != 0) {

            this.notification.setVisibility(viewModelNotificationsVisibilityGetViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x140080L) != 0) {

            com.galroto.wifi.lifebooster.DataBindingAdapters.setIcon(this.notification, viewModelNotificationsIcon);
        }
        if ((dirtyFlags & 0x1000c0L) != 0) {

            this.security.setVisibility(viewModelSecurityVisibilityGetViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x120080L) != 0) {

            com.galroto.wifi.lifebooster.DataBindingAdapters.setIcon(this.security, viewModelDeviceSecurityIcon);
        }
        if ((dirtyFlags & 0x101080L) != 0) {

            com.galroto.wifi.lifebooster.DataBindingAdapters.setIcon(this.settings, viewModelSettingsImageIcon);
        }
        // Applies the deviceBlocked == 1 result computed above.
        if ((dirtyFlags & 0x100480L) != 0) {

            this.unblockFlowHeater.setVisibility(viewModelUnblockFlowHeaterVisibility);
        }
        if ((dirtyFlags & 0x102080L) != 0) {

            com.galroto.wifi.lifebooster.DataBindingAdapters.setIcon(this.userDefinedColors, viewModelOwnColorsIcon);
        }
        // Applies the deviceType == 1 result to the user-defined colors view.
        if ((dirtyFlags & 0x104080L) != 0) {

            this.userDefinedColors.setVisibility(viewModelOwnColorsVisibility);
        }
        // The workType view receives three separate values: the icon (bit 0x2), the label (bit
        // 0x4) and the sub-label (bit 0x10); each one is written only when its own slot or the
        // view model changes.
        if ((dirtyFlags & 0x100082L) != 0) {

            com.galroto.wifi.lifebooster.DataBindingAdapters.setIcon(this.workType, androidxDatabindingViewDataBindingSafeUnboxViewModelOperationModeIconGet);
        }
        // setLabelValue and setNameValue are app adapters that take the workType view and the
        // label text.
        if ((dirtyFlags & 0x100084L) != 0) {

            com.galroto.wifi.lifebooster.DataBindingAdapters.setLabelValue(this.workType, viewModelOperationModeLabelGet);
        }
        if ((dirtyFlags & 0x100090L) != 0) {

            com.galroto.wifi.lifebooster.DataBindingAdapters.setNameValue(this.workType, viewModelOperationModeSubLabelGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the number given to each callback in the constructor: 1 imageEdit, 2
        // settings, 3 userDefinedColors, 4 workType, 5 connection and 6 security. Each case reads
        // mViewModel when the click happens, and does nothing if no view model is bound.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // localFieldViewModel
                com.galroto.wifi.lifebooster.device.DeviceViewModel viewModel = mViewModel;
                // localFieldViewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // The local copy is checked and then used, so a concurrent setViewModel(null)
                // cannot turn into a NullPointerException between the check and the call.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Source id 1 comes from imageEdit, so tapping the edit image asks the view
                    // model to change the user name.
                    viewModel.changeUserName();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // localFieldViewModel
                com.galroto.wifi.lifebooster.device.DeviceViewModel viewModel = mViewModel;
                // localFieldViewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Source id 2 is the settings view.
                    viewModel.showSettings();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // localFieldViewModel
                com.galroto.wifi.lifebooster.device.DeviceViewModel viewModel = mViewModel;
                // localFieldViewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Source id 3 is the user-defined colors view, which is visible only when the
                    // device type is 1.
                    viewModel.navigateToUserDefinedColors();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // localFieldViewModel
                com.galroto.wifi.lifebooster.device.DeviceViewModel viewModel = mViewModel;
                // localFieldViewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Source id 4 is the workType view, which also shows the operation mode icon,
                    // label and sub-label.
                    viewModel.changeWorkType();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // localFieldViewModel
                com.galroto.wifi.lifebooster.device.DeviceViewModel viewModel = mViewModel;
                // localFieldViewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Source id 5 is the connection view, whose visibility comes straight from
                    // getCanChangeConnectionType().
                    viewModel.showConnection();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // localFieldViewModel
                com.galroto.wifi.lifebooster.device.DeviceViewModel viewModel = mViewModel;
                // localFieldViewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Source id 6 is the security view, which is only clickable while its
                    // visibility observable keeps it shown.
                    viewModel.showSecurity();
                }
                break;
            }
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Holds the view model the listener forwards to; it is set only through setValue, and
         * executeBindings never attaches the listener while the value is null.
         */
        private com.galroto.wifi.lifebooster.device.DeviceViewModel value;
        /**
         * Returning null for a null view model lets executeBindings pass the result straight to
         * setOnClickListener, which removes the click handler instead of attaching one that would
         * fail.
         */
        public OnClickListenerImpl setValue(com.galroto.wifi.lifebooster.device.DeviceViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to onIdentifyPress on the view model stored by the most
            // recent setValue.
            this.value.onIdentifyPress(arg0);
        }
    }
    /**
     * Same pattern as OnClickListenerImpl, used for the unblock flow heater view; its onClick
     * forwards the clicked view to onFlowHeaterUnblockPress.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.galroto.wifi.lifebooster.device.DeviceViewModel value;
        public OnClickListenerImpl1 setValue(com.galroto.wifi.lifebooster.device.DeviceViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onFlowHeaterUnblockPress(arg0);
        }
    }
    /**
     * Same pattern, used for the calibration view; its onClick forwards the clicked view to
     * onCalibrationPress.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.galroto.wifi.lifebooster.device.DeviceViewModel value;
        public OnClickListenerImpl2 setValue(com.galroto.wifi.lifebooster.device.DeviceViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onCalibrationPress(arg0);
        }
    }
    /**
     * Same pattern, used for the notification view; its onClick forwards the clicked view to
     * onNotificationsPress.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private com.galroto.wifi.lifebooster.device.DeviceViewModel value;
        public OnClickListenerImpl3 setValue(com.galroto.wifi.lifebooster.device.DeviceViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onNotificationsPress(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
