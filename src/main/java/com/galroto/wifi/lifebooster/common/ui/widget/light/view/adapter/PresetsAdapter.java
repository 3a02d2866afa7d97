/*
 * Lays out light colour presets as toggle buttons in a TableLayout, with a fixed number of cells
 * per row. Each list change (addAll, addItem, remove) rebuilds the whole table through
 * redrawDataSet. That method inflates one cell per item via getCellView and records each button in
 * btnsMap by position. Tapping a button reports the preset's white, blue and red values to the
 * selection callback and unchecks every other button. markSelection checks the buttons whose
 * values match a given colour, and user presets get long-press and delete actions through the
 * optional long-click listener.
 */
package com.galroto.wifi.lifebooster.common.ui.widget.light.view.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.ToggleButton;

import com.galroto.wifi.lifebooster.R;
import com.galroto.wifi.lifebooster.common.ui.widget.light.view.listener.LightPresetLongClick;
import com.galroto.wifi.lifebooster.common.ui.widget.light.view.model.OnPresetColorSelected;
import com.galroto.wifi.lifebooster.light.colors.data.db.entity.LightColorsEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Adapter for light presets
 */
public class PresetsAdapter {

    private static final String TAG = "PresetsAdapter";

    /**
     * Backing list in display order; an item's index is both its cell position and its button's
     * view id.
     */
    protected List<LightColorsEntity> items = new ArrayList<>();

    protected int columnsNumber;

    protected OnPresetColorSelected onPresetColorSelected;

    protected LightPresetLongClick lightPresetLongClick;

    protected TableLayout container;

    /**
     * Position-to-button lookup used by markSelection; it is emptied and refilled on every redraw,
     * so it holds only the buttons now in the table.
     */
    protected HashMap<Integer, ToggleButton> btnsMap = new HashMap<>();

    public PresetsAdapter(TableLayout container, OnPresetColorSelected onPresetColorSelected, int columnsNumber) {
        this.container = container;
        this.onPresetColorSelected = onPresetColorSelected;
        this.columnsNumber = columnsNumber;
    }

    public void setLightPresetLongClick(LightPresetLongClick lightPresetLongClick) {
        this.lightPresetLongClick = lightPresetLongClick;
    }

    public int getCount() {
        return this.items.size();
    }

    public Object getItem(int i) {
        return this.items.get(i);
    }

    /**
     * Inflates one cell for the given row, which the caller attaches, and wires it to the preset
     * at position. The long-click listener is read here, so setting it after a redraw leaves cells
     * already drawn without delete actions until the next redraw.
     */
    public View getCellView(TableRow container, int position) {

        final View v = LayoutInflater.from(this.container.getContext()).inflate(R.layout.own_colors_custom_btn, container, false);

        ToggleButton btn = (ToggleButton) v.findViewById(R.id.own_colors_preset_button);
        // The position doubles as the view id so clearOtherSelections can tell the tapped button
        // from the rest.
        btn.setId(position);

        LightColorsEntity preset = this.items.get(position);
        Log.d(TAG, "Getting view for position: "+position+" name: "+preset.getName());

        btn.setOnClickListener((View v1) -> {
            if (null != this.onPresetColorSelected) {
                this.onPresetColorSelected.onPresetColorSelected(
                        preset.getWhite(),
                        preset.getBlue(),
                        preset.getRed()
                );
            }
            // Walks from the TableLayout, not the row, so buttons in every row are reached; the
            // tapped button keeps the state its own toggle gave it.
            clearOtherSelections(v1.getId(), this.container);
        });

        final ImageView btnDelete = (ImageView) v.findViewById(R.id.own_colors_preset_delete);
        if (null != this.lightPresetLongClick && !preset.isFactoryPreset()) {
            btn.setOnLongClickListener((View v12) -> {
                this.lightPresetLongClick.onPresetLongClick(preset);

                // Returning false leaves the long press unconsumed, so Android may also deliver
                // the normal click on release.
                return false;
            });
            btnDelete.setOnClickListener((View v12) -> this.lightPresetLongClick.onPresetLongClick(preset));
        } else {
            // Factory presets, or any preset when no long-click listener is set, show no delete
            // icon.
            btnDelete.setVisibility(View.GONE);
        }

        btn.setText(preset.getName());
        btn.setTextOff(preset.getName());
        btn.setTextOn(preset.getName());
        this.btnsMap.put(position, btn);

        return v;
    }

    /**
     * Recurses into nested view groups and unchecks each ToggleButton whose id differs from
     * selectedBtnId.
     */
    protected void clearOtherSelections(int selectedBtnId, ViewGroup container)
    {
        Log.d(TAG, "cells count: "+container.getChildCount());

        for (int index = 0; index < container.getChildCount(); ++index) {
            View cell = container.getChildAt(index);
            Log.d(TAG, "child class: " + cell.getClass().getCanonicalName());
            if (cell instanceof ToggleButton) {
                if (cell.getId() != selectedBtnId) {
                    ((ToggleButton) cell).setChecked(false);
                }
            } else if (cell instanceof ViewGroup) {
                clearOtherSelections(selectedBtnId, (ViewGroup) cell);
            }
        }
    }

    public void addAll(List<LightColorsEntity> items) {

        this.items.addAll(items);
        this.redrawDataSet();
    }

    public void addItem(LightColorsEntity preset)
    {
        this.items.add(preset);
        this.redrawDataSet();
    }

    public void remove(LightColorsEntity items) {
        this.items.remove(items);
        this.redrawDataSet();
    }

    protected void redrawDataSet() {

        Log.d(TAG, "items to draw: "+this.items.size());

        this.btnsMap.clear();
        this.container.removeAllViews();

        // With 7 items and 3 columns, i runs 0, 3, 6 with ends 3, 6 and 7, giving rows of 3, 3 and
        // 1 cells; an empty list adds no rows.
        for (int i = 0; i < this.items.size(); i+= this.columnsNumber) {
            TableRow tableRow = new TableRow(this.container.getContext());
            int end = 0;
            if (i + this.columnsNumber < this.items.size()) {
                end = (i + this.columnsNumber);
            } else {
                end = this.items.size();
            }
            Log.d(TAG, "i: "+i+" end: "+end);
            for (int j = i; j < end; j++) {
                tableRow.addView(getCellView(tableRow, j));
            }

            this.container.addView(tableRow);
        }

        this.container.invalidate();
    }

    /**
     * Checks each button whose preset has exactly these three values and unchecks the rest; it
     * relies on btnsMap matching the current items.
     */
    public void markSelection(int white, int blue, int red)
    {
        for (LightColorsEntity item : items) {
            this.btnsMap.get(items.indexOf(item)).setChecked(
                                item.getWhite() == white
                            &&  item.getBlue() == blue
                            &&  item.getRed() == red);
        }
    }

    public void clear() {
        this.items.clear();
        this.btnsMap.clear();
        this.container.removeAllViews();
    }

    public long getItemId(int i) {
        return i;
    }
}
