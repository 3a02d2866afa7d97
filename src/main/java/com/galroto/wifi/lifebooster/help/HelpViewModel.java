/*
 * Builds the fixed help menu. Each start clears and refills a list and an id map with three items,
 * then copies the list into the observable items that the bound view shows.
 */
package com.galroto.wifi.lifebooster.help;

import android.content.Context;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import com.galroto.wifi.lifebooster.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HelpViewModel extends BaseObservable {
    public final ObservableList<HelpItem> items = new ObservableArrayList<>();

    public final List<HelpItem> HELP_MENU_ITEMS = new ArrayList<>();
    public final Map<Integer, HelpItem> HELP_ITEM_MAP = new HashMap<>();

    private final Context mContext;

    public HelpViewModel(Context context) {
        mContext = context.getApplicationContext();
    }

    public void start() {
        loadHelpMenuOptions();
    }

    private void loadHelpMenuOptions() {
        loadItems();

        // Clearing before addAll means repeated start calls never duplicate rows, and both steps
        // notify the list's observers.
        items.clear();
        items.addAll(HELP_MENU_ITEMS);
    }

    private void loadItems() {

        HELP_MENU_ITEMS.clear();
        HELP_ITEM_MAP.clear();

        // Ids 1 to 3 are the ones HelpActivity.openHelpDetails handles. Icon code 1 maps to the
        // settings drawable and 2 to the access-point drawable.
        addItem(createHelpMenuItem(1, mContext.getString(R.string.lamp),
                1));

        addItem(createHelpMenuItem(2, mContext.getString(R.string.socket_help_menu_item_label),
                2));

        addItem(createHelpMenuItem(3, mContext.getString(R.string.thermometer),
                2));
    }

    private void addItem(HelpItem item) {
        HELP_MENU_ITEMS.add(item);
        // A repeated id would replace the earlier map entry while the list keeps both items.
        HELP_ITEM_MAP.put(item.id, item);
    }

    private HelpItem createHelpMenuItem(Integer id, String label, Integer icon) {
        return new HelpItem(id, label, icon);
    }

}
