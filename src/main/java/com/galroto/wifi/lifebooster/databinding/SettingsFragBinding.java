/*
 * Base class for the settings screen layout. Its only exposed view is the settingList ListView,
 * and it holds the bound SettingsFragment and SettingsViewModel for the concrete subclass to use.
 * Each inflate and bind factory resolves to R.layout.settings_frag. The overloads without a
 * component supply DataBindingUtil.getDefaultComponent() to the deprecated overloads that take
 * one.
 */
package com.galroto.wifi.lifebooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galroto.wifi.lifebooster.R;
import com.galroto.wifi.lifebooster.settings.SettingsFragment;
import com.galroto.wifi.lifebooster.settings.SettingsViewModel;

public abstract class SettingsFragBinding extends ViewDataBinding {
    @NonNull
    public final ListView settingList;

    @Bindable
    protected SettingsFragment mView;
    @Bindable
    protected SettingsViewModel mViewModel;

    protected SettingsFragBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ListView settingList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.settingList = settingList;
    }

    public abstract void setView(@Nullable SettingsFragment view);

    public abstract void setViewModel(@Nullable SettingsViewModel viewModel);

    /**
     * Returns the SettingsFragment variable, not the layout's root view; getRoot gives the root.
     */
    @Nullable
    public SettingsFragment getView() {
        return mView;
    }

    @Nullable
    public SettingsViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static SettingsFragBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SettingsFragBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<SettingsFragBinding>inflateInternal(inflater, R.layout.settings_frag, root, attachToRoot, component);
    }
    @NonNull
    public static SettingsFragBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SettingsFragBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<SettingsFragBinding>inflateInternal(inflater, R.layout.settings_frag, null, false, component);
    }
    public static SettingsFragBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SettingsFragBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from settings_frag.
        return (SettingsFragBinding)bind(component, view, R.layout.settings_frag);
    }
}
