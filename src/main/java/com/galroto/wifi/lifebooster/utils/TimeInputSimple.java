/*
 * Hour-and-minute input view built from two NumberPickers that keeps the chosen time at or below
 * an upper bound measured in seconds since midnight. The constructor inflates the layout, looks up
 * the pickers and labels, sets 0–23 and 0–59 ranges with two-digit formatting, and uses reflection
 * to hide the selection dividers and clear the text filters. Bounds and values come from
 * setConfig, setMaxTimeAllowed, setMinTimeAllowed and setTime; the last three read a millisecond
 * value as a UTC time of day. Changes are reported in one of two styles: split hour and minute
 * callbacks, or a single seconds total. Installing either style replaces the pickers' listeners,
 * so only the style installed last is active.
 */
package com.galroto.wifi.lifebooster.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galroto.wifi.lifebooster.R;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.SimpleTimeZone;

public class TimeInputSimple extends LinearLayout {

    protected RelativeLayout parentLayout;
    protected NumberPicker hourPicker;
    protected NumberPicker minutePicker;
    protected TextView hourLabel;
    protected TextView minuteLabel;
    protected Context ctx;

    /**
     * Upper-bound hour and minute. Listeners snap a picker to these when a pick exceeds
     * maxTimeAllowed. They change through setMaxTimeAllowed, or through setConfig when it is given
     * a non-negative max.
     */
    private int hourMax = 23;
    private int minuteMax = 59;

    /**
     * Upper bound in seconds since midnight, equal to hourMax*3600 + minuteMax*60, and compared
     * against getCurrentTime by every listener. It is 0 until setMaxTimeAllowed or setConfig
     * assigns it.
     */
    protected long maxTimeAllowed;

    public interface OnTimeChangeCallback {
        void onMinutesChange(int minutes);
        void onHoursChange(int hours);
    }

    protected OnTimeChangeCallback callback;

