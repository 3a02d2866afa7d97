/*
 * Compound row view that inflates a layout with a name text and a label text and fills both from
 * XML attributes. Afterwards, setters update either text from a string resource id or a plain
 * string.
 */
package com.galroto.wifi.lifebooster.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galroto.wifi.lifebooster.R;

public class DeviceInfoDetailsItem extends LinearLayout {

    Context ctx;

    LinearLayout parentLayout;
    private TextView name;
    private TextView label;

    public DeviceInfoDetailsItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        ctx = context;

        // The DeviceDetailsItem styleable is reused: index 1 is the label and index 2 is the shown
        // value.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DeviceDetailsItem, 0, 0);
        String labelValue = a.getString(1);
        String nameValue = a.getString(2);
        a.recycle();

        LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        li.inflate(R.layout.device_info_details_item, this, true);

        getViewElements();

        label.setText(labelValue);
        name.setText(nameValue);
    }

    private void getViewElements() {
        parentLayout = (LinearLayout) findViewById(R.id.parent_layout);
        name = (TextView) findViewById(R.id.name);
        label = (TextView) findViewById(R.id.label_value);
    }

    /**
     * The value is written into the view with id name. The int overload treats its argument as a
     * string resource id.
     */
    public void setValue(int string) {
        name.setText(string);
    }

    public void setValue(String string) {
        name.setText(string);
    }

    public void setLabel(int string) {
        label.setText(string);
    }

    public void setLabel(String string) {
        label.setText(string);
    }
}
