/*
 * Shows DeviceEntity items in an Android list or spinner by reusing the TextView the base
 * ArrayAdapter builds from the given resource and replacing its text with the device's display
 * name.
 */
package com.galroto.wifi.lifebooster.common.device.ui.adapter;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.galroto.wifi.lifebooster.db.entity.DeviceEntity;

public class DeviceArrayAdapter extends ArrayAdapter<DeviceEntity> {
    /**
     * The resource must be a layout whose root is a TextView, since both view methods cast the
     * base view to TextView.
     */
    public DeviceArrayAdapter(Context context, int resource) {
        super(context, resource);

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getView(position, convertView, parent);

        // View text alignment needs API 17, so on older releases the row keeps the layout's own
        // alignment.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            view.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        }
        view.setText(getItem(position).getDisplayName());
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView)super.getDropDownView(position, convertView, parent);
        view.setText(getItem(position).getDisplayName());
        return view;
    }
}
