/*
 * Base class for the setting item layout. It exposes the content text view and the icon view as
 * public fields and keeps the bound SettingsItemViewModel, while the concrete subclass does the
 * binding work. Every inflate and bind factory resolves to R.layout.setting_item. The overloads
 * without a component pass DataBindingUtil.getDefaultComponent() to the deprecated overloads that
 * take one.
 */
package com.galroto.wifi.lifebooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galroto.wifi.lifebooster.R;
import com.galroto.wifi.lifebooster.settings.SettingsItemViewModel;

public abstract class SettingItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView content;
    @NonNull
    public final AppCompatImageView settingsListItemIcon;

    @Bindable
    protected SettingsItemViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable slots that the subclass watches.
     */
    protected SettingItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView content, AppCompatImageView settingsListItemIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.content = content;
        this.settingsListItemIcon = settingsListItemIcon;
    }

    public abstract void setViewModel(@Nullable SettingsItemViewModel viewModel);

    @Nullable
    public SettingsItemViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * With attachToRoot false, root only supplies layout parameters, and the returned binding's
     * root is not added to it.
     */
    @NonNull
    public static SettingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SettingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<SettingItemBinding>inflateInternal(inflater, R.layout.setting_item, root, attachToRoot, component);
    }
    @NonNull
    public static SettingItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SettingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<SettingItemBinding>inflateInternal(inflater, R.layout.setting_item, null, false, component);
    }
    public static SettingItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SettingItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view that has already been inflated; the cast assumes the view came from
        // setting_item.
        return (SettingItemBinding)bind(component, view, R.layout.setting_item);
    }
}
