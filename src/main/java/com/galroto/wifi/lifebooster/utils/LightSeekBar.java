/*
 * Compound view wrapping a SeekBar with a value text and a label text from an inflated layout.
 * Callers set progress, colours and texts through setters, or reach the SeekBar itself through its
 * getter to attach their own listeners.
 */
package com.galroto.wifi.lifebooster.utils;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.galroto.wifi.lifebooster.R;

public class LightSeekBar extends LinearLayout {

    Context ctx;

    RelativeLayout parentLayout;
    SeekBar seekBar;

    TextView value;
    TextView label;

    public LightSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        ctx = context;

        LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        li.inflate(R.layout.light_seek_bar, this, true);

        getViewElements();
    }

    /**
     * SRC_IN keeps the thumb's shape but paints it in the given colour. The bounds are then set to
     * 10 by 10 pixels.
     */
    public void setSeekBarThumbColor(int color){
        seekBar.getThumb().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        seekBar.getThumb().setBounds(0, 0, 10, 10);
    }

    public void setProgressDrawable(Drawable progressDrawable){
        seekBar.setProgressDrawable(progressDrawable);
    }

    private void getViewElements() {
        parentLayout = (RelativeLayout) findViewById(R.id.parent_layout);
        value = (TextView) findViewById(R.id.percent_value);
        label = (TextView) findViewById(R.id.label);
        seekBar = (SeekBar) findViewById(R.id.seekBar);
    }

    /**
     * The Integer is unboxed, so passing null throws a NullPointerException.
     */
    public void setProgress(Integer progress) {
        seekBar.setProgress(progress);
    }

    public SeekBar getSeekBar(){ return seekBar; }

    /**
     * The text goes to the percent_value view as given. No formatting or percent sign is added
     * here.
     */
    public void setSelectedValue(String text) {
        value.setText(text);
    }

    public void setLabel(String text) {
        label.setText(text);
    }
}
