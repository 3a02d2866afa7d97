/*
 * Implements the thermostat settings binding. It maps the inflated layout's views into the base
 * class fields and watches the ThermostatingListInfoViewModel and its two ObservableField<String>
 * members through registration slots 0 to 2. Each change is recorded as a bit in mDirtyFlags.
 * Setters and change callbacks only set bits and request a rebind; executeBindings later snapshots
 * the bits, reads just the values whose masks match and pushes them into the views. The shared
 * state is mDirtyFlags, guarded by synchronizing on the binding, plus two cached click listeners
 * that forward to the view model.
 */
package com.galroto.wifi.lifebooster.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galroto.wifi.lifebooster.R;

public class WorkThermostatSettingsFragBindingImpl extends WorkThermostatSettingsFragBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views that are looked up by id rather than by tag take slots 5 to 8 of the bindings
        // array. These must not clash with the tagged slots 0 to 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.work_time_label, 5);
        sViewsWithIds.put(R.id.thermostating_data, 6);
        sViewsWithIds.put(R.id.work_time_list, 7);
        sViewsWithIds.put(R.id.no_work_time_label, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    private OnClickListenerImpl mThermostatingViewModelOnDeleteClickedAndroidViewViewOnClickListener;
    /**
     * These listener instances are created on first bind and then re-pointed at the current view
     * model on each pass instead of being allocated again.
     */
    private OnClickListenerImpl1 mThermostatingViewModelOnEditClickedAndroidViewViewOnClickListener;

    public WorkThermostatSettingsFragBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a 9-slot array: tagged views go in by their tag index,
        // the others through sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private WorkThermostatSettingsFragBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of registration slots: 0 is thermostatingFor, 1 is thermostatingDetails
        // and 2 is the view model itself. Each array index must match the view's slot; for
        // example, bindings[4] is the edit button and bindings[3] the remove button.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.Button) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.Button) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each tagged view found by mapBindings has its tag reset to null so the binding tag does
        // not stay on it.
        this.mboundView0.setTag(null);
        this.thermostatingEdit.setTag(null);
        this.thermostatingFor.setTag(null);
        this.thermostatingInfo.setTag(null);
        this.thermostatingRemove.setTag(null);
        // Stores this binding on the root view so that a later bind or getBinding on that view
        // returns this instance.
        setRootTag(root);
        // Marks everything dirty and schedules the first executeBindings, so the views show the
        // no-view-model state until a model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 alone forces a full refresh because every mask tested in executeBindings
                // includes it. It also replaces the all-ones starting value of the field.
                mDirtyFlags = 0x20L;
        }
        // requestRebind schedules the pass rather than running it inline, so several invalidations
        // before the next frame collapse into one executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any dirty bit counts as pending, including one set only by a property change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for an id this layout does not declare, so a generic caller knows the
        // variable was not applied.
        boolean variableSet = true;
        // variable id of "view"
        if (85 == variableId) {
            setView((com.galroto.wifi.lifebooster.socketduo.creator.list.SocketLinkDuoModesFragment) variable);
        }
        // variable id of "thermostatingViewModel"
        else if (83 == variableId) {
            setThermostatingViewModel((com.galroto.wifi.lifebooster.socketduo.creator.list.viewmodel.ThermostatingListInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setView(@Nullable com.galroto.wifi.lifebooster.socketduo.creator.list.SocketLinkDuoModesFragment View) {
        this.mView = View;
    }
    @Override
    public void setThermostatingViewModel(@Nullable com.galroto.wifi.lifebooster.socketduo.creator.list.viewmodel.ThermostatingListInfoViewModel ThermostatingViewModel) {
        // Moves the slot-2 listener from the previous view model to this one; a null argument just
        // drops the old listener.
        updateRegistration(2, ThermostatingViewModel);
        this.mThermostatingViewModel = ThermostatingViewModel;
        synchronized(this) {
            // 0x4 is part of every mask in executeBindings, so a new view model refreshes the
            // text, both listeners and both visibilities on the next pass.
            mDirtyFlags |= 0x4L;
        }
        // Tells observers of this binding that its thermostatingViewModel property changed; 83 is
        // the same id handled in setVariable.
        notifyPropertyChanged(83);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change callback by the slot the observable was registered in. Returning true
        // marks the binding dirty, so the base class requests a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeThermostatingViewModelThermostatingFor((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeThermostatingViewModelThermostatingDetails((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeThermostatingViewModel((com.galroto.wifi.lifebooster.socketduo.creator.list.viewmodel.ThermostatingListInfoViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeThermostatingViewModelThermostatingFor(androidx.databinding.ObservableField<java.lang.String> ThermostatingViewModelThermostatingFor, int fieldId) {
        // fieldId 0 is the id ObservableField reports for a whole-value change, as from set(); any
        // other id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeThermostatingViewModelThermostatingDetails(androidx.databinding.ObservableField<java.lang.String> ThermostatingViewModelThermostatingDetails, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeThermostatingViewModel(com.galroto.wifi.lifebooster.socketduo.creator.list.viewmodel.ThermostatingListInfoViewModel ThermostatingViewModel, int fieldId) {
        // fieldId 0 means the whole view model reported a change, which is handled like a new
        // model. The two named properties set narrower bits, so only their visibility is
        // recomputed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // property id of "hasActiveThermometers"
        else if (fieldId == 29) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // property id of "isActive"
        else if (fieldId == 34) {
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
            // The flags are read and cleared under the lock. A change that arrives while views are
            // being updated sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String thermostatingViewModelThermostatingForGet = null;
        com.galroto.wifi.lifebooster.socketduo.creator.list.viewmodel.ThermostatingListInfoViewModel thermostatingViewModel = mThermostatingViewModel;
        androidx.databinding.ObservableField<java.lang.String> thermostatingViewModelThermostatingDetails = null;
        androidx.databinding.ObservableField<java.lang.String> thermostatingViewModelThermostatingFor = null;
        OnClickListenerImpl thermostatingViewModelOnDeleteClickedAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 thermostatingViewModelOnEditClickedAndroidViewViewOnClickListener = null;
        int thermostatingEditVisibility = 0;
        java.lang.String thermostatingViewModelThermostatingDetailsGet = null;
        boolean hasActiveThermometers = false;
        int thermostatingDataVisibility = 0;

        // 0x3f is the union of all masks below. Example: 0x25 = 0x1 (thermostatingFor) | 0x4 (view
        // model) | 0x20 (invalidate all).
        if ((dirtyFlags & 0x3fL) != 0) {


            // Runs for a thermostatingFor change, a new view model or a full refresh. Example:
            // after thermostatingFor.set(...) only 0x1 is set, so only this block and its setText
            // at the end run, and the other views are left alone.
            if ((dirtyFlags & 0x25L) != 0) {

                    if (thermostatingViewModel != null) {
                        // read thermostatingViewModel.thermostatingFor
                        thermostatingViewModelThermostatingFor = thermostatingViewModel.thermostatingFor;
                    }
                    // Registration happens even when the field is null; this detaches the listener
                    // from a field that belonged to a replaced view model.
                    updateRegistration(0, thermostatingViewModelThermostatingFor);


                    if (thermostatingViewModelThermostatingFor != null) {
                        // read thermostatingViewModel.thermostatingFor.get()
                        thermostatingViewModelThermostatingForGet = thermostatingViewModelThermostatingFor.get();
                    }
            }
            // Does the same for thermostatingDetails in slot 1, triggered by 0x2, 0x4 or 0x20.
            if ((dirtyFlags & 0x26L) != 0) {

                    if (thermostatingViewModel != null) {
                        // read thermostatingViewModel.thermostatingDetails
                        thermostatingViewModelThermostatingDetails = thermostatingViewModel.thermostatingDetails;
                    }
                    updateRegistration(1, thermostatingViewModelThermostatingDetails);


                    if (thermostatingViewModelThermostatingDetails != null) {
                        // read thermostatingViewModel.thermostatingDetails.get()
                        thermostatingViewModelThermostatingDetailsGet = thermostatingViewModelThermostatingDetails.get();
                    }
            }
            // The listeners depend only on the view model reference, so they are rebuilt only for
            // 0x4 or 0x20.
            if ((dirtyFlags & 0x24L) != 0) {


                // setValue returns null for a null model, so in that case the button gets no
                // listener rather than one with no target.
                if (thermostatingViewModel != null) {
                    // read thermostatingViewModel.onDeleteClicked(View)
                    thermostatingViewModelOnDeleteClickedAndroidViewViewOnClickListener = (((mThermostatingViewModelOnDeleteClickedAndroidViewViewOnClickListener == null) ? (mThermostatingViewModelOnDeleteClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mThermostatingViewModelOnDeleteClickedAndroidViewViewOnClickListener).setValue(thermostatingViewModel));
                }
                if (thermostatingViewModel != null) {
                    // read thermostatingViewModel.onEditClicked(View)
                    thermostatingViewModelOnEditClickedAndroidViewViewOnClickListener = (((mThermostatingViewModelOnEditClickedAndroidViewViewOnClickListener == null) ? (mThermostatingViewModelOnEditClickedAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mThermostatingViewModelOnEditClickedAndroidViewViewOnClickListener).setValue(thermostatingViewModel));
                }
            }
            // Edit button visibility follows hasActiveThermometers. With no view model the local
            // stays false and the button is GONE.
            if ((dirtyFlags & 0x34L) != 0) {

                    if (thermostatingViewModel != null) {
                        // read thermostatingViewModel.hasActiveThermometers
                        hasActiveThermometers = thermostatingViewModel.getHasActiveThermometers();
                    }
                if ((dirtyFlags & 0x34L) != 0) {
                    if(hasActiveThermometers) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read hasActiveThermometers ? View.VISIBLE : View.GONE
                    thermostatingEditVisibility = (hasActiveThermometers) ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // 0x2c = view model, isActive or invalidate all. With no view model the block is GONE.
            if ((dirtyFlags & 0x2cL) != 0) {

                    // read thermostatingViewModel.isActive ? View.VISIBLE : View.GONE
                    thermostatingDataVisibility = (thermostatingViewModel != null && thermostatingViewModel.getIsActive()) ? android.view.View.VISIBLE : android.view.View.GONE;
            }
        }
        // View writes come after all values are read. Each is guarded by the same mask that
        // computed its value, so a view is touched only when one of its inputs changed.
        if ((dirtyFlags & 0x2cL) != 0) {

            this.thermostatingData.setVisibility(thermostatingDataVisibility);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            this.thermostatingEdit.setVisibility(thermostatingEditVisibility);
        }
        if ((dirtyFlags & 0x24L) != 0) {

            this.thermostatingEdit.setOnClickListener(thermostatingViewModelOnEditClickedAndroidViewViewOnClickListener);
            // A null listener here clears click handling on both buttons when no view model is
            // bound.
            this.thermostatingRemove.setOnClickListener(thermostatingViewModelOnDeleteClickedAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            // A null string, from a missing view model or an unset field, is passed straight to
            // setText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.thermostatingFor, thermostatingViewModelThermostatingForGet);
        }
        if ((dirtyFlags & 0x26L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.thermostatingInfo, thermostatingViewModelThermostatingDetailsGet);
        }
    }
    /**
     * Forwards each click on the remove button to the stored view model's onDeleteClicked; one
     * instance is kept per binding.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.galroto.wifi.lifebooster.socketduo.creator.list.viewmodel.ThermostatingListInfoViewModel value;
        public OnClickListenerImpl setValue(com.galroto.wifi.lifebooster.socketduo.creator.list.viewmodel.ThermostatingListInfoViewModel value) {
            this.value = value;
            // Returning null for a null model means an attached listener always has a target,
            // which is why onClick can use value without a check.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            value.onDeleteClicked(view); 
        }
    }
    /**
     * Uses the same pattern for the edit button, forwarding each click to onEditClicked.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.galroto.wifi.lifebooster.socketduo.creator.list.viewmodel.ThermostatingListInfoViewModel value;
        public OnClickListenerImpl1 setValue(com.galroto.wifi.lifebooster.socketduo.creator.list.viewmodel.ThermostatingListInfoViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            value.onEditClicked(view); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): thermostatingViewModel.thermostatingFor
        flag 1 (0x2L): thermostatingViewModel.thermostatingDetails
        flag 2 (0x4L): thermostatingViewModel
        flag 3 (0x8L): thermostatingViewModel.isActive
        flag 4 (0x10L): thermostatingViewModel.hasActiveThermometers
        flag 5 (0x20L): invalidate all
        flag 6 (0x40L): thermostatingViewModel.hasActiveThermometers ? View.VISIBLE : View.GONE
        flag 7 (0x80L): thermostatingViewModel.hasActiveThermometers ? View.VISIBLE : View.GONE
    flag mapping end*/
}
