/*
 * Row-level view model for a single settings entry. Setting an item fires a callback that copies
 * its text and resolved icon into observable fields the row layout binds to. A click reads the
 * item id and forwards it to the navigator, which is held weakly. The static binding adapter
 * applies the icon resource to the row's ImageView.
 */
package com.galroto.wifi.lifebooster.settings;

import android.content.Context;
import android.widget.ImageView;

import androidx.databinding.BaseObservable;
import androidx.databinding.BindingAdapter;
import androidx.databinding.Observable;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import java.lang.ref.WeakReference;

public class SettingsItemViewModel extends BaseObservable {

    public final ObservableField<String> content = new ObservableField<>();

    public final ObservableInt settingsItemIcon = new ObservableInt();

    public final ObservableField<SettingsItem> mSettingsItemObservable = new ObservableField<>();

    /**
     * Held weakly so a row view model does not keep the navigating activity alive; clicks after it
     * is collected do nothing.
     */
    private WeakReference<SettingsItemNavigator> mNavigator;

    private final Context mContext;

    public SettingsItemViewModel(Context context) {
        mContext = context.getApplicationContext();
        // Any change to the item observable refreshes content and icon; a null item leaves the
        // previous values in place.
        mSettingsItemObservable.addOnPropertyChangedCallback(
                new Observable.OnPropertyChangedCallback() {
                    @Override
                    public void onPropertyChanged(Observable sender, int propertyId) {
                        SettingsItem Settings = mSettingsItemObservable.get();
                        if (Settings != null) {
                            content.set(Settings.getContent());
                            settingsItemIcon.set(Settings.getIcon());
                        }
                    }
                });
    }

    public void setNavigator(SettingsItemNavigator navigator) {
        mNavigator = new WeakReference<>(navigator);
    }

    public void settingItemClicked() {

        Integer settingsId = getSettingsId();
        // A null id ends the click without navigating.
        if (settingsId == null) {
            return;
        }
        if (mNavigator != null && mNavigator.get() != null) {
            mNavigator.get().openSettingsDetails(settingsId);
        }
    }


    public void setSettingsItem(SettingsItem settingsItem) {
        mSettingsItemObservable.set(settingsItem);
    }

    protected Integer getSettingsId() {
        // Throws NullPointerException if no item has been set, so settingItemClicked needs
        // setSettingsItem to have run first.
        return mSettingsItemObservable.get().getId();
    }

    /**
     * Lets layouts write app:settingsIcon on an ImageView; the value must be a drawable resource
     * id, as produced by SettingsItem.getIcon.
     */
    @BindingAdapter({"app:settingsIcon"})
    public static void loadImage(ImageView icon, Integer id) {
        icon.setImageResource(id);
    }

    public Integer getImage() {
        return settingsItemIcon.get();
    }
}
