/*
 * Concrete binding for the work_unimax_settings_frag layout that only locates views; no values are
 * ever written to them. The constructor maps 21 slots, passes the 20 views found by ID to the base
 * class and keeps the root ConstraintLayout itself. The device variable is stored only for
 * getDevice: setDevice marks nothing dirty, and executeBindings just clears the dirty bits.
 */
package com.galroto.wifi.lifebooster.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galroto.wifi.lifebooster.R;

public class WorkUnimaxSettingsFragBindingImpl extends WorkUnimaxSettingsFragBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 20 are found by view ID. Slot 0 holds the root ConstraintLayout, which
        // mapBindings finds by its binding tag rather than by an ID.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tab_container, 1);
        sViewsWithIds.put(R.id.scrollView, 2);
        sViewsWithIds.put(R.id.toggle, 3);
        sViewsWithIds.put(R.id.toggle_manual, 4);
        sViewsWithIds.put(R.id.toggle_automatic, 5);
        sViewsWithIds.put(R.id.steady_layout, 6);
        sViewsWithIds.put(R.id.label_controlling, 7);
        sViewsWithIds.put(R.id.controlling_state_switch, 8);
        sViewsWithIds.put(R.id.adc_layout, 9);
        sViewsWithIds.put(R.id.knob, 10);
        sViewsWithIds.put(R.id.knob_percentage_tv, 11);
        sViewsWithIds.put(R.id.work_state_switch, 12);
        sViewsWithIds.put(R.id.time_layout, 13);
        sViewsWithIds.put(R.id.setting_picker, 14);
        sViewsWithIds.put(R.id.rpm_label, 15);
        sViewsWithIds.put(R.id.flow_label, 16);
        sViewsWithIds.put(R.id.cpn_progress_bar, 17);
        sViewsWithIds.put(R.id.adc_label, 18);
        sViewsWithIds.put(R.id.adc_progress_bar, 19);
        sViewsWithIds.put(R.id.progressBar, 20);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout boundView0;

    public WorkUnimaxSettingsFragBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private WorkUnimaxSettingsFragBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With a local field count of 0, nothing is observed, so onFieldChange has no slot to
        // dispatch and returns false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[18]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ProgressBar) bindings[19]
            , (androidx.appcompat.widget.SwitchCompat) bindings[8]
            , (android.widget.ProgressBar) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (it.beppi.knoblibrary.Knob) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ProgressBar) bindings[20]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ScrollView) bindings[2]
            , (android.widget.NumberPicker) bindings[14]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.RadioGroup) bindings[3]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioButton) bindings[4]
            , (androidx.appcompat.widget.SwitchCompat) bindings[12]
            );
        this.boundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's binding tag is cleared once mapBindings has found it.
        this.boundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the only bit used. It has no values to trigger, so it only keeps
                // hasPendingBindings true until the next executeBindings pass clears it.
                mDirtyFlags = 0x2L;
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
        // Id 19 is the device variable; any other id is rejected by returning false.
        boolean variableSet = true;
        // 19: device
        if (19 == variableId) {
            setDevice((com.galroto.wifi.lifebooster.db.entity.DeviceEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDevice(@Nullable com.galroto.wifi.lifebooster.db.entity.DeviceEntity Device) {
        // Only stores the device. No dirty bit is set and no rebind is requested, since
        // executeBindings writes nothing from it.
        this.mDevice = Device;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the pending bits is the whole pass here, because the layout has no bound values
        // to apply.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
