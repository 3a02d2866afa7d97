/*
 * A LinearLayout row that inflates row_with_icon into itself and, at construction, fills its label
 * and icon from the DeviceDetailsItem styled attributes. The setters replace the text or the image
 * later.
 */
package com.galroto.wifi.lifebooster.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galroto.wifi.lifebooster.R;

public class RowWithIconView extends LinearLayout {
    public static final String TAG = RowWithIconView.class.getCanonicalName();
    private ImageView icon;
    private TextView name;

    public RowWithIconView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.row_with_icon, this, true);

        // The attributes are read by index: 1 is the label text and 0 is the icon resource.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DeviceDetailsItem, 0, 0);
        name = findViewById(R.id.name);

        // The label is filled only when the inflated layout has a name view.
        if (name != null) {
            name.setText(a.getString(1));
        }
        icon = findViewById(R.id.action);
        // When the icon attribute is absent, R.drawable.blank is shown.
        icon.setImageResource(a.getResourceId(0, R.drawable.blank));
        // Recycling comes after both reads, because the TypedArray must not be used once it is
        // recycled.
        a.recycle();
    }

    public void setName(int id) {
        name.setText(id);
    }

    public void setName(String name) {
        this.name.setText(name);
    }

    public void setIcon(int icon) {
        this.icon.setImageResource(icon);
    }
}
