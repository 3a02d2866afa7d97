/*
 * Custom compound view that inflates a layout holding an icon and a text. Both are set from XML
 * attributes when the view is created. The icon attribute arrives as a resource path, is reduced
 * to a bare drawable name, and is resolved to an id at run time.
 */
package com.galroto.wifi.lifebooster.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galroto.wifi.lifebooster.R;

public class ButtonIcon extends LinearLayout {

    Context ctx;

    RelativeLayout parentLayout;
    ImageView icon;
    private TextView content;

    public ButtonIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        ctx = context;

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DeviceDetailsItem, 0, 0);
        // The DeviceDetailsItem styleable is reused here. Index 1 supplies the text and index 0
        // supplies the icon path.
        String contentValue = a.getString(1);
        String iconValue = a.getString(0);
        a.recycle();
        // Resource name without path and extension
        iconValue = iconValue.substring(iconValue.lastIndexOf("/") + 1, iconValue.indexOf("."));

        LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaching to this view makes the inflated children its own, so they can be found with
        // findViewById.
        li.inflate(R.layout.button_icon, this, true);

        getViewElements();

        content.setText(contentValue);
        // getIdentifier returns 0 when no drawable has that name.
        setIcon(this.ctx.getResources().getIdentifier(iconValue, "drawable", this.ctx.getPackageName()));

    }

    private void getViewElements() {
        parentLayout = (RelativeLayout) findViewById(R.id.parent_layout);
        icon = (ImageView) findViewById(R.id.icon);
        content = (TextView) findViewById(R.id.content);
    }

    public void setIcon(int resource) {
        icon.setImageResource(resource);
    }
}
