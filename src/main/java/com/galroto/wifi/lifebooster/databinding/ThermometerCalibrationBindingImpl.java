/*
 * Keeps the calibration card's views in step with a TemperatureCalibrationViewModel. setViewModel
 * and property-change callbacks from the model set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits, reads only the model getters whose bits are
 * set, and pushes the values into the seek bars, texts, visibilities and listeners. Each of the
 * four nested stubs forwards one UI event to a model method; it is created once and then
 * re-pointed at the current model on each full rebind. Every flag read and write happens under the
 * object's monitor.
 */
package com.galroto.wifi.lifebooster.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ThermometerCalibrationBindingImpl extends ThermometerCalibrationBinding {

    /**
     * Both tables are null, so mapBindings has no included layouts and no extra id table to
     * consult for this layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    // listeners
    private OnClickListenerImpl mViewModelOnBackClickAndroidViewViewOnClickListener;
    /**
     * These cached listener stubs are created lazily in executeBindings and reused across rebinds,
     * and each one holds the model it forwards to.
     */
    private OnProgressChangedImpl mViewModelOnTemperatureChangedAndroidxDatabindingAdaptersSeekBarBindingAdapterOnProgressChanged;
    private OnProgressChangedImpl1 mViewModelOnAmbientTemperatureChangedAndroidxDatabindingAdaptersSeekBarBindingAdapterOnProgressChanged;
    private OnClickListenerImpl1 mViewModelOnSaveClickAndroidViewViewOnClickListener;

    public ThermometerCalibrationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are nine slots: index 0 is the root CardView, and indices 1 to 8 are the buttons,
        // seek bars and texts handed to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ThermometerCalibrationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves slot 0 for observing the view model through
        // updateRegistration. Array indices map to fields, for example bindings[1] is btnSave and
        // bindings[2] is btnCancel.
        super(bindingComponent, root, 1
            , (android.widget.SeekBar) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[1]
            , (android.widget.SeekBar) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            );
        // Clears each view's tag now that the view has been resolved into a field.
        this.ambientTemperatureCalibration.setTag(null);
        this.ambientTemperatureCalibrationLabel.setTag(null);
        this.ambientTemperatureCalibrationValue.setTag(null);
        this.btnCancel.setTag(null);
        this.btnSave.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.temperatureCalibration.setTag(null);
        this.temperatureCalibrationLabel.setTag(null);
        this.temperatureCalibrationValue.setTag(null);
        // Stores this binding on the root view so that later lookups from the root find it.
        setRootTag(root);
        // Sets the full-refresh bit so the first executeBindings pass pushes every value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x400 is the full-refresh bit, and every mask tested in executeBindings includes
                // it, so one call rewrites all views. It replaces the initial all-ones value.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether from setViewModel, a model property change or invalidateAll,
            // means the views are stale.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only id 86 is recognised here. Any other id returns false, so callers can tell the
        // variable does not belong to this layout.
        boolean variableSet = true;
        // 86: viewModel
        if (86 == variableId) {
            setViewModel((com.galroto.wifi.lifebooster.thermometer.ui.viewmodel.TemperatureCalibrationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galroto.wifi.lifebooster.thermometer.ui.viewmodel.TemperatureCalibrationViewModel ViewModel) {
        // Moves slot 0's observer from the previous model to this one, so property changes on the
        // new model reach onFieldChange and changes on the old one no longer do.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 stands for the whole model, and every mask in executeBindings contains it,
            // so all views re-read the new model.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding itself that its viewModel variable changed.
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed object; any other slot is ignored and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.galroto.wifi.lifebooster.thermometer.ui.viewmodel.TemperatureCalibrationViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Returning true lets the base class schedule a rebind, while an unknown id returns false and
     * leaves the views alone. For example, id 4 sets 0x200, which only the 0x601 mask matches, so
     * only the ambient label text is rewritten.
     */
    private boolean onChangeViewModel(com.galroto.wifi.lifebooster.thermometer.ui.viewmodel.TemperatureCalibrationViewModel ViewModel, int fieldId) {
        // each view model property id marks its own dirty flag, id 0 marks the whole model
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 15) {
            // commandExecuted
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 42) {
            // maxProgressVal
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 69) {
            // temperatureCalibration
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 2) {
            // ambientTemperatureCalibration
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 25) {
            // displayAmbientTemperature
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 71) {
            // temperatureCalibrationLabel
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 3) {
            // ambientTemperatureCalibrationDisplay
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 70) {
            // temperatureCalibrationDisplay
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 4) {
            // ambientTemperatureCalibrationLabel
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags in one locked step. A change that arrives while views
            // are being updated then sets fresh bits and triggers another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once into a local, so the whole pass uses one model even if mViewModel
        // is reassigned meanwhile.
        com.galroto.wifi.lifebooster.thermometer.ui.viewmodel.TemperatureCalibrationViewModel viewModel = mViewModel;
        // These defaults are what the views receive when the model is null: null texts, null
        // listeners, 0 for the ints and false for commandExecuted.
        java.lang.String viewModelGetAmbientTemperatureCalibrationLabel = null;
        OnClickListenerImpl viewModelOnBackClickListener = null;
        OnProgressChangedImpl viewModelOnTemperatureChangedListener = null;
        OnProgressChangedImpl1 viewModelOnAmbientTemperatureChangedListener = null;
        OnClickListenerImpl1 viewModelOnSaveClickListener = null;
        int viewModelGetDisplayAmbientTemperature = 0;
        boolean viewModelGetCommandExecuted = false;
        int viewModelGetTemperatureCalibration = 0;
        java.lang.String viewModelGetAmbientTemperatureCalibrationDisplay = null;
        int viewModelGetAmbientTemperatureCalibration = 0;
        int maxProgressVal = 0;
        java.lang.String viewModelGetTemperatureCalibrationDisplay = null;
        java.lang.String viewModelGetTemperatureCalibrationLabel = null;

        // 0x7ff covers all eleven bits from 0x1 through 0x400; when none is set, nothing is read.
        if ((dirtyFlags & 0x7ffL) != 0) {

            // Each mask is the property's own bit plus 0x1 and 0x400, so a new model or a full
            // refresh also rereads it. For example, 0x601 is 0x400 | 0x200 | 0x1.
            if ((dirtyFlags & 0x601L) != 0) {

                if (viewModel != null) {
                    // read viewModel.ambientTemperatureCalibrationLabel
                    viewModelGetAmbientTemperatureCalibrationLabel = viewModel.getAmbientTemperatureCalibrationLabel();
                }
            }
            // The listeners depend only on the model itself, so they are rebuilt only for bits 0x1
            // or 0x400, never for a single property change.
            if ((dirtyFlags & 0x401L) != 0) {

                // Each stub is created on first use and then re-pointed with setValue, which
                // returns the stub, or null when given null.
                if (viewModel != null) {
                    // read viewModel::onBackClick
                    viewModelOnBackClickListener = ((mViewModelOnBackClickAndroidViewViewOnClickListener == null) ? (mViewModelOnBackClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnBackClickAndroidViewViewOnClickListener).setValue(viewModel);
                    // read viewModel::onTemperatureChanged
                    viewModelOnTemperatureChangedListener = ((mViewModelOnTemperatureChangedAndroidxDatabindingAdaptersSeekBarBindingAdapterOnProgressChanged == null) ? (mViewModelOnTemperatureChangedAndroidxDatabindingAdaptersSeekBarBindingAdapterOnProgressChanged = new OnProgressChangedImpl()) : mViewModelOnTemperatureChangedAndroidxDatabindingAdaptersSeekBarBindingAdapterOnProgressChanged).setValue(viewModel);
                    // read viewModel::onAmbientTemperatureChanged
                    viewModelOnAmbientTemperatureChangedListener = ((mViewModelOnAmbientTemperatureChangedAndroidxDatabindingAdaptersSeekBarBindingAdapterOnProgressChanged == null) ? (mViewModelOnAmbientTemperatureChangedAndroidxDatabindingAdaptersSeekBarBindingAdapterOnProgressChanged = new OnProgressChangedImpl1()) : mViewModelOnAmbientTemperatureChangedAndroidxDatabindingAdaptersSeekBarBindingAdapterOnProgressChanged).setValue(viewModel);
                }
            }
            if ((dirtyFlags & 0x421L) != 0) {

                if (viewModel != null) {
                    // read viewModel.displayAmbientTemperature
                    viewModelGetDisplayAmbientTemperature = viewModel.getDisplayAmbientTemperature();
                }
            }
            // commandExecuted (0x2) and the save listener share a mask because both feed the
            // single setOnClick call on btnSave.
            if ((dirtyFlags & 0x403L) != 0) {

                if (viewModel != null) {
                    // read viewModel.commandExecuted
                    viewModelGetCommandExecuted = viewModel.getCommandExecuted();
                    // read viewModel::onSaveClick
                    viewModelOnSaveClickListener = ((mViewModelOnSaveClickAndroidViewViewOnClickListener == null) ? (mViewModelOnSaveClickAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mViewModelOnSaveClickAndroidViewViewOnClickListener).setValue(viewModel);
                }
            }
            // safeUnbox turns a null Integer, including the null used when the model is absent,
            // into 0 instead of throwing.
            if ((dirtyFlags & 0x409L) != 0) {

                // read viewModel.temperatureCalibration
                viewModelGetTemperatureCalibration = ViewDataBinding.safeUnbox((viewModel != null) ? viewModel.getTemperatureCalibration() : null);
            }
            if ((dirtyFlags & 0x481L) != 0) {

                if (viewModel != null) {
                    // read viewModel.ambientTemperatureCalibrationDisplay
                    viewModelGetAmbientTemperatureCalibrationDisplay = viewModel.getAmbientTemperatureCalibrationDisplay();
                }
            }
            if ((dirtyFlags & 0x411L) != 0) {

                // read viewModel.ambientTemperatureCalibration
                viewModelGetAmbientTemperatureCalibration = ViewDataBinding.safeUnbox((viewModel != null) ? viewModel.getAmbientTemperatureCalibration() : null);
            }
            // maxProgressVal (0x4) is read once and applied as the max of both seek bars.
            if ((dirtyFlags & 0x405L) != 0) {

                if (viewModel != null) {
                    // read viewModel.maxProgressVal
                    maxProgressVal = viewModel.getMaxProgressVal();
                }
            }
            if ((dirtyFlags & 0x501L) != 0) {

                if (viewModel != null) {
                    // read viewModel.temperatureCalibrationDisplay
                    viewModelGetTemperatureCalibrationDisplay = viewModel.getTemperatureCalibrationDisplay();
                }
            }
            if ((dirtyFlags & 0x441L) != 0) {

                if (viewModel != null) {
                    // read viewModel.temperatureCalibrationLabel
                    viewModelGetTemperatureCalibrationLabel = viewModel.getTemperatureCalibrationLabel();
                }
            }
        }
        // This runs before the progress updates below, so when max and progress change in the same
        // pass, the new progress is applied against the new max.
        if ((dirtyFlags & 0x405L) != 0) {

            this.ambientTemperatureCalibration.setMax(maxProgressVal);
            this.temperatureCalibration.setMax(maxProgressVal);
        }
        if ((dirtyFlags & 0x411L) != 0) {

            // The adapter's setProgress skips the call when the bar already shows that value,
            // which avoids a round trip through the change listener.
            androidx.databinding.adapters.SeekBarBindingAdapter.setProgress(this.ambientTemperatureCalibration, viewModelGetAmbientTemperatureCalibration);
        }
        if ((dirtyFlags & 0x421L) != 0) {

            // The model's int goes straight into setVisibility, so it acts as a View visibility
            // constant, and the three ambient views always share it.
            this.ambientTemperatureCalibration.setVisibility(viewModelGetDisplayAmbientTemperature);
            this.ambientTemperatureCalibrationLabel.setVisibility(viewModelGetDisplayAmbientTemperature);
            this.ambientTemperatureCalibrationValue.setVisibility(viewModelGetDisplayAmbientTemperature);
        }
        if ((dirtyFlags & 0x401L) != 0) {

            // Only progress changes are forwarded; the start, stop and inverse-binding callbacks
            // are null. With a null model all three listeners here are null, which removes them
            // from the views.
            androidx.databinding.adapters.SeekBarBindingAdapter.setOnSeekBarChangeListener(this.ambientTemperatureCalibration, (androidx.databinding.adapters.SeekBarBindingAdapter.OnStartTrackingTouch)null, (androidx.databinding.adapters.SeekBarBindingAdapter.OnStopTrackingTouch)null, viewModelOnAmbientTemperatureChangedListener, (androidx.databinding.InverseBindingListener)null);
            this.btnCancel.setOnClickListener(viewModelOnBackClickListener);
            androidx.databinding.adapters.SeekBarBindingAdapter.setOnSeekBarChangeListener(this.temperatureCalibration, (androidx.databinding.adapters.SeekBarBindingAdapter.OnStartTrackingTouch)null, (androidx.databinding.adapters.SeekBarBindingAdapter.OnStopTrackingTouch)null, viewModelOnTemperatureChangedListener, (androidx.databinding.InverseBindingListener)null);
        }
        if ((dirtyFlags & 0x601L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ambientTemperatureCalibrationLabel, viewModelGetAmbientTemperatureCalibrationLabel);
        }
        if ((dirtyFlags & 0x481L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ambientTemperatureCalibrationValue, viewModelGetAmbientTemperatureCalibrationDisplay);
        }
        if ((dirtyFlags & 0x403L) != 0) {

            // Installs the save listener and uses commandExecuted as the clickable state of
            // btnSave.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.btnSave, viewModelOnSaveClickListener, viewModelGetCommandExecuted);
        }
        if ((dirtyFlags & 0x409L) != 0) {

            // As with the ambient bar, a null model or null value leaves the progress at 0.
            androidx.databinding.adapters.SeekBarBindingAdapter.setProgress(this.temperatureCalibration, viewModelGetTemperatureCalibration);
        }
        if ((dirtyFlags & 0x441L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.temperatureCalibrationLabel, viewModelGetTemperatureCalibrationLabel);
        }
        if ((dirtyFlags & 0x501L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.temperatureCalibrationValue, viewModelGetTemperatureCalibrationDisplay);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.galroto.wifi.lifebooster.thermometer.ui.viewmodel.TemperatureCalibrationViewModel value;
        public OnClickListenerImpl setValue(com.galroto.wifi.lifebooster.thermometer.ui.viewmodel.TemperatureCalibrationViewModel value) {
            // Returning null for a null model lets the caller install no listener at all rather
            // than one whose value is null.
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the model's onBackClick.
            this.value.onBackClick(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.galroto.wifi.lifebooster.thermometer.ui.viewmodel.TemperatureCalibrationViewModel value;
        public OnClickListenerImpl1 setValue(com.galroto.wifi.lifebooster.thermometer.ui.viewmodel.TemperatureCalibrationViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to onSaveClick. This stub is only installed together with
            // commandExecuted's clickable state.
            this.value.onSaveClick(arg0); 
        }
    }
    public static class OnProgressChangedImpl implements androidx.databinding.adapters.SeekBarBindingAdapter.OnProgressChanged{
        private com.galroto.wifi.lifebooster.thermometer.ui.viewmodel.TemperatureCalibrationViewModel value;
        public OnProgressChangedImpl setValue(com.galroto.wifi.lifebooster.thermometer.ui.viewmodel.TemperatureCalibrationViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onProgressChanged(android.widget.SeekBar arg0, int arg1, boolean arg2) {
            // Passes the bar, the new progress and the fromUser flag unchanged to
            // onTemperatureChanged.
            this.value.onTemperatureChanged(arg0, arg1, arg2); 
        }
    }
    public static class OnProgressChangedImpl1 implements androidx.databinding.adapters.SeekBarBindingAdapter.OnProgressChanged{
        private com.galroto.wifi.lifebooster.thermometer.ui.viewmodel.TemperatureCalibrationViewModel value;
        public OnProgressChangedImpl1 setValue(com.galroto.wifi.lifebooster.thermometer.ui.viewmodel.TemperatureCalibrationViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onProgressChanged(android.widget.SeekBar arg0, int arg1, boolean arg2) {
            // Same as above, for the ambient bar and onAmbientTemperatureChanged.
            this.value.onAmbientTemperatureChanged(arg0, arg1, arg2); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