    /**
     * Replaces any listeners installed by setOnTimeModified. The callback must be non-null before
     * the user moves a picker, because the unsnapped branches call it directly.
     */
    public void setTimeChangeCallback(OnTimeChangeCallback callback) {
        this.callback = callback;
        hourPicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
            // A pick past the limit snaps this picker back to hourMax, and the minute to minuteMax
            // if still over. setValue from code does not call the listener again, so the snapped
            // values are reported here.
            if (getCurrentTime(newVal, minutePicker.getValue()) > maxTimeAllowed) {
                picker.setValue(hourMax);
                // With the bound at 1:30 (5400 s) and the minute at 45, rolling the hour from 0 to
                // 1 gives 6300 s. The hour snaps to 1, the minute snaps to 30, and both are
                // reported.
                if (getCurrentTime(hourMax, minutePicker.getValue()) > maxTimeAllowed)
                    minutePicker.setValue(minuteMax);
                notifyCallback();
            } else
                callback.onHoursChange(newVal);
        });
        // A minute past the bound snaps to minuteMax. The value reported is the one the picker now
        // shows, whether snapped or not.
        minutePicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
            if (getCurrentTime(hourPicker.getValue(), newVal) > maxTimeAllowed) {
                picker.setValue(minuteMax);
            }
            callback.onMinutesChange(picker.getValue());
        });

    }

    /**
     * Reports both picker values, hours first. Does nothing if no split callback has been set.
     */
    private void notifyCallback() {
        if (callback != null) {
            callback.onHoursChange(hourPicker.getValue());
            callback.onMinutesChange(minutePicker.getValue());
        }
    }
    public TimeInputSimple(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
        this.ctx = ctx;

        LayoutInflater inflater = (LayoutInflater) ctx
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflating into this view must come first, since getViewElements finds the pickers among
        // the inflated children and every later step uses them.
        inflater.inflate(R.layout.time_item_simple, this, true);

        getViewElements();

        initDefaultConfig();

        setDividerColor(hourPicker, Color.TRANSPARENT);
        setDividerColor(minutePicker, Color.TRANSPARENT);

        setFilters(hourPicker);
        setFilters(minutePicker);
    }

    // Replaces the picker's private selection divider drawable via reflection
    private void setDividerColor(NumberPicker picker, int color) {
        // Scans the declared fields for the divider by name. If no field matches, the loop ends
        // and the picker keeps its divider. Passing Color.TRANSPARENT, as the constructor does,
        // hides the divider lines. Failures are printed and otherwise ignored.
        java.lang.reflect.Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        for (java.lang.reflect.Field pf : pickerFields) {
            if (pf.getName().equals("mSelectionDivider")) {
                pf.setAccessible(true);
                try {
                    ColorDrawable colorDrawable = new ColorDrawable(color);
                    pf.set(picker, colorDrawable);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    // Removes the input filters of the picker's private text field via reflection
    private void setFilters(NumberPicker picker) {
        try {
            java.lang.reflect.Field f = NumberPicker.class.getDeclaredField("mInputText");
            f.setAccessible(true);
            EditText inputText = (EditText) f.get(picker);
            // An empty filter array lets typed text reach the picker without the picker's own
            // input filtering.
            inputText.setFilters(new InputFilter[0]);

        } catch (NoSuchFieldException ex) {
            ex.printStackTrace();
        } catch (IllegalAccessException ex) {
            ex.printStackTrace();
        }
    }

    private void initDefaultConfig() {

        // Pads to two digits, so 5 shows as 05.
        NumberPicker.Formatter formatter = new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return String.format("%02d", value);
            }
        };

        hourPicker.setMinValue(0);
        hourPicker.setMaxValue(23);
        hourPicker.setFormatter(formatter);

        minutePicker.setMinValue(0);
        minutePicker.setMaxValue(59);
        minutePicker.setFormatter(formatter);

    }

    private void getViewElements() {
        parentLayout = (RelativeLayout) findViewById(R.id.parent_layout);
        hourPicker = (NumberPicker) findViewById(R.id.hour_picker);
        minutePicker = (NumberPicker) findViewById(R.id.minute_picker);

        hourLabel = (TextView) findViewById(R.id.hour_label);
        minuteLabel = (TextView) findViewById(R.id.minute_label);
    }

    public int getHour() {
        return hourPicker.getValue();
    }

    public int getMinute() {
        return minutePicker.getValue();
    }

    /**
     * Values go straight to the pickers without bound checks. setValue called from code fires no
     * change listener, so notifyCallback reports the values instead.
     */
    public void setTimeValue(int hour, int minute) {
        hourPicker.setValue(hour);
        minutePicker.setValue(minute);
        notifyCallback();
    }

    /**
     * Reads the millisecond value as a UTC time of day, so 5400000 ms gives hour 1 and minute 30.
     * No callback is notified.
     */
    public void setTime(long time) {
        Calendar calendar = Calendar.getInstance(SimpleTimeZone.getTimeZone("UTC"));
        calendar.setTimeInMillis(time);
        hourPicker.setValue(calendar.get(Calendar.HOUR_OF_DAY));
        minutePicker.setValue(calendar.get(Calendar.MINUTE));
    }

    public void setMaxTimeAllowed(long time) {
        Calendar calendar = Calendar.getInstance(SimpleTimeZone.getTimeZone("UTC"));
        calendar.setTimeInMillis(time);
        hourMax = calendar.get(Calendar.HOUR_OF_DAY);
        minuteMax = calendar.get(Calendar.MINUTE);
        // Stored in seconds, not milliseconds: 5400000 ms yields hourMax 1, minuteMax 30 and
        // maxTimeAllowed 5400.
        maxTimeAllowed = hourMax * 3600 + minuteMax * 60;
    }

    public void setMinTimeAllowed(long time) {
        Calendar calendar = Calendar.getInstance(SimpleTimeZone.getTimeZone("UTC"));
        calendar.setTimeInMillis(time);
        // The hour and minute minimums are set on separate pickers, so the minute floor holds for
        // every hour.
        hourPicker.setMinValue(calendar.get(Calendar.HOUR_OF_DAY));
        minutePicker.setMinValue(calendar.get(Calendar.MINUTE));
    }
	
	/**
	 * A negative maxHour or maxMinute keeps that part of the current bound. maxTimeAllowed is
	 * recomputed after each part, so maxHour 2 with maxMinute 30 ends at 9000 s. The visibility
	 * arguments are View visibility constants, applied to each picker and its label alike. The
	 * current values are not checked against the bound.
	 */
	public void setConfig(int minHour,
						  int maxHour,
						  int currentHour,
						  int visibilityHour,

						  int minMinute,
						  int maxMinute,
						  int currentMinute,
						  int visibilityMinute) {

        hourPicker.setMinValue(minHour);
        if (maxHour >= 0) {
            hourMax = maxHour;
            maxTimeAllowed = hourMax * 3600 + minuteMax * 60;
        }
		hourPicker.setValue(currentHour);
        hourPicker.setVisibility(visibilityHour);
		hourLabel.setVisibility(visibilityHour);
		
        minutePicker.setMinValue(minMinute);
        if (maxMinute >= 0) {
            minuteMax = maxMinute;
            maxTimeAllowed = hourMax * 3600 + minuteMax * 60;
        }
        minutePicker.setValue(currentMinute);
        minutePicker.setVisibility(visibilityMinute);
		minuteLabel.setVisibility(visibilityMinute);
    }

    public interface OnTimeModified {
        void onTimeModified(long time);
    }

    protected OnTimeModified onTimeModified;

    public OnTimeModified getOnTimeModified() {
        return onTimeModified;
    }

    /**
     * Replaces the listeners set by setTimeChangeCallback with ones that report the whole time as
     * seconds since midnight. The listener passed must be non-null before the user moves a picker.
     */
    public void setOnTimeModified(OnTimeModified onTimeModified) {
        this.onTimeModified = onTimeModified;
        hourPicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
            if (getCurrentTime(newVal, minutePicker.getValue()) > maxTimeAllowed) {
                picker.setValue(hourMax);
                if (getCurrentTime(hourMax, minutePicker.getValue()) > maxTimeAllowed)
                    minutePicker.setValue(minuteMax);
                onTimeModified.onTimeModified(getCurrentTime(hourPicker.getValue(), minutePicker.getValue()));
            } else
                onTimeModified.onTimeModified(newVal * 3600 + minutePicker.getValue() * 60);
        });
        minutePicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
            if (getCurrentTime(hourPicker.getValue(), newVal) > maxTimeAllowed) {
                picker.setValue(minuteMax);
            }
            onTimeModified.onTimeModified(hourPicker.getValue() * 3600 + picker.getValue() * 60);
        });
    }

    /**
     * Seconds since midnight, the same unit as maxTimeAllowed: 2 h 15 min gives 8100.
     */
    protected int getCurrentTime(int hours, int minutes) {
        return hours * 3600 + minutes * 60;
    }

}
