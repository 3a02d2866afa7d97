/*
 * Declares the typed view references and the device variable for the work_unimax_settings_frag
 * layout, along with static factories that inflate or bind that layout. The factories pass the
 * layout id to ViewDataBinding, which builds the concrete binding and returns it as this type. The
 * non-deprecated overloads only supply DataBindingUtil's default component and delegate to the
 * deprecated ones that take a component explicitly. Each view field is final and is set once by
 * the constructor from the views the subclass has located.
 */
package com.galroto.wifi.lifebooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galroto.wifi.lifebooster.R;
import com.galroto.wifi.lifebooster.db.entity.DeviceEntity;

import it.beppi.knoblibrary.Knob;

public abstract class WorkUnimaxSettingsFragBinding extends ViewDataBinding {
    @NonNull
    public final TextView adcLabel;
    @NonNull
    public final LinearLayout adcLayout;
    @NonNull
    public final ProgressBar adcProgressBar;
    @NonNull
    public final SwitchCompat controllingStateSwitch;
    @NonNull
    public final ProgressBar cpnProgressBar;
    @NonNull
    public final TextView flowLabel;
    @NonNull
    public final Knob knob;
    @NonNull
    public final TextView knobPercentageTv;
    @NonNull
    public final TextView labelControlling;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView rpmLabel;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final NumberPicker settingPicker;
    @NonNull
    public final LinearLayout steadyLayout;
    @NonNull
    public final FrameLayout tabContainer;
    @NonNull
    public final LinearLayout timeLayout;
    @NonNull
    public final RadioGroup toggle;
    @NonNull
    public final RadioButton toggleAutomatic;
    @NonNull
    public final RadioButton toggleManual;
    @NonNull
    public final SwitchCompat workStateSwitch;
    /**
     * Device variable for the layout; the subclass's setDevice writes it and getDevice reads it
     * back.
     */
    @Bindable
    protected DeviceEntity mDevice;

    /**
     * _localFieldCount is the number of observable slots the subclass tracks. The views arrive
     * already located and are stored as given.
     */
    protected WorkUnimaxSettingsFragBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView adcLabel, LinearLayout adcLayout, ProgressBar adcProgressBar,
        SwitchCompat controllingStateSwitch, ProgressBar cpnProgressBar, TextView flowLabel,
        Knob knob, TextView knobPercentageTv, TextView labelControlling,
        ProgressBar progressBar, TextView rpmLabel, ScrollView scrollView,
        NumberPicker settingPicker, LinearLayout steadyLayout, FrameLayout tabContainer,
        LinearLayout timeLayout, RadioGroup toggle, RadioButton toggleAutomatic,
        RadioButton toggleManual, SwitchCompat workStateSwitch) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adcLabel = adcLabel;
        this.adcLayout = adcLayout;
        this.adcProgressBar = adcProgressBar;
        this.controllingStateSwitch = controllingStateSwitch;
        this.cpnProgressBar = cpnProgressBar;
        this.flowLabel = flowLabel;
        this.knob = knob;
        this.knobPercentageTv = knobPercentageTv;
        this.labelControlling = labelControlling;
        this.progressBar = progressBar;
        this.rpmLabel = rpmLabel;
        this.scrollView = scrollView;
        this.settingPicker = settingPicker;
        this.steadyLayout = steadyLayout;
        this.tabContainer = tabContainer;
        this.timeLayout = timeLayout;
        this.toggle = toggle;
        this.toggleAutomatic = toggleAutomatic;
        this.toggleManual = toggleManual;
        this.workStateSwitch = workStateSwitch;
    }

    /**
     * Implemented by the concrete binding, which decides whether assigning a device schedules a
     * rebind.
     */
    public abstract void setDevice(@Nullable DeviceEntity Device);

    @Nullable
    public DeviceEntity getDevice() {
        return mDevice;
    }

    /**
     * With attachToRoot false, root only supplies layout parameters and the caller adds the view;
     * with true, the inflated view is added to root.
     */
    public static WorkUnimaxSettingsFragBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static WorkUnimaxSettingsFragBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<WorkUnimaxSettingsFragBinding>inflateInternal(inflater, R.layout.work_unimax_settings_frag, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent and no attachment, so the view gets no layout parameters from a
     * container until it is added to one.
     */
    public static WorkUnimaxSettingsFragBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static WorkUnimaxSettingsFragBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<WorkUnimaxSettingsFragBinding>inflateInternal(inflater, R.layout.work_unimax_settings_frag, null, false, component);
    }
    /**
     * Binds a view that was already inflated from work_unimax_settings_frag; the cast in the
     * component overload depends on the view coming from that layout.
     */
    public static WorkUnimaxSettingsFragBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static WorkUnimaxSettingsFragBinding bind(@NonNull View view, @Nullable Object component) {
        return (WorkUnimaxSettingsFragBinding)bind(component, view, R.layout.work_unimax_settings_frag);
    }
}
