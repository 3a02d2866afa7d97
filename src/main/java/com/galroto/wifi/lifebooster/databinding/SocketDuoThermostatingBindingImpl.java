/*
 * Binds a thermostat settings screen to a ThermostatingViewModel. The view model is registered as
 * observable local field 0, and each property change it reports sets one bit in mDirtyFlags
 * through onChange. executeBindings later reads only the values whose bits are set and pushes them
 * into the radio buttons, switches, save button and range text. Clicks go the other way: eight
 * shared listeners carry a source id, and _internalCallbackOnClick maps that id to setFilterType,
 * onOutputSelected or onTemperatureUnitSelected, while the save button uses a cached
 * OnClickListenerImpl that calls save. Flags are read and written under the binding's own lock, so
 * a change can arrive while a rebind runs.
 */
package com.galroto.wifi.lifebooster.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galroto.wifi.lifebooster.R;

/**
 * Implements the generated callback listener interface so this binding can be passed as the
 * listener of the OnClickListener objects built in the constructor.
 */
public class SocketDuoThermostatingBindingImpl extends SocketDuoThermostatingBinding implements com.galroto.wifi.lifebooster.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the views that have an id but no binding expression to slots 12 to 20 of the
        // bindings array; slots 0 to 11 hold the root and the views with binding expressions,
        // whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.temperatureUnitSelect, 12);
        sViewsWithIds.put(R.id.devices, 13);
        sViewsWithIds.put(R.id.labelOutput, 14);
        sViewsWithIds.put(R.id.labelTemperatureUnit, 15);
        sViewsWithIds.put(R.id.labelTemperatureRange, 16);
        sViewsWithIds.put(R.id.labelDeviceSelect, 17);
        sViewsWithIds.put(R.id.temperatureRange, 18);
        sViewsWithIds.put(R.id.mode_label, 19);
        sViewsWithIds.put(R.id.mode_select, 20);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    // listeners
    private OnClickListenerImpl mViewModelSaveAndroidViewViewOnClickListener;

    // callback impls
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    /**
     * These eight listeners are created once in the constructor and attached only when bit 0x80 is
     * set; the digit in each field name differs from the source id it carries, e.g. mCallback2
     * carries id 1.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    // Field for data binding library.
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the inflated view tree into a 21-slot array, indices 0 to 20, which the
     * private constructor unpacks.
     */
    public SocketDuoThermostatingBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 21, sIncludes, sViewsWithIds));
    }
    private SocketDuoThermostatingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Declares one observable local field, the view model at index 0, and hands the typed
        // views to the base class in its parameter order; each cast must match the view type in
        // the layout or construction throws ClassCastException.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[1]
            , (android.widget.Spinner) bindings[13]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[4]
            , (android.widget.RadioButton) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[19]
            , (android.widget.RadioButton) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.Switch) bindings[6]
            , (android.widget.Switch) bindings[5]
            , (com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar) bindings[18]
            , (android.widget.RadioButton) bindings[2]
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.RadioGroup) bindings[12]
            , (android.widget.TextView) bindings[7]
            );
        // Clearing the tags removes the binding markers mapBindings used to find these views, so
        // they carry no such marker once bound.
        this.buttonSave.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.missingThermometers.setTag(null);
        this.modeBarrier.setTag(null);
        this.modeBarrierImg.setTag(null);
        this.modePass.setTag(null);
        this.modePassImg.setTag(null);
        this.output1.setTag(null);
        this.output2.setTag(null);
        this.temperatureUnitCelsius.setTag(null);
        this.temperatureUnitFahrenheit.setTag(null);
        this.temperaturesRangesDisplay.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback6 = new com.galroto.wifi.lifebooster.generated.callback.OnClickListener(this, 5);
        // Source ids pair with the click cases below: 1 and 2 select Celsius and Fahrenheit, 3 and
        // 4 are attached to output2 and output1, 5 and 6 to the barrier radio button and its
        // image, 7 and 8 to the pass radio button and its image.
        mCallback2 = new com.galroto.wifi.lifebooster.generated.callback.OnClickListener(this, 1);
        mCallback9 = new com.galroto.wifi.lifebooster.generated.callback.OnClickListener(this, 8);
        mCallback5 = new com.galroto.wifi.lifebooster.generated.callback.OnClickListener(this, 4);
        mCallback8 = new com.galroto.wifi.lifebooster.generated.callback.OnClickListener(this, 7);
        mCallback4 = new com.galroto.wifi.lifebooster.generated.callback.OnClickListener(this, 3);
        mCallback7 = new com.galroto.wifi.lifebooster.generated.callback.OnClickListener(this, 6);
        mCallback3 = new com.galroto.wifi.lifebooster.generated.callback.OnClickListener(this, 2);
        // Starts with a full rebind so every view, including the click listeners, gets its first
        // values.
        invalidateAll();
    }

    /**
     * Sets only 0x80, a bit every mask in executeBindings includes, replacing the initial -1 so
     * the next rebind refreshes each view value and attaches the click listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    /**
     * True while any bit set by invalidateAll, setViewModel or onChange has not yet been cleared
     * by executeBindings.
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
     * Only variable id 86 is accepted and routed to setViewModel; for any other id nothing is
     * stored and false is returned.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (86 == variableId) {
            setViewModel((com.galroto.wifi.lifebooster.socketduo.thermomstat.viemodel.ThermostatingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Registers the new view model as observable local field 0 so its property notifications reach
     * onFieldChange, marks bit 0x1, which every view-model group in executeBindings tests, and
     * schedules a rebind; with a null view model executeBindings falls back to its default values.
     */
    public void setViewModel(@Nullable com.galroto.wifi.lifebooster.socketduo.thermomstat.viemodel.ThermostatingViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Announces the change under the same id 86 that setVariable accepts.
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    /**
     * Only local field 0, the view model, is handled; any other local field id is reported as
     * unhandled with false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChange((com.galroto.wifi.lifebooster.socketduo.thermomstat.viemodel.ThermostatingViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Turns a property id into one dirty bit, each guarding one group in executeBindings: 30 to
     * 0x2 (thermometer availability), 78 to 0x4 (temperature unit), 50 to 0x8 (output two), 49 to
     * 0x10 (output one), 80 to 0x20 (range text), 28 to 0x40 (filter type). Id 0, a change to the
     * whole object, sets 0x1, which refreshes everything that depends on the view model. Unknown
     * ids return false.
     */
    private boolean onChange(com.galroto.wifi.lifebooster.socketduo.thermomstat.viemodel.ThermostatingViewModel object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 30) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 78) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 50) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 49) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 80) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 28) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Applies pending changes in two phases: first reads the needed view-model values into locals,
     * then writes only the views whose mask matches. For example, a notification for field 49
     * leaves flags at 0x10; 0x10 & 0x91 is nonzero but every other mask misses it, so only
     * output1's checked state is re-read and set.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a change arriving while this method runs sets
        // fresh bits that a later pass applies instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelTemperatureUnitFahrenheitSelected = false;
        java.lang.String viewModelTemperaturesRange = null;
        com.galroto.wifi.lifebooster.socketduo.thermomstat.viemodel.ThermostatingViewModel viewModel = mViewModel;
        boolean viewModelTemperatureUnitCelsiusSelected = false;
        android.view.View.OnClickListener viewModelSaveAndroidViewViewOnClickListener = null;
        // When viewModel is null this stays false, so the availability group hides the save button
        // and shows the missing-thermometers view.
        boolean viewModelHasAvailableThermometers = false;
        com.galroto.wifi.lifebooster.socketduo.thermomstat.data.ThermostatingModel.FilterType viewModelFilterType = null;
        boolean viewModelOutput1Selected = false;
        boolean viewModelOutput2Selected = false;
        boolean viewModelFilterTypeBarrier = false;
        boolean viewModelFilterTypePass = false;
        com.galroto.wifi.lifebooster.socketduo.thermomstat.viemodel.ThermostatingViewModel.ThermostatingTemperatureUnit viewModelTemperatureUnit = null;
        int missingThermometersVisibility = 0;
        int buttonSaveVisibility = 0;



        // 0xff covers all eight bits that onChange, setViewModel and invalidateAll can set.
        if ((dirtyFlags & 0xffL) != 0) {


            // Unit group, bits 0x1, 0x4 and 0x80: a null unit leaves both Celsius and Fahrenheit
            // false, so neither radio button ends up checked.
            if ((dirtyFlags & 0x85L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.temperatureUnit
                        viewModelTemperatureUnit = viewModel.getTemperatureUnit();
                    }


                    if (viewModelTemperatureUnit != null) {
                        // read viewModel.temperatureUnit.equals(ThermostatingTemperatureUnit.Celsius)
                        viewModelTemperatureUnitCelsiusSelected = viewModelTemperatureUnit.equals(com.galroto.wifi.lifebooster.socketduo.thermomstat.viemodel.ThermostatingViewModel.ThermostatingTemperatureUnit.Celsius);
                        // read viewModel.temperatureUnit.equals(ThermostatingTemperatureUnit.Fahrenheit)
                        viewModelTemperatureUnitFahrenheitSelected = viewModelTemperatureUnit.equals(com.galroto.wifi.lifebooster.socketduo.thermomstat.viemodel.ThermostatingViewModel.ThermostatingTemperatureUnit.Fahrenheit);
                    }
            }
            if ((dirtyFlags & 0xa1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.temperaturesRange
                        viewModelTemperaturesRange = viewModel.getTemperaturesRange();
                    }
            }
            // Availability group, bits 0x1, 0x2 and 0x80: the save button and the
            // missing-thermometers view always get opposite visibilities, e.g. true gives VISIBLE
            // and GONE.
            if ((dirtyFlags & 0x83L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.hasAvailableThermometers
                            viewModelHasAvailableThermometers = viewModel.getHasAvailableThermometers();
                        }
                if((dirtyFlags & 0x83L) != 0) {
                    if(viewModelHasAvailableThermometers) {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                    }
                }


                    // read viewModel.hasAvailableThermometers ? View.VISIBLE : View.GONE
                    buttonSaveVisibility = ((viewModelHasAvailableThermometers) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read viewModel.hasAvailableThermometers ? View.GONE : View.VISIBLE
                    missingThermometersVisibility = ((viewModelHasAvailableThermometers) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // Save listener group, bits 0x1 and 0x80 only, because it depends on the view-model
            // object itself and not on any of its properties.
            if ((dirtyFlags & 0x81L) != 0) {



                    // Reuses one cached listener and re-points it at the current view model; when
                    // viewModel is null this block is skipped and the local stays null, so the
                    // button gets no listener.
                    if (viewModel != null) {
                        // read viewModel::save
                        viewModelSaveAndroidViewViewOnClickListener = (((mViewModelSaveAndroidViewViewOnClickListener == null) ? (mViewModelSaveAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelSaveAndroidViewViewOnClickListener).setValue(viewModel));
                    }
            }
            if ((dirtyFlags & 0x91L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.outputOneSelected
                        viewModelOutput1Selected = viewModel.isOutputOneSelected();
                    }
            }
            // Filter group, bits 0x1, 0x40 and 0x80: each of Barrier and Pass is checked only when
            // filterType equals it, and a null filterType unchecks both.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.filterType
                        viewModelFilterType = viewModel.getFilterType();
                    }


                    if (viewModelFilterType != null) {
                        // read viewModel.filterType.equals(FilterType.Barrier)
                        viewModelFilterTypeBarrier = viewModelFilterType.equals(com.galroto.wifi.lifebooster.socketduo.thermomstat.data.ThermostatingModel.FilterType.Barrier);
                        // read viewModel.filterType.equals(FilterType.Pass)
                        viewModelFilterTypePass = viewModelFilterType.equals(com.galroto.wifi.lifebooster.socketduo.thermomstat.data.ThermostatingModel.FilterType.Pass);
                    }
            }
            if ((dirtyFlags & 0x89L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.outputTwoSelected
                        viewModelOutput2Selected = viewModel.isOutputTwoSelected();
                    }
            }
        }
        // The write phase repeats each group's mask so a view is touched only when its inputs may
        // have changed.
        if ((dirtyFlags & 0x81L) != 0) {

            this.buttonSave.setOnClickListener(viewModelSaveAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x83L) != 0) {

            this.buttonSave.setVisibility(buttonSaveVisibility);
            this.missingThermometers.setVisibility(missingThermometersVisibility);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.modeBarrier, viewModelFilterTypeBarrier);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.modePass, viewModelFilterTypePass);
        }
        // The click listeners read nothing from the view model, so they are attached only on a
        // full invalidation, which the constructor triggers once.
        if ((dirtyFlags & 0x80L) != 0) {

            this.modeBarrier.setOnClickListener(mCallback6);
            this.modeBarrierImg.setOnClickListener(mCallback7);
            this.modePass.setOnClickListener(mCallback8);
            this.modePassImg.setOnClickListener(mCallback9);
            this.output1.setOnClickListener(mCallback5);
            this.output2.setOnClickListener(mCallback4);
            this.temperatureUnitCelsius.setOnClickListener(mCallback2);
            this.temperatureUnitFahrenheit.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x91L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.output1, viewModelOutput1Selected);
        }
        if ((dirtyFlags & 0x89L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.output2, viewModelOutput2Selected);
        }
        if ((dirtyFlags & 0x85L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.temperatureUnitCelsius, viewModelTemperatureUnitCelsiusSelected);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.temperatureUnitFahrenheit, viewModelTemperatureUnitFahrenheitSelected);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.temperaturesRangesDisplay, viewModelTemperaturesRange);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        com.galroto.wifi.lifebooster.socketduo.thermomstat.viemodel.ThermostatingViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Dispatches a click by source id; each case re-reads mViewModel and does nothing when it
        // is null, so clicks before setViewModel are ignored. Two ids lead to each filter type
        // because both the radio button and its image select it, and any notification the view
        // model sends in response comes back through onChange.
        switch(sourceId) {
            case 6: {
                // viewModel
                viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.setFilterType(com.galroto.wifi.lifebooster.socketduo.thermomstat.data.ThermostatingModel.FilterType.Barrier);
                }
                break;
            }
            case 1: {
                // viewModel
                viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onTemperatureUnitSelected(com.galroto.wifi.lifebooster.socketduo.thermomstat.viemodel.ThermostatingViewModel.ThermostatingTemperatureUnit.Celsius);
                }
                break;
            }
            case 8: {
                // viewModel
                viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.setFilterType(com.galroto.wifi.lifebooster.socketduo.thermomstat.data.ThermostatingModel.FilterType.Pass);
                }
                break;
            }
            case 5: {
                // viewModel
                viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.setFilterType(com.galroto.wifi.lifebooster.socketduo.thermomstat.data.ThermostatingModel.FilterType.Barrier);
                }
                break;
            }
            case 4: {
                // viewModel
                viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Output numbers passed here are 1-based: id 4, from output1, passes 1, and id
                    // 3, from output2, passes 2.
                    viewModel.onOutputSelected(1);
                }
                break;
            }
            case 7: {
                // viewModel
                viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.setFilterType(com.galroto.wifi.lifebooster.socketduo.thermomstat.data.ThermostatingModel.FilterType.Pass);
                }
                break;
            }
            case 3: {
                // viewModel
                viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onOutputSelected(2);
                }
                break;
            }
            case 2: {
                // viewModel
                viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onTemperatureUnitSelected(com.galroto.wifi.lifebooster.socketduo.thermomstat.viemodel.ThermostatingViewModel.ThermostatingTemperatureUnit.Fahrenheit);
                }
                break;
            }
        }
    }
    /**
     * Forwards the save button's click, with the clicked view, to the view model's save; one
     * instance is kept per binding and re-pointed by setValue.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.galroto.wifi.lifebooster.socketduo.thermomstat.viemodel.ThermostatingViewModel value;
        public OnClickListenerImpl setValue(com.galroto.wifi.lifebooster.socketduo.thermomstat.viemodel.ThermostatingViewModel value) {
            this.value = value;
            // Returning null for a null value lets the caller install no listener rather than one
            // that would fail when clicked.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Relies on setValue having been given a view model; executeBindings installs this
            // listener only in that case.
            this.value.save(arg0);
        }
    }
}
