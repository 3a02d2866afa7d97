/*
 * Keeps the views of a two-socket settings screen in step with a WorkThermostatSettingsViewModel.
 * Six observables decide the checkbox and switch states, panel visibility and whether the two work
 * switches are enabled. Each change sets a bit in mDirtyFlags, and executeBindings takes a
 * snapshot of that mask, clears it, reads only the values whose bits are set and pushes them into
 * the views. Input flows back three ways: two inverse listeners write checkbox states into the
 * view model, cached wrapper listeners forward switch clicks and check changes, and six numbered
 * click callbacks on r1–r6 meet in _internalCallbackOnClick. The inverse listeners and the
 * numbered callbacks do nothing until a view model has been set with setViewModel.
 */
package com.galroto.wifi.lifebooster.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galroto.wifi.lifebooster.R;

/**
 * Implements the callback Listener interface so that each numbered OnClickListener created in the
 * constructor calls back into _internalCallbackOnClick with its own source id.
 */
public class SocketLinkDuoConstantModeCreatorBindingImpl extends SocketLinkDuoConstantModeCreatorBinding implements com.galroto.wifi.lifebooster.generated.callback.OnClickListener.Listener {

    /**
     * Null because this layout has no included layouts, and it is passed as such to mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps view ids to slots 16–20 of the bindings array, so mapBindings can place views found
        // by id. The lower slots 0–15 are filled from the layout's tagged views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tableRow1, 16);
        sViewsWithIds.put(R.id.steady_layout, 17);
        sViewsWithIds.put(R.id.rg1, 18);
        sViewsWithIds.put(R.id.steady_layout_2, 19);
        sViewsWithIds.put(R.id.rg2, 20);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Panel whose visibility follows mSteadyModeWorkingFirst: VISIBLE when true, INVISIBLE when
     * false, so it keeps its space in the layout.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    /**
     * Panel whose visibility follows mSteadyModeWorkingSecond, with the same VISIBLE/INVISIBLE
     * rule as mboundView2.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView9;
    // cached listener wrappers bound to the view model
    @Nullable
    private OnCheckedChangeListenerImpl mViewModelOnCheckChangedFirstAndroidWidgetCompoundButtonOnCheckedChangeListener;
    /**
     * Each cached wrapper is created the first time a pass runs with a non-null view model and is
     * reused after that. Later passes only swap the view model it points to through setValue.
     */
    @Nullable
    private OnCheckedChangeListenerImpl1 mViewModelOnCheckChangedSecondAndroidWidgetCompoundButtonOnCheckedChangeListener;
    @Nullable
    private OnClickListenerImpl3 mViewModelOnClickSmartLightFirstAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl1 mViewModelOnClickSmartLightSecondAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl2 mViewModelOnSteadyModeWorkingFirstAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl mViewModelOnSteadyModeWorkingSecondAndroidViewViewOnClickListener;
    /**
     * Two-way path for the smartLight checkbox: when its checked state changes, the new state is
     * copied into viewModel.smartLightOneOn.
     */
    @Nullable
    private androidx.databinding.InverseBindingListener smartLightandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.smartLightOneOn.get()
            //         is viewModel.smartLightOneOn.set((boolean) callbackArg_0)
            boolean callbackArg_0 = smartLight.isChecked();
            // localize variables for thread safety
            // viewModel
            com.galroto.wifi.lifebooster.socketduo.creator.list.WorkThermostatSettingsViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.smartLightOneOn
            androidx.databinding.ObservableBoolean viewModelSmartLightOneOn = null;
            // viewModel.smartLightOneOn != null
            boolean viewModelSmartLightOneOnJavaLangObjectNull = false;



            // Both the view model and its field are checked, so a toggle made before setViewModel,
            // or while the field is null, is dropped without error.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelSmartLightOneOn = viewModel.smartLightOneOn;

