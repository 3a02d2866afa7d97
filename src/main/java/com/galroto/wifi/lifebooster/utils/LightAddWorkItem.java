/*
 * Compound row view showing a name, an icon and a separator line, with the name taken from an XML
 * attribute when the view is created. Setters change the name, the icon image and the visibility
 * of the separator afterwards.
 */
package com.galroto.wifi.lifebooster.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galroto.wifi.lifebooster.R;

public class LightAddWorkItem extends LinearLayout {

    public static final String TAG = LightAddWorkItem.class.getCanonicalName();

    Context ctx;

    RelativeLayout parentLayout;
    View lineSeparator;
    ImageView icon;

    private TextView name;
    private TextView label;

    public LightAddWorkItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        ctx = context;

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DeviceDetailsItem, 0, 0);
        // Index 1 of the reused DeviceDetailsItem styleable, used as the label by the sibling row
        // views, supplies the name here.
        String nameValue = a.getString(1);
        a.recycle();

        LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        li.inflate(R.layout.light_add_work_item, this, true);

        getViewElements();

        name.setText(nameValue);
    }

    private void getViewElements() {
        parentLayout = (RelativeLayout) findViewById(R.id.parent_layout);
        // The icon is the view with id action in the inflated layout.
        icon =  (ImageView) findViewById(R.id.action);
        name = (TextView) findViewById(R.id.name);
        lineSeparator = findViewById(R.id.line);
    }

    public void setName(int string) {
        name.setText(string);
    }

    public void setName(String string) {
        name.setText(string);
    }

    /**
     * Replaces the image with the given drawable resource id.
     */
    public void setIcon(int resource) {
        icon.setImageResource(resource);
    }

    /**
     * GONE rather than INVISIBLE, so a hidden line takes up no layout space.
     */
    public void showSeparatorLine(boolean isShow) {
        if (isShow) {
            lineSeparator.setVisibility(VISIBLE);
        } else {
            lineSeparator.setVisibility(GONE);
        }
    }
}
