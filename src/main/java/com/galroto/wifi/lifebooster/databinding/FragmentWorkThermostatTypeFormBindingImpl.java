/*
 * Connects a 21-view form layout to a SocketLinkDuoWorkTypeFormViewModel in both directions. Nine
 * observables are registered under local slots 0 to 8: eight fields of the view model, plus the
 * view model itself at slot 8. A change sets one bit in mDirtyFlags and requests a rebind, and
 * executeBindings then reads only the dirty values and pushes checked states, visibilities and
 * click listeners to the views. In the other direction, inverse listeners copy each compound
 * button's checked state back into its ObservableBoolean. Clicks go either to generated callbacks
 * dispatched by id through _internalCallbackOnClick or to small listener classes that hold the
 * view model. The int workTypeType decides which rows show, and every read or write of mDirtyFlags
 * is guarded by synchronizing on the binding.
 */
package com.galroto.wifi.lifebooster.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galroto.wifi.lifebooster.R;

/**
 * Implements the generated Listener interface so the three callbacks built in the constructor can
 * route clicks back into _internalCallbackOnClick by their source id.
 */
public class FragmentWorkThermostatTypeFormBindingImpl extends FragmentWorkThermostatTypeFormBinding implements com.galroto.wifi.lifebooster.generated.callback.OnClickListener.Listener {