                viewModelSmartLightOneOnJavaLangObjectNull = (viewModelSmartLightOneOn) != (null);
                if (viewModelSmartLightOneOnJavaLangObjectNull) {




                    // Setting the ObservableBoolean notifies onChangeViewModelSmartLightOneOn,
                    // which marks bit 0x8. The rebind that follows pushes the same value back into
                    // the checkbox.
                    viewModelSmartLightOneOn.set(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same write-back as smartLightandroidCheckedAttrChanged, but from smartLight1 into
     * viewModel.smartLightTwoOn. It marks bit 0x2 through onChangeViewModelSmartLightTwoOn.
     */
    @Nullable
    private androidx.databinding.InverseBindingListener smartLight1androidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.smartLightTwoOn.get()
            //         is viewModel.smartLightTwoOn.set((boolean) callbackArg_0)
            boolean callbackArg_0 = smartLight1.isChecked();
            // localize variables for thread safety
            // viewModel
            com.galroto.wifi.lifebooster.socketduo.creator.list.WorkThermostatSettingsViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.smartLightTwoOn
            androidx.databinding.ObservableBoolean viewModelSmartLightTwoOn = null;
            // viewModel.smartLightTwoOn != null
            boolean viewModelSmartLightTwoOnJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelSmartLightTwoOn = viewModel.smartLightTwoOn;

                viewModelSmartLightTwoOnJavaLangObjectNull = (viewModelSmartLightTwoOn) != (null);
                if (viewModelSmartLightTwoOnJavaLangObjectNull) {




                    viewModelSmartLightTwoOn.set(((boolean) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * Bits: 0x1 blockUI, 0x2 smartLightTwoOn, 0x4 mSteadyModeWorkingSecond, 0x8 smartLightOneOn,
     * 0x10 the view model itself, 0x20 mSteadyModeWorkingFirst, 0x80 full rebind. It starts at -1
     * so it counts as pending until the constructor's invalidateAll replaces it. Every read and
     * write is guarded by synchronized(this).
     */
    private long mDirtyFlags = -1L;
    // listeners
    @NonNull
    private final android.view.View.OnClickListener mCallback23;
    /**
     * The six numbered click callbacks carry source ids 1 to 6: mCallback18 is 1 and mCallback23
     * is 6. executeBindings puts them on r1 through r6 in that order.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback19;
    @NonNull
    private final android.view.View.OnClickListener mCallback21;
    @NonNull
    private final android.view.View.OnClickListener mCallback20;
    @NonNull
    private final android.view.View.OnClickListener mCallback22;
    @NonNull
    private final android.view.View.OnClickListener mCallback18;

    /**
     * mapBindings walks the inflated root and fills a 21-slot array (indices 0–20) from tagged
     * views and sViewsWithIds. The private constructor then casts those slots into the typed
     * fields.
     */
    public SocketLinkDuoConstantModeCreatorBindingImpl(
            @Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    private SocketLinkDuoConstantModeCreatorBindingImpl(
            androidx.databinding.DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The 6 is the number of observable slots this binding can register through
        // updateRegistration (local field ids 0–5). The cast views follow the parameter order of
        // the superclass constructor, so a slot index and its position here must agree.
        super(bindingComponent, root, 6
                , (android.widget.RadioButton) bindings[5], (android.widget.RadioButton) bindings[6], (android.widget.RadioButton) bindings[7],
                (android.widget.RadioButton) bindings[12], (android.widget.RadioButton) bindings[13], (android.widget.RadioButton) bindings[14],
                (android.widget.RadioGroup) bindings[18], (android.widget.RadioGroup) bindings[20], (android.widget.CheckBox) bindings[3],
                (android.widget.CheckBox) bindings[10], (android.widget.LinearLayout) bindings[4], (android.widget.LinearLayout) bindings[11],
                (android.widget.LinearLayout) bindings[17], (android.widget.LinearLayout) bindings[19], (android.widget.LinearLayout) bindings[16],
                (android.widget.TextView) bindings[15], (androidx.appcompat.widget.SwitchCompat) bindings[1], (androidx.appcompat.widget.SwitchCompat) bindings[8]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each tagged view has its tag cleared once mapBindings has matched it, so the tag slot no
        // longer holds the layout marker.
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView9 = (android.widget.LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.r1.setTag(null);
        this.r2.setTag(null);
        this.r3.setTag(null);
        this.r4.setTag(null);
        this.r5.setTag(null);
        this.r6.setTag(null);
        this.smartLight.setTag(null);
        this.smartLight1.setTag(null);
        this.smartLightColors.setTag(null);
        this.smartLightColors1.setTag(null);
        this.textView2.setTag(null);
        this.workStateToggleFirst.setTag(null);
        this.workStateToggleSecond.setTag(null);
        // Links the root view to this binding so it can be found again from the root.
        setRootTag(root);
        // listeners
        mCallback23 = new com.galroto.wifi.lifebooster.generated.callback.OnClickListener(this, 6);
        // The second constructor argument is the source id that _internalCallbackOnClick switches
        // on, so it decides which onSetSmartLight arguments a button sends.
        mCallback19 = new com.galroto.wifi.lifebooster.generated.callback.OnClickListener(this, 2);
        mCallback21 = new com.galroto.wifi.lifebooster.generated.callback.OnClickListener(this, 4);
        mCallback20 = new com.galroto.wifi.lifebooster.generated.callback.OnClickListener(this, 3);
        mCallback22 = new com.galroto.wifi.lifebooster.generated.callback.OnClickListener(this, 5);
        mCallback18 = new com.galroto.wifi.lifebooster.generated.callback.OnClickListener(this, 1);
        // Schedules the first full pass, so every view gets its initial state and listeners even
        // before a view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs 0x80. Every guard mask in executeBindings except the 0x4000
            // one includes 0x80, so all view groups are refreshed.
            mDirtyFlags = 0x80L;
        }
        // Asks for executeBindings to run, which then consumes the 0x80 bit.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending means at least one dirty bit is still waiting for executeBindings to clear it.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 19 selects the device and id 86 the view model. Any other id returns false,
        // so the caller learns this layout does not use that variable.
        if (19 == variableId) {
            setDevice((com.galroto.wifi.lifebooster.db.entity.DeviceEntity) variable);
        } else if (86 == variableId) {
            setViewModel((com.galroto.wifi.lifebooster.socketduo.creator.list.WorkThermostatSettingsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDevice(@Nullable com.galroto.wifi.lifebooster.db.entity.DeviceEntity Device) {
        this.mDevice = Device;
    }

    @Override
    public void setViewModel(@Nullable com.galroto.wifi.lifebooster.socketduo.creator.list.WorkThermostatSettingsViewModel ViewModel) {
        // Registers the view model itself as local field 4, so property changes on it reach
        // onChangeViewModel. Passing null drops the earlier registration.
        updateRegistration(4, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x10 is part of every mask that reads from the view model, so the next pass
            // re-reads all its fields and rebuilds the listener wrappers.
            mDirtyFlags |= 0x10L;
        }
        // Tells observers of this binding that variable 86 changed, before the rebind is
        // requested.
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 blockUI, 1 smartLightTwoOn, 2
        // mSteadyModeWorkingSecond, 3 smartLightOneOn, 4 view model, 5 mSteadyModeWorkingFirst.
        // Returning true tells the caller a rebind is needed; unknown slots return false.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelBlockUI((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1:
                return onChangeViewModelSmartLightTwoOn((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2:
                return onChangeViewModelMSteadyModeWorkingSecond((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3:
                return onChangeViewModelSmartLightOneOn((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4:
                return onChangeViewModel((com.galroto.wifi.lifebooster.socketduo.creator.list.WorkThermostatSettingsViewModel) object, fieldId);
            case 5:
                return onChangeViewModelMSteadyModeWorkingFirst((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelBlockUI(androidx.databinding.ObservableBoolean ViewModelBlockUI, int fieldId) {
        // ObservableBoolean.set reports its change with property id 0, so only that id marks the
        // field dirty.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 0x2, which later refreshes smartLight1, smartLightColors1 and, through mask 0x9a,
     * textView2.
     */
    private boolean onChangeViewModelSmartLightTwoOn(androidx.databinding.ObservableBoolean ViewModelSmartLightTwoOn, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 0x4, which later refreshes mboundView9's visibility and the workStateToggleSecond
     * switch.
     */
    private boolean onChangeViewModelMSteadyModeWorkingSecond(androidx.databinding.ObservableBoolean ViewModelMSteadyModeWorkingSecond, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 0x8, which later refreshes smartLight, smartLightColors and textView2.
     */
    private boolean onChangeViewModelSmartLightOneOn(androidx.databinding.ObservableBoolean ViewModelSmartLightOneOn, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.galroto.wifi.lifebooster.socketduo.creator.list.WorkThermostatSettingsViewModel ViewModel, int fieldId) {
        // A change to the whole view model (id 0) marks 0x10 and redoes everything read from it. A
        // change reported as property 8 marks only 0x1, so only the enabled state of the two
        // switches is recomputed.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 8) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 0x20, which later refreshes mboundView2's visibility and the workStateToggleFirst
     * switch.
     */
    private boolean onChangeViewModelMSteadyModeWorkingFirst(androidx.databinding.ObservableBoolean ViewModelMSteadyModeWorkingFirst, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking a snapshot of the mask and clearing it under the lock means a change that arrives
        // during this pass sets fresh bits and causes one more pass, rather than being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelBlockUIGet = false;
        boolean viewModelSmartLightTwoOnGet = false;
        int smartLightColorsVISIBILITYGONEViewVISIBLE = 0;
        int textView2VISIBILITYGONEViewVISIBLE = 0;
        boolean viewModelBlockUIGetViewModelBlockUIGet = false;
        boolean viewModelSmartLightOneOnGet = false;
        boolean viewModelMSteadyModeWorkingSecondGet = false;
        int mboundView9VISIBILITYGONEViewVISIBLE = 0;
        com.galroto.wifi.lifebooster.socketduo.creator.list.WorkThermostatSettingsViewModel viewModel = mViewModel;
        boolean viewModelMSteadyModeWorkingFirstGet = false;
        int mboundView2VISIBILITYGONEViewVISIBLE = 0;
        int smartLightColorsVISIBILITYGONEViewVISIBLE1 = 0;
        boolean viewModelSmartLightOneOnGetViewModelSmartLightTwoOnGet = false;
        OnCheckedChangeListenerImpl viewModelOnCheckChangedFirstAndroidWidgetCompoundButtonOnCheckedChangeListener = null;
        OnClickListenerImpl3 viewModelOnClickSmartLightFirstAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 viewModelOnClickSmartLightSecondAndroidViewViewOnClickListener = null;
        OnClickListenerImpl viewModelOnSteadyModeWorkingSecondAndroidViewViewOnClickListener = null;
        OnClickListenerImpl2 viewModelOnSteadyModeWorkingFirstAndroidViewViewOnClickListener = null;
        OnCheckedChangeListenerImpl1 viewModelOnCheckChangedSecondAndroidWidgetCompoundButtonOnCheckedChangeListener = null;
        androidx.databinding.ObservableBoolean viewModelBlockUI = null;
        androidx.databinding.ObservableBoolean viewModelSmartLightTwoOn = null;
        androidx.databinding.ObservableBoolean viewModelMSteadyModeWorkingSecond = null;
        androidx.databinding.ObservableBoolean viewModelSmartLightOneOn = null;
        androidx.databinding.ObservableBoolean viewModelMSteadyModeWorkingFirst = null;

        // 0xbf covers every observed bit plus 0x80. Inside it, each block reads only the fields
        // its own mask names.
        if ((dirtyFlags & 0xbfL) != 0) {


            // Runs for blockUI (0x1), the view model (0x10) or a full rebind (0x80). Registering
            // again on each pass moves observation to the current view model's ObservableBoolean,
            // or drops it when that is null.
            if ((dirtyFlags & 0x91L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.blockUI
                        viewModelBlockUI = viewModel.getBlockUI();
                    }
                    // Slot 0 now tracks this blockUI instance, so its later set calls arrive as
                    // onFieldChange case 0.
                    updateRegistration(0, viewModelBlockUI);


                    if (viewModelBlockUI != null) {
                        // read viewModel.blockUI.get()
                        viewModelBlockUIGet = viewModelBlockUI.get();
                    }


                // read !viewModel.blockUI.get()
                viewModelBlockUIGetViewModelBlockUIGet = !viewModelBlockUIGet;
            }
            // Listener wrappers depend only on which view model is set, so they are rebuilt only
            // for 0x10 or 0x80. With a null view model the locals stay null and the views receive
            // null listeners.
            if ((dirtyFlags & 0x90L) != 0) {

                if (viewModel != null) {
                    // read viewModel.onCheckChangedFirst(_f, _f)
                    viewModelOnCheckChangedFirstAndroidWidgetCompoundButtonOnCheckedChangeListener = (((mViewModelOnCheckChangedFirstAndroidWidgetCompoundButtonOnCheckedChangeListener == null) ? (mViewModelOnCheckChangedFirstAndroidWidgetCompoundButtonOnCheckedChangeListener = new OnCheckedChangeListenerImpl()) : mViewModelOnCheckChangedFirstAndroidWidgetCompoundButtonOnCheckedChangeListener).setValue(viewModel));
                    // read viewModel.onClickSmartLightFirst(_f)
                    viewModelOnClickSmartLightFirstAndroidViewViewOnClickListener = (((mViewModelOnClickSmartLightFirstAndroidViewViewOnClickListener == null) ? (mViewModelOnClickSmartLightFirstAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mViewModelOnClickSmartLightFirstAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel.onClickSmartLightSecond(_f)
                    viewModelOnClickSmartLightSecondAndroidViewViewOnClickListener = (((mViewModelOnClickSmartLightSecondAndroidViewViewOnClickListener == null) ? (mViewModelOnClickSmartLightSecondAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mViewModelOnClickSmartLightSecondAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel.onSteadyModeWorkingSecond(_f)
                    viewModelOnSteadyModeWorkingSecondAndroidViewViewOnClickListener = (((mViewModelOnSteadyModeWorkingSecondAndroidViewViewOnClickListener == null) ? (mViewModelOnSteadyModeWorkingSecondAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnSteadyModeWorkingSecondAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel.onSteadyModeWorkingFirst(_f)
                    viewModelOnSteadyModeWorkingFirstAndroidViewViewOnClickListener = (((mViewModelOnSteadyModeWorkingFirstAndroidViewViewOnClickListener == null) ? (mViewModelOnSteadyModeWorkingFirstAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mViewModelOnSteadyModeWorkingFirstAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel.onCheckChangedSecond(_f, _f)
                    viewModelOnCheckChangedSecondAndroidWidgetCompoundButtonOnCheckedChangeListener = (((mViewModelOnCheckChangedSecondAndroidWidgetCompoundButtonOnCheckedChangeListener == null) ? (mViewModelOnCheckChangedSecondAndroidWidgetCompoundButtonOnCheckedChangeListener = new OnCheckedChangeListenerImpl1()) : mViewModelOnCheckChangedSecondAndroidWidgetCompoundButtonOnCheckedChangeListener).setValue(viewModel));
                }
            }
        // Handles smartLightTwoOn on its own bit 0x2, as well as on a view model change or a full
        // rebind.
        if ((dirtyFlags & 0x92L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.smartLightTwoOn
                        viewModelSmartLightTwoOn = viewModel.smartLightTwoOn;
                    }
                    updateRegistration(1, viewModelSmartLightTwoOn);


                    if (viewModelSmartLightTwoOn != null) {
                        // read viewModel.smartLightTwoOn.get()
                        viewModelSmartLightTwoOnGet = viewModelSmartLightTwoOn.get();
                    }
                // The bits above 0x80 record which side of each conditional was taken. They are
                // written only to the local snapshot, never to mDirtyFlags.
                if((dirtyFlags & 0x92L) != 0) {
                    if(viewModelSmartLightTwoOnGet) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }


                // read viewModel.smartLightTwoOn.get() ? View.VISIBLE : View.GONE
                smartLightColorsVISIBILITYGONEViewVISIBLE = ((viewModelSmartLightTwoOnGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        // Handles mSteadyModeWorkingSecond on bit 0x4, or on 0x10 and 0x80.
        if ((dirtyFlags & 0x94L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mSteadyModeWorkingSecond
                        viewModelMSteadyModeWorkingSecond = viewModel.mSteadyModeWorkingSecond;
                    }
                    updateRegistration(2, viewModelMSteadyModeWorkingSecond);


                    if (viewModelMSteadyModeWorkingSecond != null) {
                        // read viewModel.mSteadyModeWorkingSecond.get()
                        viewModelMSteadyModeWorkingSecondGet = viewModelMSteadyModeWorkingSecond.get();
                    }
                if((dirtyFlags & 0x94L) != 0) {
                    if(viewModelMSteadyModeWorkingSecondGet) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                // read viewModel.mSteadyModeWorkingSecond.get() ? View.VISIBLE : View.INVISIBLE
                mboundView9VISIBILITYGONEViewVISIBLE = ((viewModelMSteadyModeWorkingSecondGet) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
        // Mask 0x9a includes bit 0x2 as well as 0x8, because textView2 depends on both lights.
        // smartLightOneOn is therefore also read when only the second light changed.
        if ((dirtyFlags & 0x9aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.smartLightOneOn
                        viewModelSmartLightOneOn = viewModel.smartLightOneOn;
                    }
                    updateRegistration(3, viewModelSmartLightOneOn);


                    if (viewModelSmartLightOneOn != null) {
                        // read viewModel.smartLightOneOn.get()
                        viewModelSmartLightOneOnGet = viewModelSmartLightOneOn.get();
                    }
                // The narrower mask 0x98 covers the values that depend only on the first light
                // (smartLight and smartLightColors). Mask 0x9a covers the textView2 condition.
                if((dirtyFlags & 0x98L) != 0) {
                    if(viewModelSmartLightOneOnGet) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                // Bit 0x4000 is set when smartLightOneOn is false, meaning the textView2 condition
                // must also look at smartLightTwoOn.
                if((dirtyFlags & 0x9aL) != 0) {
                    if(viewModelSmartLightOneOnGet) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }


                // read viewModel.smartLightOneOn.get() ? View.VISIBLE : View.GONE
                smartLightColorsVISIBILITYGONEViewVISIBLE1 = ((viewModelSmartLightOneOnGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        // Handles mSteadyModeWorkingFirst on bit 0x20, or on 0x10 and 0x80.
        if ((dirtyFlags & 0xb0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mSteadyModeWorkingFirst
                        viewModelMSteadyModeWorkingFirst = viewModel.mSteadyModeWorkingFirst;
                    }
                    updateRegistration(5, viewModelMSteadyModeWorkingFirst);


                    if (viewModelMSteadyModeWorkingFirst != null) {
                        // read viewModel.mSteadyModeWorkingFirst.get()
                        viewModelMSteadyModeWorkingFirstGet = viewModelMSteadyModeWorkingFirst.get();
                    }
                if((dirtyFlags & 0xb0L) != 0) {
                    if(viewModelMSteadyModeWorkingFirstGet) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                // read viewModel.mSteadyModeWorkingFirst.get() ? View.VISIBLE : View.INVISIBLE
                mboundView2VISIBILITYGONEViewVISIBLE = ((viewModelMSteadyModeWorkingFirstGet) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x4000L) != 0) {

                // Reads smartLightTwoOn again when the first light is off, in case the 0x92 block
                // was skipped. Example: only 0x8 is dirty and the first light turns off. Mask 0x92
                // fails, 0x9a passes and sets 0x4000, so this block supplies the second light's
                // value that textView2 needs.
                if (viewModel != null) {
                    // read viewModel.smartLightTwoOn
                    viewModelSmartLightTwoOn = viewModel.smartLightTwoOn;
                }
                // Registering slot 1 again here is harmless because it points at the same
                // smartLightTwoOn instance as any earlier registration in this pass.
                updateRegistration(1, viewModelSmartLightTwoOn);


                if (viewModelSmartLightTwoOn != null) {
                    // read viewModel.smartLightTwoOn.get()
                    viewModelSmartLightTwoOnGet = viewModelSmartLightTwoOn.get();
                }
                if((dirtyFlags & 0x92L) != 0) {
                    if(viewModelSmartLightTwoOnGet) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
        }
        // Short-circuits as the ternary does. Example: first light on gives true without using the
        // second value; first off and second on gives true; both off gives false, and textView2
        // becomes GONE.
        if ((dirtyFlags & 0x9aL) != 0) {

                // read viewModel.smartLightOneOn.get() ? true : viewModel.smartLightTwoOn.get()
                viewModelSmartLightOneOnGetViewModelSmartLightTwoOnGet = ((viewModelSmartLightOneOnGet) ? (true) : (viewModelSmartLightTwoOnGet));
                if((dirtyFlags & 0x9aL) != 0) {
                    if(viewModelSmartLightOneOnGetViewModelSmartLightTwoOnGet) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }


                // visible while at least one smart light is on
                textView2VISIBILITYGONEViewVISIBLE = ((viewModelSmartLightOneOnGetViewModelSmartLightTwoOnGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0xb0L) != 0) {

            // From here on the computed values are applied, each group guarded by the same mask
            // that computed it, so clean views are not touched.
            this.mboundView2.setVisibility(mboundView2VISIBILITYGONEViewVISIBLE);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.workStateToggleFirst, viewModelMSteadyModeWorkingFirstGet);
        }
        if ((dirtyFlags & 0x94L) != 0) {

            this.mboundView9.setVisibility(mboundView9VISIBILITYGONEViewVISIBLE);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.workStateToggleSecond, viewModelMSteadyModeWorkingSecondGet);
        }
        // These listeners do not depend on the view model, so they are attached only on a full
        // rebind. The numbered callbacks and inverse listeners look up mViewModel when they fire.
        if ((dirtyFlags & 0x80L) != 0) {

            this.r1.setOnClickListener(mCallback18);
            this.r2.setOnClickListener(mCallback19);
            this.r3.setOnClickListener(mCallback20);
            this.r4.setOnClickListener(mCallback21);
            this.r5.setOnClickListener(mCallback22);
            this.r6.setOnClickListener(mCallback23);
            // No plain check-change listener and the inverse listener for smartLightOneOn, so user
            // toggles write back into the view model.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.smartLight, (android.widget.CompoundButton.OnCheckedChangeListener)null, smartLightandroidCheckedAttrChanged);
            // The same setup for smartLight1, writing back into smartLightTwoOn.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.smartLight1, (android.widget.CompoundButton.OnCheckedChangeListener)null, smartLight1androidCheckedAttrChanged);
        }
        if ((dirtyFlags & 0x98L) != 0) {

            // setChecked changes the view only when the state differs, so the write-back from the
            // inverse listener stops here instead of looping.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.smartLight, viewModelSmartLightOneOnGet);
            this.smartLightColors.setVisibility(smartLightColorsVISIBILITYGONEViewVISIBLE1);
        }
        // smartLight and smartLight1 get a click listener here on top of the inverse listener set
        // on full rebind, so a tap both writes back the state and calls the view model's click
        // handler.
        if ((dirtyFlags & 0x90L) != 0) {

            this.smartLight.setOnClickListener(viewModelOnClickSmartLightFirstAndroidViewViewOnClickListener);
            this.smartLight1.setOnClickListener(viewModelOnClickSmartLightSecondAndroidViewViewOnClickListener);
            this.workStateToggleFirst.setOnClickListener(viewModelOnSteadyModeWorkingFirstAndroidViewViewOnClickListener);
            // The work switch gets a check-change listener forwarding to onCheckChangedFirst and a
            // null inverse listener. Its checked state is therefore only pushed from
            // mSteadyModeWorkingFirst, never written back by this binding.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.workStateToggleFirst, viewModelOnCheckChangedFirstAndroidWidgetCompoundButtonOnCheckedChangeListener, (androidx.databinding.InverseBindingListener)null);
            this.workStateToggleSecond.setOnClickListener(viewModelOnSteadyModeWorkingSecondAndroidViewViewOnClickListener);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.workStateToggleSecond, viewModelOnCheckChangedSecondAndroidWidgetCompoundButtonOnCheckedChangeListener, (androidx.databinding.InverseBindingListener)null);
        }
        if ((dirtyFlags & 0x92L) != 0) {

            // Refreshes the second checkbox and its colours panel together under the same 0x92
            // mask that computed them.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.smartLight1, viewModelSmartLightTwoOnGet);
            this.smartLightColors1.setVisibility(smartLightColorsVISIBILITYGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x9aL) != 0) {

            // Applied for changes to either light, since mask 0x9a covers both.
            this.textView2.setVisibility(textView2VISIBILITYGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x91L) != 0) {

            // Both switches share one value, the negation of blockUI, so they are disabled
            // together while blockUI is true.
            this.workStateToggleFirst.setEnabled(viewModelBlockUIGetViewModelBlockUIGet);
            this.workStateToggleSecond.setEnabled(viewModelBlockUIGetViewModelBlockUIGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.galroto.wifi.lifebooster.socketduo.creator.list.WorkThermostatSettingsViewModel viewModel = mViewModel;



        // sourceId comes from the numbered callbacks. The first argument to onSetSmartLight is 1
        // for r1–r3 and 2 for r4–r6, and the second is the button's position 1–3 within its group.
        // Example: tapping r5 fires mCallback22 with id 5, which calls onSetSmartLight(2, 2).
        switch(sourceId) {
            case 1: {

                // The view model was read once into a local at the top, so a concurrent
                // setViewModel cannot swap it mid-call. A null view model means the click is
                // ignored.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onSetSmartLight(1, 1);
                }
                break;
            }
            case 2: {

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onSetSmartLight(1, 2);
                }
                break;
            }
            case 3: {

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onSetSmartLight(1, 3);
                }
                break;
            }
            case 4: {

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onSetSmartLight(2, 1);
                }
                break;
            }
            case 5: {

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onSetSmartLight(2, 2);
                }
                break;
            }
            case 6: {

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onSetSmartLight(2, 3);
                }
                break;
            }
        }
    }
    // Listener Stub Implementations
    public static class OnCheckedChangeListenerImpl implements android.widget.CompoundButton.OnCheckedChangeListener{
        /**
         * The view model that forwarded events go to, replaced on each pass where 0x10 or 0x80 is
         * set.
         */
        private com.galroto.wifi.lifebooster.socketduo.creator.list.WorkThermostatSettingsViewModel value;
        /**
         * Returns null for a null view model so the caller installs no listener. Otherwise it
         * returns this, so the cached wrapper can be reused.
         */
        public OnCheckedChangeListenerImpl setValue(com.galroto.wifi.lifebooster.socketduo.creator.list.WorkThermostatSettingsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onCheckedChanged(android.widget.CompoundButton arg0, boolean arg1) {
            // Forwards the switch's check changes from workStateToggleFirst to
            // onCheckChangedFirst.
            this.value.onCheckChangedFirst(arg0, arg1);
        }
    }
    /**
     * Same wrapper pattern as OnCheckedChangeListenerImpl, but installed on workStateToggleSecond
     * and forwarding to onCheckChangedSecond.
     */
    public static class OnCheckedChangeListenerImpl1 implements android.widget.CompoundButton.OnCheckedChangeListener{
        private com.galroto.wifi.lifebooster.socketduo.creator.list.WorkThermostatSettingsViewModel value;
        public OnCheckedChangeListenerImpl1 setValue(com.galroto.wifi.lifebooster.socketduo.creator.list.WorkThermostatSettingsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onCheckedChanged(android.widget.CompoundButton arg0, boolean arg1) {
            this.value.onCheckChangedSecond(arg0, arg1);
        }
    }
    /**
     * Wrapper installed as workStateToggleSecond's click listener, forwarding the tapped view to
     * onSteadyModeWorkingSecond.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.galroto.wifi.lifebooster.socketduo.creator.list.WorkThermostatSettingsViewModel value;
        public OnClickListenerImpl setValue(com.galroto.wifi.lifebooster.socketduo.creator.list.WorkThermostatSettingsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onSteadyModeWorkingSecond(arg0); 
        }
    }
    /**
     * Wrapper installed as smartLight1's click listener, forwarding to onClickSmartLightSecond.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.galroto.wifi.lifebooster.socketduo.creator.list.WorkThermostatSettingsViewModel value;
        public OnClickListenerImpl1 setValue(com.galroto.wifi.lifebooster.socketduo.creator.list.WorkThermostatSettingsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickSmartLightSecond(arg0); 
        }
    }
    /**
     * Wrapper installed as workStateToggleFirst's click listener, forwarding to
     * onSteadyModeWorkingFirst.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.galroto.wifi.lifebooster.socketduo.creator.list.WorkThermostatSettingsViewModel value;
        public OnClickListenerImpl2 setValue(com.galroto.wifi.lifebooster.socketduo.creator.list.WorkThermostatSettingsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onSteadyModeWorkingFirst(arg0); 
        }
    }
    /**
     * Wrapper installed as smartLight's click listener, forwarding to onClickSmartLightFirst.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private com.galroto.wifi.lifebooster.socketduo.creator.list.WorkThermostatSettingsViewModel value;
        public OnClickListenerImpl3 setValue(com.galroto.wifi.lifebooster.socketduo.creator.list.WorkThermostatSettingsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickSmartLightFirst(arg0); 
        }
    }
}
