/*
 * Shows the presets in a RecyclerView, each row inflated from the same cell layout: a toggle
 * button labelled with the preset name, plus a delete icon. Tapping reports the preset's white,
 * blue and red values to the selection callback, but unlike the table adapter it does not uncheck
 * the other buttons. User presets get long-press and delete actions through the optional
 * long-click listener. Every list change calls notifyDataSetChanged, so all visible rows are
 * rebound.
 */
package com.galroto.wifi.lifebooster.common.ui.widget.light.view.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;

import com.galroto.wifi.lifebooster.R;
import com.galroto.wifi.lifebooster.common.ui.widget.light.view.listener.LightPresetLongClick;
import com.galroto.wifi.lifebooster.common.ui.widget.light.view.model.OnPresetColorSelected;
import com.galroto.wifi.lifebooster.light.colors.data.db.entity.LightColorsEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for light presets
 */
public class PresetsRVAdapater extends RecyclerView.Adapter<PresetsRVAdapater.ViewHolder>
{
    private static final String TAG = "PresetsRVAdapater";

    /**
     * getItems returns this same list, so changes made through it are not announced to the
     * RecyclerView.
     */
    protected List<LightColorsEntity> items = new ArrayList<>();

    protected OnPresetColorSelected onPresetColorSelected;

    protected LightPresetLongClick lightPresetLongClick;

    public PresetsRVAdapater(OnPresetColorSelected onPresetColorSelected) {
        this.onPresetColorSelected = onPresetColorSelected;
    }

    public void setLightPresetLongClick(LightPresetLongClick lightPresetLongClick) {
        this.lightPresetLongClick = lightPresetLongClick;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.own_colors_custom_btn, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Binding runs on recycled holders, so each listener and visibility below is set on every
        // call to replace whatever a previous preset left.
        LightColorsEntity preset = this.items.get(position);
        Log.d(TAG, "Getting view for position: "+position+" name: "+preset.getName());

        holder.toggleButton.setOnClickListener((View v) -> {
            if (null != this.onPresetColorSelected) {
                this.onPresetColorSelected.onPresetColorSelected(
                        preset.getWhite(),
                        preset.getBlue(),
                        preset.getRed()
                );
            }
        });

        holder.deleteIcView.setVisibility(View.GONE);
        holder.toggleButton.setText(preset.getName());
        holder.toggleButton.setTextOff(preset.getName());
        holder.toggleButton.setTextOn(preset.getName());

        if (null != this.lightPresetLongClick && !preset.isFactoryPreset()) {
            holder.toggleButton.setOnLongClickListener((View v12) -> {
                this.lightPresetLongClick.onPresetLongClick(preset);

                // Returning false leaves the long press unconsumed, so Android may still deliver
                // the click on release and select the preset as well.
                return false;
            });
            holder.deleteIcView.setOnClickListener((View v12) -> this.lightPresetLongClick.onPresetLongClick(preset));
            holder.deleteIcView.setVisibility(View.VISIBLE);
        } else {
            // Removes a long-click listener that a recycled holder may still carry from a user
            // preset, so factory presets get no delete action.
            holder.toggleButton.setOnLongClickListener(null);
            holder.deleteIcView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder
    {
        public ToggleButton toggleButton;

        public View deleteIcView;

        /**
         * Finds the button and delete icon once per holder, so binding needs no view lookups.
         */
        public ViewHolder(View itemView) {
            super(itemView);

            toggleButton = (ToggleButton) itemView.findViewById(R.id.own_colors_preset_button);
            deleteIcView = itemView.findViewById(R.id.own_colors_preset_delete);
        }
    }

    public void addAll(List<LightColorsEntity> items) {

        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Appends and rebinds all rows; the two loops only log each name and id before and after the
     * add.
     */
    public void addItem(LightColorsEntity preset)
    {
        for (LightColorsEntity item : items) {
            Log.d(TAG, item.getName() + item.getId());
        }
        Log.d(TAG, "Adding: "+preset.getName());
        this.items.add(preset);
        for (LightColorsEntity item : items) {
            Log.d(TAG, item.getName() + item.getId());
        }
        notifyDataSetChanged();
    }

    public void remove(LightColorsEntity items) {
        this.items.remove(items);
        notifyDataSetChanged();
    }

    public void clear() {
        this.items.clear();
        notifyDataSetChanged();
    }

    public List<LightColorsEntity> getItems() {
        return this.items;
    }
}