    /**
     * Null because mapBindings has no included layouts to resolve for this form.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 11 to 20 of the bindings array; the views at slots 0 to 10 have no
     * entry here and are located through their binding tags instead.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scrollView, 11);
        sViewsWithIds.put(R.id.hours_picker, 12);
        sViewsWithIds.put(R.id.time_on_label, 13);
        sViewsWithIds.put(R.id.time_on, 14);
        sViewsWithIds.put(R.id.time_off_label, 15);
        sViewsWithIds.put(R.id.time_off, 16);
        sViewsWithIds.put(R.id.weekdays, 17);
        sViewsWithIds.put(R.id.buttons, 18);
        sViewsWithIds.put(R.id.add_cyclic, 19);
        sViewsWithIds.put(R.id.cancel_button, 20);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * mboundView2 only ever receives a visibility, shown when the work type is 3; mboundView5 to
     * mboundView9 are radio buttons whose checked state is bound in both directions.
     */
    @NonNull
    private final android.view.View mboundView2;
    @NonNull
    private final android.widget.RadioButton mboundView5;
    @NonNull
    private final android.widget.RadioButton mboundView6;
    @NonNull
    private final android.widget.RadioButton mboundView7;
    @NonNull
    private final android.widget.RadioButton mboundView8;
    @NonNull
    private final android.widget.RadioButton mboundView9;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback27;
    @Nullable
    private final android.view.View.OnClickListener mCallback25;
    @Nullable
    private final android.view.View.OnClickListener mCallback26;
    /**
     * Listener objects cached across rebinds: each is created once in executeBindings and
     * afterwards only re-pointed at the current view model.
     */
    private OnClickListenerImpl mViewModelOnSetOutputFastAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mViewModelOnClickSmartLightAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mViewModelOnSetOutputSlowAndroidViewViewOnClickListener;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener mboundView5androidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Fires when mboundView5's checked state changes, through the listener installed under the
        // 0x200 flag, and writes that state into isSmartLightWhite; if the value changed, the
        // field notifies slot 3, which sets bit 0x8 and schedules a rebind.
        @Override
        public void onChange() {
            // Inverse of viewModel.isSmartLightWhite.get()
            //         is viewModel.isSmartLightWhite.set((boolean) callbackArg_0)
            boolean callbackArg_0 = mboundView5.isChecked();
            // localize variables for thread safety
            com.galroto.wifi.lifebooster.socketduo.creator.time.SocketLinkDuoWorkTypeFormViewModel viewModel = mViewModel;
            // With no view model, or a null field, the user's toggle is not stored anywhere.
            if (viewModel != null) {
                androidx.databinding.ObservableBoolean viewModelIsSmartLightWhite = viewModel.isSmartLightWhite;
                if (viewModelIsSmartLightWhite != null) {
                    viewModelIsSmartLightWhite.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Same pattern for mboundView6, writing isSmartLightWhiteBlue, whose change comes back as bit
     * 0x4.
     */
    private androidx.databinding.InverseBindingListener mboundView6androidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.isSmartLightWhiteBlue.get()
            //         is viewModel.isSmartLightWhiteBlue.set((boolean) callbackArg_0)
            boolean callbackArg_0 = mboundView6.isChecked();
            // localize variables for thread safety
            com.galroto.wifi.lifebooster.socketduo.creator.time.SocketLinkDuoWorkTypeFormViewModel viewModel = mViewModel;
            if (viewModel != null) {
                androidx.databinding.ObservableBoolean viewModelIsSmartLightWhiteBlue = viewModel.isSmartLightWhiteBlue;
                if (viewModelIsSmartLightWhiteBlue != null) {
                    viewModelIsSmartLightWhiteBlue.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Same pattern for mboundView7, writing isSmartLightBlue, whose change comes back as bit 0x1.
     */
    private androidx.databinding.InverseBindingListener mboundView7androidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.isSmartLightBlue.get()
            //         is viewModel.isSmartLightBlue.set((boolean) callbackArg_0)
            boolean callbackArg_0 = mboundView7.isChecked();
            // localize variables for thread safety
            com.galroto.wifi.lifebooster.socketduo.creator.time.SocketLinkDuoWorkTypeFormViewModel viewModel = mViewModel;
            if (viewModel != null) {
                androidx.databinding.ObservableBoolean viewModelIsSmartLightBlue = viewModel.isSmartLightBlue;
                if (viewModelIsSmartLightBlue != null) {
                    viewModelIsSmartLightBlue.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Same pattern for mboundView8, writing isOutputFast, whose change comes back as bit 0x40.
     */
    private androidx.databinding.InverseBindingListener mboundView8androidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.isOutputFast.get()
            //         is viewModel.isOutputFast.set((boolean) callbackArg_0)
            boolean callbackArg_0 = mboundView8.isChecked();
            // localize variables for thread safety
            com.galroto.wifi.lifebooster.socketduo.creator.time.SocketLinkDuoWorkTypeFormViewModel viewModel = mViewModel;
            if (viewModel != null) {
                androidx.databinding.ObservableBoolean viewModelIsOutputFast = viewModel.isOutputFast;
                if (viewModelIsOutputFast != null) {
                    viewModelIsOutputFast.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Same pattern for mboundView9, writing isOutputSlow, whose change comes back as bit 0x10.
     */
    private androidx.databinding.InverseBindingListener mboundView9androidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.isOutputSlow.get()
            //         is viewModel.isOutputSlow.set((boolean) callbackArg_0)
            boolean callbackArg_0 = mboundView9.isChecked();
            // localize variables for thread safety
            com.galroto.wifi.lifebooster.socketduo.creator.time.SocketLinkDuoWorkTypeFormViewModel viewModel = mViewModel;
            if (viewModel != null) {
                androidx.databinding.ObservableBoolean viewModelIsOutputSlow = viewModel.isOutputSlow;
                if (viewModelIsOutputSlow != null) {
                    viewModelIsOutputSlow.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Same pattern for smartLight, writing isSmartLightEnabled (bit 0x2); that flag also decides
     * whether smartLightColors shows when the work type is 3.
     */
    private androidx.databinding.InverseBindingListener smartLightandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.isSmartLightEnabled.get()
            //         is viewModel.isSmartLightEnabled.set((boolean) callbackArg_0)
            boolean callbackArg_0 = smartLight.isChecked();
            // localize variables for thread safety
            com.galroto.wifi.lifebooster.socketduo.creator.time.SocketLinkDuoWorkTypeFormViewModel viewModel = mViewModel;
            if (viewModel != null) {
                androidx.databinding.ObservableBoolean viewModelIsSmartLightEnabled = viewModel.isSmartLightEnabled;
                if (viewModelIsSmartLightEnabled != null) {
                    viewModelIsSmartLightEnabled.set(callbackArg_0);
                }
            }
        }
    };

    /**
     * One bit per thing to refresh: 0x1 to 0x80 for the eight observable fields in slot order,
     * 0x100 for the view model and 0x200 for a full rebind. It starts as all ones, but
     * invalidateAll in the constructor overwrites it with 0x200.
     */
    private long mDirtyFlags = -1L;

    /**
     * Finds all 21 views of the inflated layout in one pass and hands the resulting array to the
     * private constructor.
     */
    public FragmentWorkThermostatTypeFormBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private FragmentWorkThermostatTypeFormBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 is the number of observable slots (local ids 0 to 8) the base class tracks; the
        // array entries that follow fill the named view fields held by the base class.
        super(bindingComponent, root, 9
            , (android.widget.Button) bindings[19]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.Button) bindings[20]
            , (com.galroto.wifi.lifebooster.common.ui.widget.minmaxpicker.view.MinMaxTimePicker) bindings[12]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ProgressBar) bindings[10]
            , (android.widget.ScrollView) bindings[11]
            , (android.widget.CheckBox) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (com.galroto.wifi.lifebooster.utils.TimerItem) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (com.galroto.wifi.lifebooster.utils.TimerItem) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (com.galroto.wifi.lifebooster.common.ui.widget.weekday.WeekdaySelector) bindings[17]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing each tag removes the marker mapBindings used to locate the view.
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.view.View) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView5 = (android.widget.RadioButton) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.RadioButton) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.RadioButton) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.RadioButton) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.RadioButton) bindings[9];
        this.mboundView9.setTag(null);
        this.periodOnOff.setTag(null);
        this.progressBar.setTag(null);
        this.smartLight.setTag(null);
        this.smartLightColors.setTag(null);
        // Stores this binding on the root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // listeners
        mCallback27 = new com.galroto.wifi.lifebooster.generated.callback.OnClickListener(this, 3);
        // The int given to each callback is the source id that _internalCallbackOnClick switches
        // on: 1 calls onSetSmartLightWhite, 2 calls onSetSmartLightWhiteBlue and 3 calls
        // onSetSmartLightBlue; executeBindings attaches them to mboundView5, 6 and 7.
        mCallback25 = new com.galroto.wifi.lifebooster.generated.callback.OnClickListener(this, 1);
        mCallback26 = new com.galroto.wifi.lifebooster.generated.callback.OnClickListener(this, 2);
        // Guarantees that the first executeBindings sets every view, including the listeners that
        // are installed only under 0x200.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x200 is part of every mask executeBindings tests,
                // so this one bit refreshes everything, and it is the only bit that installs the
                // fixed click callbacks and inverse listeners.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one added by a field change while bindings
            // are running.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only this one variable id is accepted; any other id returns false so the caller can tell
        // that the layout has no such variable.
        if (86 == variableId) {
            setViewModel((com.galroto.wifi.lifebooster.socketduo.creator.time.SocketLinkDuoWorkTypeFormViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galroto.wifi.lifebooster.socketduo.creator.time.SocketLinkDuoWorkTypeFormViewModel ViewModel) {
        // Registers the view model itself as slot 8, replacing whatever was registered there
        // before, so its property notifications reach onFieldChange case 8.
        updateRegistration(8, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x100 is in every mask except the 0x200-only block. Swapping the view model
            // therefore rereads every field and re-registers all eight observables against the new
            // instance.
            mDirtyFlags |= 0x100L;
        }
        // Notifies observers of this binding that the variable changed, using the same id that
        // setVariable accepts.
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps a registration slot back to the handler for that field; the slot numbers match the
        // updateRegistration calls in executeBindings and setViewModel. A true result means a bit
        // was set and a rebind is wanted.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsSmartLightBlue((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelIsSmartLightEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelIsSmartLightWhiteBlue((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelIsSmartLightWhite((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelIsOutputSlow((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModelShowUIProgressbar((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeViewModelIsOutputFast((androidx.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeViewModelWorkTypeType((androidx.databinding.ObservableInt) object, fieldId);
            case 8 :
                return onChangeViewModel((com.galroto.wifi.lifebooster.socketduo.creator.time.SocketLinkDuoWorkTypeFormViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler sets a single bit equal to 1 shifted left by its slot number, so slot 0 gives
     * 0x1, slot 7 gives 0x80 and slot 8 gives 0x100.
     */
    private boolean onChangeViewModelIsSmartLightBlue(androidx.databinding.ObservableBoolean ViewModelIsSmartLightBlue, int fieldId) {
        // Field id 0 is the whole-object change an observable reports when it is set; any other id
        // is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsSmartLightEnabled(androidx.databinding.ObservableBoolean ViewModelIsSmartLightEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsSmartLightWhiteBlue(androidx.databinding.ObservableBoolean ViewModelIsSmartLightWhiteBlue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsSmartLightWhite(androidx.databinding.ObservableBoolean ViewModelIsSmartLightWhite, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsOutputSlow(androidx.databinding.ObservableBoolean ViewModelIsOutputSlow, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowUIProgressbar(androidx.databinding.ObservableBoolean ViewModelShowUIProgressbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsOutputFast(androidx.databinding.ObservableBoolean ViewModelIsOutputFast, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelWorkTypeType(androidx.databinding.ObservableInt ViewModelWorkTypeType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.galroto.wifi.lifebooster.socketduo.creator.time.SocketLinkDuoWorkTypeFormViewModel ViewModel, int fieldId) {
        // A whole-object change of the view model rereads everything, exactly as setViewModel
        // does.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        // the view model's showUIProgressbar property changed
        else if (fieldId == 64) {
            // Only the progress-bar bit is set, so a notification for this property rereads
            // getShowUIProgressbar without touching the other views.
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock, so a change arriving mid-binding sets a
        // fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.galroto.wifi.lifebooster.socketduo.creator.time.SocketLinkDuoWorkTypeFormViewModel viewModel = mViewModel;
        // These defaults are what reaches the views when the view model or one of its fields is
        // null, for example an unchecked button.
        boolean viewModelIsSmartLightBlueGet = false;
        androidx.databinding.ObservableBoolean viewModelIsSmartLightEnabled = null;
        boolean viewModelIsSmartLightEnabledGet = false;
        OnClickListenerImpl viewModelOnSetOutputFast = null;
        OnClickListenerImpl1 viewModelOnClickSmartLight = null;
        OnClickListenerImpl2 viewModelOnSetOutputSlow = null;
        boolean viewModelIsSmartLightWhiteBlueGet = false;
        boolean viewModelIsSmartLightWhiteGet = false;
        boolean viewModelIsOutputSlowGet = false;
        int viewModelShowUIProgressbarViewVISIBLEViewGONE = 0;
        boolean viewModelIsOutputFastGet = false;
        boolean viewModelWorkTypeTypeIsThree = false;
        int viewModelWorkTypeTypeThreeViewVISIBLEViewGONE = 0;
        int viewModelWorkTypeTypeFourViewGONEViewVISIBLE = 0;
        int viewModelWorkTypeTypeFourViewVISIBLEViewGONE = 0;
        int smartLightColorsVisibility = 0;

        // The whole read phase is skipped when none of the ten source bits is set. Each inner mask
        // pairs one field's bit with 0x300 (view model swapped or full rebind); for example, 0x301
        // is 0x200, 0x100 and 0x1.
        if ((dirtyFlags & 0x3ffL) != 0) {


            if ((dirtyFlags & 0x301L) != 0) {
                    // read viewModel.isSmartLightBlue
                    androidx.databinding.ObservableBoolean viewModelIsSmartLightBlue = (viewModel != null) ? viewModel.isSmartLightBlue : null;
                    // Registering on every pass keeps slot 0 pointing at the current view model's
                    // field; passing null removes the previous registration.
                    updateRegistration(0, viewModelIsSmartLightBlue);


                    if (viewModelIsSmartLightBlue != null) {
                        // read viewModel.isSmartLightBlue.get()
                        viewModelIsSmartLightBlueGet = viewModelIsSmartLightBlue.get();
                    }
            }
            if ((dirtyFlags & 0x302L) != 0) {
                    // read viewModel.isSmartLightEnabled
                    viewModelIsSmartLightEnabled = (viewModel != null) ? viewModel.isSmartLightEnabled : null;
                    updateRegistration(1, viewModelIsSmartLightEnabled);


                    if (viewModelIsSmartLightEnabled != null) {
                        // read viewModel.isSmartLightEnabled.get()
                        viewModelIsSmartLightEnabledGet = viewModelIsSmartLightEnabled.get();
                    }
            }
            // These listeners depend only on which view model is bound, so they are refreshed only
            // under 0x300. With no view model the locals stay null, and the click listeners of
            // those views are cleared further down.
            if ((dirtyFlags & 0x300L) != 0 && viewModel != null) {
                    // read viewModel::onSetOutputFast
                    viewModelOnSetOutputFast = (((mViewModelOnSetOutputFastAndroidViewViewOnClickListener == null) ? (mViewModelOnSetOutputFastAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnSetOutputFastAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel::onClickSmartLight
                    viewModelOnClickSmartLight = (((mViewModelOnClickSmartLightAndroidViewViewOnClickListener == null) ? (mViewModelOnClickSmartLightAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mViewModelOnClickSmartLightAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel::onSetOutputSlow
                    viewModelOnSetOutputSlow = (((mViewModelOnSetOutputSlowAndroidViewViewOnClickListener == null) ? (mViewModelOnSetOutputSlowAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mViewModelOnSetOutputSlowAndroidViewViewOnClickListener).setValue(viewModel));
            }
            if ((dirtyFlags & 0x304L) != 0) {
                    // read viewModel.isSmartLightWhiteBlue
                    androidx.databinding.ObservableBoolean viewModelIsSmartLightWhiteBlue = (viewModel != null) ? viewModel.isSmartLightWhiteBlue : null;
                    updateRegistration(2, viewModelIsSmartLightWhiteBlue);


                    if (viewModelIsSmartLightWhiteBlue != null) {
                        // read viewModel.isSmartLightWhiteBlue.get()
                        viewModelIsSmartLightWhiteBlueGet = viewModelIsSmartLightWhiteBlue.get();
                    }
            }
            if ((dirtyFlags & 0x308L) != 0) {
                    // read viewModel.isSmartLightWhite
                    androidx.databinding.ObservableBoolean viewModelIsSmartLightWhite = (viewModel != null) ? viewModel.isSmartLightWhite : null;
                    updateRegistration(3, viewModelIsSmartLightWhite);


                    if (viewModelIsSmartLightWhite != null) {
                        // read viewModel.isSmartLightWhite.get()
                        viewModelIsSmartLightWhiteGet = viewModelIsSmartLightWhite.get();
                    }
            }
            if ((dirtyFlags & 0x310L) != 0) {
                    // read viewModel.isOutputSlow
                    androidx.databinding.ObservableBoolean viewModelIsOutputSlow = (viewModel != null) ? viewModel.isOutputSlow : null;
                    updateRegistration(4, viewModelIsOutputSlow);


                    if (viewModelIsOutputSlow != null) {
                        // read viewModel.isOutputSlow.get()
                        viewModelIsOutputSlowGet = viewModelIsOutputSlow.get();
                    }
            }
            // Runs when the progress field itself fired (slot 5), when the view model reported
            // that property, or on a swap or full rebind.
            if ((dirtyFlags & 0x320L) != 0) {
                    // read viewModel.getShowUIProgressbar()
                    androidx.databinding.ObservableBoolean viewModelShowUIProgressbar = (viewModel != null) ? viewModel.getShowUIProgressbar() : null;
                    updateRegistration(5, viewModelShowUIProgressbar);

                    boolean viewModelShowUIProgressbarGet = false;
                    if (viewModelShowUIProgressbar != null) {
                        // read viewModel.showUIProgressbar.get()
                        viewModelShowUIProgressbarGet = viewModelShowUIProgressbar.get();
                    }
                // The higher bits set here go only into the local dirtyFlags to record the branch
                // taken; of them, only 0x800 is tested again further down.
                if((dirtyFlags & 0x320L) != 0) {
                    if(viewModelShowUIProgressbarGet) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }

                    viewModelShowUIProgressbarViewVISIBLEViewGONE = ((viewModelShowUIProgressbarGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x340L) != 0) {
                    // read viewModel.isOutputFast
                    androidx.databinding.ObservableBoolean viewModelIsOutputFast = (viewModel != null) ? viewModel.isOutputFast : null;
                    updateRegistration(6, viewModelIsOutputFast);


                    if (viewModelIsOutputFast != null) {
                        // read viewModel.isOutputFast.get()
                        viewModelIsOutputFastGet = viewModelIsOutputFast.get();
                    }
            }
            // 0x382 includes isSmartLightEnabled's bit because the colors row depends on both the
            // work type and that flag. The work type is therefore reread even when only the flag
            // changed, so that isThree is known.
            if ((dirtyFlags & 0x382L) != 0) {
                    // read viewModel.workTypeType
                    androidx.databinding.ObservableInt viewModelWorkTypeType = (viewModel != null) ? viewModel.workTypeType : null;
                    updateRegistration(7, viewModelWorkTypeType);

                    int viewModelWorkTypeTypeGet = 0;
                    if (viewModelWorkTypeType != null) {
                        // read viewModel.workTypeType.get()
                        viewModelWorkTypeTypeGet = viewModelWorkTypeType.get();
                    }


                    // A null view model or field reads as type 0, so isThree and isFour are both
                    // false: the smart-light views and the period row are GONE, and mboundView9 is
                    // VISIBLE.
                    viewModelWorkTypeTypeIsThree = viewModelWorkTypeTypeGet == 3;
                if((dirtyFlags & 0x382L) != 0) {
                    if(viewModelWorkTypeTypeIsThree) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                if((dirtyFlags & 0x380L) != 0) {
                    if(viewModelWorkTypeTypeIsThree) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
                    // Row visibilities are recomputed only when the work type or the view model
                    // changed, not for a flag-only pass. Example for type 4: mboundView2,
                    // smartLight and mboundView9 are GONE, and periodOnOff is VISIBLE.
                    if ((dirtyFlags & 0x380L) != 0) {
                        // read (workTypeType == 3) ? View.VISIBLE : View.GONE
                        viewModelWorkTypeTypeThreeViewVISIBLEViewGONE = ((viewModelWorkTypeTypeIsThree) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

                        boolean viewModelWorkTypeTypeIsFour = viewModelWorkTypeTypeGet == 4;
                        if (viewModelWorkTypeTypeIsFour) {
                                dirtyFlags |= 0x8000L;
                        }
                        else {
                                dirtyFlags |= 0x4000L;
                        }
                        if (!viewModelWorkTypeTypeIsFour) {
                                dirtyFlags |= 0x200000L;
                        }
                        else {
                                dirtyFlags |= 0x100000L;
                        }
                        // read (workTypeType != 4) ? View.VISIBLE : View.GONE
                        viewModelWorkTypeTypeFourViewGONEViewVISIBLE = ((!viewModelWorkTypeTypeIsFour) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                        // read (workTypeType == 4) ? View.VISIBLE : View.GONE
                        viewModelWorkTypeTypeFourViewVISIBLEViewGONE = ((viewModelWorkTypeTypeIsFour) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    }
            }
        }
        // the colors row also needs isSmartLightEnabled when the work type is 3
        if ((dirtyFlags & 0x800L) != 0) {
                // This read is needed when only the work type changed. In that case 0x302 was
                // clear, so the flag was not read above and would stay false, hiding the colors
                // row. Example: dirty 0x80, the type becomes 3 and isSmartLightEnabled is true;
                // 0x382 matches, isThree sets 0x800, this block reads true, and the row becomes
                // VISIBLE.
                if (viewModel != null) {
                    // read viewModel.isSmartLightEnabled
                    viewModelIsSmartLightEnabled = viewModel.isSmartLightEnabled;
                }
                // Registering slot 1 on this path too means later changes to the flag keep
                // triggering rebinds.
                updateRegistration(1, viewModelIsSmartLightEnabled);


                if (viewModelIsSmartLightEnabled != null) {
                    // read viewModel.isSmartLightEnabled.get()
                    viewModelIsSmartLightEnabledGet = viewModelIsSmartLightEnabled.get();
                }
        }
        if ((dirtyFlags & 0x382L) != 0) {

                // Worked cases: type 3 with the flag on gives VISIBLE; type 3 with the flag off,
                // or any other type, gives GONE.
                boolean showSmartLightColors = viewModelWorkTypeTypeIsThree ? viewModelIsSmartLightEnabledGet : false;
            if ((dirtyFlags & 0x382L) != 0) {
                if (showSmartLightColors) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }

                // read ((workTypeType == 3) ? viewModel.isSmartLightEnabled.get() : false) ? View.VISIBLE : View.GONE
                smartLightColorsVisibility = ((showSmartLightColors) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // Applied only under 0x380, the same mask that computed these values, so a flag-only pass
        // (0x2) leaves these four views as they were.
        if ((dirtyFlags & 0x380L) != 0) {

            this.mboundView2.setVisibility(viewModelWorkTypeTypeThreeViewVISIBLEViewGONE);
            this.mboundView9.setVisibility(viewModelWorkTypeTypeFourViewGONEViewVISIBLE);
            this.periodOnOff.setVisibility(viewModelWorkTypeTypeFourViewVISIBLEViewGONE);
            this.smartLight.setVisibility(viewModelWorkTypeTypeThreeViewVISIBLEViewGONE);
        }
        // Runs only on a full rebind, which the constructor guarantees once. The callbacks and
        // inverse listeners read mViewModel when they fire, so a later view-model swap does not
        // need them reinstalled.
        if ((dirtyFlags & 0x200L) != 0) {

            this.mboundView5.setOnClickListener(mCallback25);
            this.mboundView6.setOnClickListener(mCallback26);
            this.mboundView7.setOnClickListener(mCallback27);
            // Passing null as the change listener leaves only the inverse listener attached, and
            // that listener is what writes user toggles back to the view model.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView5, (android.widget.CompoundButton.OnCheckedChangeListener)null, mboundView5androidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView6, (android.widget.CompoundButton.OnCheckedChangeListener)null, mboundView6androidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView7, (android.widget.CompoundButton.OnCheckedChangeListener)null, mboundView7androidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView8, (android.widget.CompoundButton.OnCheckedChangeListener)null, mboundView8androidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView9, (android.widget.CompoundButton.OnCheckedChangeListener)null, mboundView9androidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.smartLight, (android.widget.CompoundButton.OnCheckedChangeListener)null, smartLightandroidCheckedAttrChanged);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            // The adapter's setChecked only touches the view when the state differs, so an inverse
            // write-back followed by its rebind settles instead of looping.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView5, viewModelIsSmartLightWhiteGet);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView6, viewModelIsSmartLightWhiteBlueGet);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView7, viewModelIsSmartLightBlueGet);
        }
        // When there is no view model these listeners are null, which removes click handling from
        // mboundView8, mboundView9 and smartLight.
        if ((dirtyFlags & 0x300L) != 0) {

            this.mboundView8.setOnClickListener(viewModelOnSetOutputFast);
            this.mboundView9.setOnClickListener(viewModelOnSetOutputSlow);
            this.smartLight.setOnClickListener(viewModelOnClickSmartLight);
        }
        if ((dirtyFlags & 0x340L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView8, viewModelIsOutputFastGet);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView9, viewModelIsOutputSlowGet);
        }
        if ((dirtyFlags & 0x320L) != 0) {

            // The progress bar is VISIBLE only while showUIProgressbar is true; a null field or
            // view model hides it.
            this.progressBar.setVisibility(viewModelShowUIProgressbarViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.smartLight, viewModelIsSmartLightEnabledGet);
        }
        if ((dirtyFlags & 0x382L) != 0) {

            // Applied for either a flag change or a type change, because
            // smartLightColorsVisibility depends on both.
            this.smartLightColors.setVisibility(smartLightColorsVisibility);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the number given to each generated callback in the constructor. Each case
        // rereads mViewModel at click time, so a click after the view model is cleared does
        // nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.galroto.wifi.lifebooster.socketduo.creator.time.SocketLinkDuoWorkTypeFormViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onSetSmartLightWhite();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.galroto.wifi.lifebooster.socketduo.creator.time.SocketLinkDuoWorkTypeFormViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onSetSmartLightWhiteBlue();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                com.galroto.wifi.lifebooster.socketduo.creator.time.SocketLinkDuoWorkTypeFormViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onSetSmartLightBlue();
                }
                break;
            }
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.galroto.wifi.lifebooster.socketduo.creator.time.SocketLinkDuoWorkTypeFormViewModel value;
        /**
         * Re-points this cached listener at a view model and returns it, or returns null for a
         * null view model so that the view ends up with no listener.
         */
        public OnClickListenerImpl setValue(com.galroto.wifi.lifebooster.socketduo.creator.time.SocketLinkDuoWorkTypeFormViewModel value) {
            this.value = value;
            return value == null ? null : this;}
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to onSetOutputFast; executeBindings attaches this listener
            // to mboundView8.
            this.value.onSetOutputFast(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.galroto.wifi.lifebooster.socketduo.creator.time.SocketLinkDuoWorkTypeFormViewModel value;
        public OnClickListenerImpl1 setValue(com.galroto.wifi.lifebooster.socketduo.creator.time.SocketLinkDuoWorkTypeFormViewModel value) {
            this.value = value;
            return value == null ? null : this;}
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to onClickSmartLight; executeBindings attaches this
            // listener to the smartLight checkbox.
            this.value.onClickSmartLight(arg0); 
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.galroto.wifi.lifebooster.socketduo.creator.time.SocketLinkDuoWorkTypeFormViewModel value;
        public OnClickListenerImpl2 setValue(com.galroto.wifi.lifebooster.socketduo.creator.time.SocketLinkDuoWorkTypeFormViewModel value) {
            this.value = value;
            return value == null ? null : this;}
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to onSetOutputSlow; executeBindings attaches this listener
            // to mboundView9.
            this.value.onSetOutputSlow(arg0); 
        }
    }
}
