/*
 * Builds the list of lamp help topics from string resources. start calls loadItems, which clears
 * and refills both the ordered list and the map keyed by id. It then clears the observable items
 * list and refills it from the ordered list, so each start leaves exactly one copy of each topic.
 * The application context is kept, which is enough for reading strings.
 */
package com.galroto.wifi.lifebooster.help.lamp;

import android.content.Context;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import com.galroto.wifi.lifebooster.R;
import com.galroto.wifi.lifebooster.help.HelpItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HelpLampViewModel extends BaseObservable {

    public final ObservableList<HelpItem> items;
    private final Context mContext;
    public final List<HelpItem> HELP_MENU_ITEMS;
    public final Map<Integer, HelpItem> HELP_ITEM_MAP;



    public HelpLampViewModel(Context context) {
        items = new ObservableArrayList<>();
        HELP_MENU_ITEMS = new ArrayList<>();
        HELP_ITEM_MAP = new HashMap<>();
        mContext = context.getApplicationContext();
    }


    public void start(){
        loadHelpMenuOptions();
    }

    private  void loadHelpMenuOptions(){
        loadItems();
        // Clearing and then adding to the ObservableArrayList raises list-change events for any
        // bound observer.
        items.clear();
        items.addAll(HELP_MENU_ITEMS);
    }

    private void loadItems(){
        HELP_MENU_ITEMS.clear();
        HELP_ITEM_MAP.clear();

        // The topics are added as ids 1, 2, 3, 4, 6 and 7, each with its key equal to its id, and
        // the list keeps that order. A repeated id would replace the map entry but add a second
        // entry to the list.
        addItem(createHelpMenuItem(1, mContext.getString(R.string.help_option_1), 1));
        addItem(createHelpMenuItem(2, mContext.getString(R.string.help_option_2), 2));
        addItem(createHelpMenuItem(3, mContext.getString(R.string.help_option_3), 3));
        addItem(createHelpMenuItem(4, mContext.getString(R.string.help_option_4), 4));
        addItem(createHelpMenuItem(6, mContext.getString(R.string.help_option_6), 6));
        addItem(createHelpMenuItem(7, mContext.getString(R.string.help_option_7), 7));
    }

    private void addItem(HelpItem helpItem) {
        HELP_MENU_ITEMS.add(helpItem);
        HELP_ITEM_MAP.put(helpItem.id, helpItem);
    }

    private HelpItem createHelpMenuItem(Integer id, String content, Integer key) {
        return new HelpItem(id, content, key);
    }
}
