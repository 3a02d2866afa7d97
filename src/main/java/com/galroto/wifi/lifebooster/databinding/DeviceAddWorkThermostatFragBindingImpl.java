/*
 * Binds a thermostat work-adding screen's views to a WorkThermostatAddViewModel. Three icon rows
 * and one layout pass their taps to the view model's press handlers, and a loader view is shown or
 * hidden from the view model's showLoader observable. Setting the view model, a property change on
 * it, or a change to showLoader sets bits in mDirtyFlags and requests a rebind. executeBindings
 * then reads and clears those bits under the lock and applies only the view updates those bits
 * call for. Each click-listener wrapper is created once and reused, and is pointed at the current
 * view model on every pass.
 */
package com.galroto.wifi.lifebooster.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galroto.wifi.lifebooster.R;

public class DeviceAddWorkThermostatFragBindingImpl extends DeviceAddWorkThermostatFragBinding  {

    /**
     * No layouts are included into this one, so mapBindings gets null for includes.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have ids but no binding expressions, mapped to their fixed slots in the bindings
     * array so mapBindings can place them there.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 6 to 8 follow the six bound views, which take slots 0 to 5.
        sViewsWithIds.put(R.id.simple_mode_icon, 6);
        sViewsWithIds.put(R.id.simple_work_type, 7);
        sViewsWithIds.put(R.id.time_layout, 8);
    }
    // variables
    private OnClickListenerImpl mViewModelOnAddTimeViewPressAndroidViewViewOnClickListener;
    /**
     * Like the field above, these cached listeners start null, are created on first use in
     * executeBindings and then kept, so a rebind updates their target instead of allocating new
     * listeners.
     */
    private OnClickListenerImpl1 mViewModelOnAddThermostatingViewPressAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mViewModelOnAddWaveViewPressAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mViewModelOnAddSimplePressAndroidViewViewOnClickListener;

    public DeviceAddWorkThermostatFragBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 9 is the size of the bindings array, covering slots 0 to 8 for the bound views and
        // the id-only views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private DeviceAddWorkThermostatFragBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots this binding registers: slot 0 for the view
        // model and slot 1 for its showLoader field, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.FrameLayout) bindings[0]
            , (com.galroto.wifi.lifebooster.views.RowWithIconView) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (com.galroto.wifi.lifebooster.views.RowWithIconView) bindings[4]
            , (android.widget.LinearLayout) bindings[8]
            , (com.galroto.wifi.lifebooster.views.RowWithIconView) bindings[2]
            );
        // Clears the tags that mapBindings used to find each bound view, leaving the tags free
        // after lookup.
        this.addContainer.setTag(null);
        this.cyclingType.setTag(null);
        this.loader.setTag(null);
        this.simpleTimeLayout.setTag(null);
        this.thermostatingType.setTag(null);
        this.timeType.setTag(null);
        // Links the root view to this binding so later lookups from the root can find it.
        setRootTag(root);
        // Forces the first executeBindings to apply every binding, because no view model has been
        // set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR, because bit 0x4 alone already passes both the 0x7 and
                // 0x5 checks in executeBindings, so every view update runs (0x4 & 0x5 = 0x4).
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including a leftover from a change that arrived mid-rebind, counts as
            // pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 86 is accepted as the view model; any other id returns false so the caller knows
        // this binding ignored it.
        if (86 == variableId) {
            setViewModel((com.galroto.wifi.lifebooster.socketduo.ui.fragment.viewmodel.WorkThermostatAddViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galroto.wifi.lifebooster.socketduo.ui.fragment.viewmodel.WorkThermostatAddViewModel ViewModel) {
        // Registers the new view model in slot 0 so its property changes reach onFieldChange case
        // 0; a null view model clears that slot.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 makes the next pass re-read the listeners and showLoader from the new view
            // model.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that its view model property changed, then schedules
        // the rebind.
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration, so slot 0 is the view model
        // and slot 1 is showLoader; unknown slots report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.galroto.wifi.lifebooster.socketduo.ui.fragment.viewmodel.WorkThermostatAddViewModel) object, fieldId);
            case 1 :
                return onChangeViewModelShowLoader((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.galroto.wifi.lifebooster.socketduo.ui.fragment.viewmodel.WorkThermostatAddViewModel ViewModel, int fieldId) {
        // Only a change reported with field id 0 marks the binding dirty; other property ids
        // return false and cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowLoader(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelShowLoader, int fieldId) {
        // A set on the showLoader field arrives here with id 0 and sets bit 0x2, which is enough
        // to update the loader's visibility.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed inside the lock, so a change that arrives during this
        // pass sets fresh bits for the next pass and is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelShowLoaderGet = null;
        int viewModelShowLoaderBoolean0x10view8 = 0;
        com.galroto.wifi.lifebooster.socketduo.ui.fragment.viewmodel.WorkThermostatAddViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelShowLoader = null;
        OnClickListenerImpl viewModelOnAddTimeViewPressAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 viewModelOnAddThermostatingViewPressAndroidViewViewOnClickListener = null;
        OnClickListenerImpl3 viewModelOnAddSimplePressAndroidViewViewOnClickListener = null;
        OnClickListenerImpl2 viewModelOnAddWaveViewPressAndroidViewViewOnClickListener = null;
        boolean viewModelShowLoaderGetBoolean0 = false;

        // 0x7 covers a view model change, a showLoader change or invalidateAll, so any of them
        // re-reads the current values.
        if ((dirtyFlags & 0x7L) != 0) {



                // With a null view model, every listener stays null and showLoader stays null, so
                // the clicks are removed and the loader is hidden below.
                if (viewModel != null) {
                    // read viewModel::onAddTimeViewPress
                    viewModelOnAddTimeViewPressAndroidViewViewOnClickListener = (((mViewModelOnAddTimeViewPressAndroidViewViewOnClickListener == null) ? (mViewModelOnAddTimeViewPressAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnAddTimeViewPressAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel::onAddThermostatingViewPress
                    viewModelOnAddThermostatingViewPressAndroidViewViewOnClickListener = (((mViewModelOnAddThermostatingViewPressAndroidViewViewOnClickListener == null) ? (mViewModelOnAddThermostatingViewPressAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mViewModelOnAddThermostatingViewPressAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel::onAddWaveViewPress
                    viewModelOnAddWaveViewPressAndroidViewViewOnClickListener = (((mViewModelOnAddWaveViewPressAndroidViewViewOnClickListener == null) ? (mViewModelOnAddWaveViewPressAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mViewModelOnAddWaveViewPressAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel::onAddSimplePress
                    viewModelOnAddSimplePressAndroidViewViewOnClickListener = (((mViewModelOnAddSimplePressAndroidViewViewOnClickListener == null) ? (mViewModelOnAddSimplePressAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mViewModelOnAddSimplePressAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel.showLoader
                    viewModelShowLoader = viewModel.showLoader;
                }
                // Moves the slot-1 listener to the current showLoader field, or unregisters it
                // when there is none, so a replaced view model's old field no longer triggers
                // rebinds.
                updateRegistration(1, viewModelShowLoader);


                // A null field leaves the value null, which safeUnbox below turns into false.
                if (viewModelShowLoader != null) {
                    // read viewModel.showLoader.get()
                    viewModelShowLoaderGet = viewModelShowLoader.get();
                }


                // read ViewModelShowLoaderget()
                viewModelShowLoaderGetBoolean0 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowLoaderGet);
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelShowLoaderGetBoolean0) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // read ViewModelShowLoaderget() ? View_VISIBLE : View_GONE
                viewModelShowLoaderBoolean0x10view8 = ((viewModelShowLoaderGetBoolean0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // 0x5 means a new view model or invalidateAll; a pass caused only by showLoader has flags
        // 0x2, and 0x2 & 0x5 = 0, so the listeners are left as they are.
        if ((dirtyFlags & 0x5L) != 0) {

            // A null listener, from a null view model, removes the click handling on that view.
            this.cyclingType.setOnClickListener(viewModelOnAddWaveViewPressAndroidViewViewOnClickListener);
            this.simpleTimeLayout.setOnClickListener(viewModelOnAddSimplePressAndroidViewViewOnClickListener);
            this.thermostatingType.setOnClickListener(viewModelOnAddThermostatingViewPressAndroidViewViewOnClickListener);
            this.timeType.setOnClickListener(viewModelOnAddTimeViewPressAndroidViewViewOnClickListener);
        }
        // Runs for any of the three triggers, so the loader follows even a showLoader-only change
        // (0x2 & 0x7 = 0x2).
        if ((dirtyFlags & 0x7L) != 0) {

            this.loader.setVisibility(viewModelShowLoaderBoolean0x10view8);
        }
    }
    // callback impls
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The view model that the tap is passed to, replaced on each rebind through setValue.
         */
        private com.galroto.wifi.lifebooster.socketduo.ui.fragment.viewmodel.WorkThermostatAddViewModel value;
        /**
         * Returns null for a null view model so the caller sets no listener, and returns this
         * instance otherwise so it can be reused.
         */
        public OnClickListenerImpl setValue(com.galroto.wifi.lifebooster.socketduo.ui.fragment.viewmodel.WorkThermostatAddViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Passes the tapped view to the view model's time-add handler.
            this.value.onAddTimeViewPress(view); 
        }
    }
    /**
     * Same pattern as the listener above, but it calls the thermostating-add handler.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.galroto.wifi.lifebooster.socketduo.ui.fragment.viewmodel.WorkThermostatAddViewModel value;
        public OnClickListenerImpl1 setValue(com.galroto.wifi.lifebooster.socketduo.ui.fragment.viewmodel.WorkThermostatAddViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onAddThermostatingViewPress(view); 
        }
    }
    /**
     * Same pattern, but it calls the wave-add handler attached to the cycling row.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.galroto.wifi.lifebooster.socketduo.ui.fragment.viewmodel.WorkThermostatAddViewModel value;
        public OnClickListenerImpl2 setValue(com.galroto.wifi.lifebooster.socketduo.ui.fragment.viewmodel.WorkThermostatAddViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onAddWaveViewPress(view); 
        }
    }
    /**
     * Same pattern, but it calls the simple-add handler attached to the simple time layout.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private com.galroto.wifi.lifebooster.socketduo.ui.fragment.viewmodel.WorkThermostatAddViewModel value;
        public OnClickListenerImpl3 setValue(com.galroto.wifi.lifebooster.socketduo.ui.fragment.viewmodel.WorkThermostatAddViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onAddSimplePress(view); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.showLoader
        flag 2 (0x4L): invalidateAll
        flag 3 (0x8L): viewModel.showLoader.get() is false
        flag 4 (0x10L): viewModel.showLoader.get() is true
    flag mapping end*/
}
