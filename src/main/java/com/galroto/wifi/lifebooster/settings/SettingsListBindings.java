/*
 * Connects the layout's app:items attribute on a ListView to the settings adapter, replacing its
 * data whenever the bound list changes.
 */
package com.galroto.wifi.lifebooster.settings;

import android.widget.ListView;

import androidx.databinding.BindingAdapter;

import java.util.List;

public class SettingsListBindings {

    @BindingAdapter("app:items")
    public static void setItems(ListView listView, List<SettingsItem> items) {
        // The cast assumes the ListView's adapter is a SettingsItemAdapter.
        SettingsFragment.SettingsItemAdapter adapter = (SettingsFragment.SettingsItemAdapter) listView.getAdapter();
        // Before setupListAdapter runs the adapter is null and the update is skipped.
        if (adapter != null) {
            adapter.replaceData(items);
        }
    }

}
