/*
 * Builds the settings menu model shared by the settings list. start rebuilds a fixed set of
 * entries into a plain list and an id-keyed map, then copies them into the observable items list
 * that the layout binds to the ListView. It reads strings through the application context it
 * keeps.
 */
package com.galroto.wifi.lifebooster.settings;

import android.content.Context;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import com.galroto.wifi.lifebooster.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SettingsViewModel extends BaseObservable {

    /**
     * The list the layout observes; clear then addAll sends change events that reach the adapter
     * through the app:items binding.
     */
    public final ObservableList<SettingsItem> items = new ObservableArrayList<>();
    public final List<SettingsItem> SETTINGS_MENU_ITEMS = new ArrayList<>();
    /**
     * Lookup of menu entries by id, rebuilt alongside SETTINGS_MENU_ITEMS on each start.
     */
    public final Map<Integer, SettingsItem> SETTINGS_ITEM_MAP = new HashMap<Integer, SettingsItem>();

    private final Context mContext;

    private Boolean isNetworkConnectionAvailable = false;


    public SettingsViewModel(Context context) {
        // Keeping the application context avoids holding a reference to a short-lived activity.
        mContext = context.getApplicationContext(); // Force application context.

    }


    public void start() {
        loadSettingsMenuOptions();
    }

    private void loadSettingsMenuOptions() {
        loadItemsWithProxy();
        // Clearing before addAll stops a second start from appending a second copy of every entry.
        items.clear();
        items.addAll(SETTINGS_MENU_ITEMS);
    }

    private void loadItemsWithProxy() {
        SETTINGS_MENU_ITEMS.clear();
        SETTINGS_ITEM_MAP.clear();
        // Entries get ids 1, 3 and 4 with icon codes 1, 0 and 0, so only the first maps to a
        // drawable in SettingsItem.getIcon.
        addItem(createSettingsMenuItem(1, mContext.getString(R.string.settings_item_list_proxy_title),
                1));
        addItem(createSettingsMenuItem(3, mContext.getString(R.string.notifications_settings),
                0));
        addItem(createSettingsMenuItem(4,
                String.format(mContext.getString(R.string.app_version), "2.65"),
                0));
    }

    private void addItem(SettingsItem item) {
        SETTINGS_MENU_ITEMS.add(item);
        // A repeated id would replace the map entry while the list keeps both items.
        SETTINGS_ITEM_MAP.put(item.id, item);
    }

    private SettingsItem createSettingsMenuItem(Integer id, String content, Integer iconId) {
        return new SettingsItem(id, content, iconId);
    }

    public void setNetworkConnectionAvailable(Boolean networkConnectionAvailable) {
        isNetworkConnectionAvailable = networkConnectionAvailable;
    }

}
