/*
 * A compound view for entering a time as hour, minute and second NumberPickers, bounded by an
 * optional minimum and maximum in total seconds. The constructor inflates the layout, binds the
 * child views, sets the picker ranges, hides the dividers, reads the minimum from an XML attribute
 * and installs one change listener per picker. Each listener checks the new total against the
 * bounds. An accepted value goes to OnTimeChangedListener; a value out of range is snapped back to
 * the bound it crossed through setTime. A second interface, OnTimeChangeCallback, is notified only
 * by setTimeValue when asked to.
 */
package com.galroto.wifi.lifebooster.utils;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.galroto.wifi.lifebooster.R;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.TimeZone;

public class TimeInput extends LinearLayout {

    private static String TAG = "TimeInput";

    private NumberPicker hourPicker;
    private NumberPicker minutePicker;
    private NumberPicker secondPicker;
    private NumberPicker hundrethSecondPicker;

    private TextView timeSeparator;
    private TextView secondSeparator;
    private TextView hourLabel;
    private TextView minuteLabel;
    private TextView secondLabel;

    OnTimeChangeCallback callback;


    private OnTimeChangedListener onTimeChangedListener;

    /**
     * Integer.MIN_VALUE means "no bound" in both checks. The maximum stays unbounded until
     * setMaxTimeAllowed is called; the minimum comes from the timeInputMinValue attribute with the
     * same fallback.
     */
    private int maxTimeAllowed = Integer.MIN_VALUE;
    private int minTimeAllowed;

    public void setMaxTimeAllowed(int maxTimeAllowed) {
        this.maxTimeAllowed = maxTimeAllowed;
    }

    public void setMinTimeAllowed(int minTimeAllowed) {
        this.minTimeAllowed = minTimeAllowed;
    }

    public TimeInput(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflation must come first: getViewElements looks the pickers up in the inflated layout,
        // and the calls after it use those pickers.
        mInflater.inflate(R.layout.time_item, this, true);
        getViewElements();
        initDefaultConfig();

        // Colour 0 is fully transparent ARGB, so the selection dividers become invisible.
        setDividerColor(hourPicker, 0);
        setDividerColor(minutePicker, 0);
        setDividerColor(secondPicker, 0);

        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{R.attr.timeInputMinValue});
        minTimeAllowed = a.getInt(0, Integer.MIN_VALUE);
        a.recycle();
        init(context);
    }

    private void init(Context context) {
        // With no OnTimeChangedListener set, a change is logged and left as it is, with no bound
        // check. Otherwise an in-range total is reported. A total above the maximum snaps to the
        // maximum, and one below the minimum snaps to the minimum. For example, with a maximum of
        // 3600 and the pickers at 01:00:00, moving the minute to 1 gives 3660, so setTime(3600)
        // restores 01:00:00.
        hourPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (onTimeChangedListener == null) {
                    Log.e(TAG, "Null OnTimeChangedListener.");
                    return;
                }
                if(timeCheck(newVal, minutePicker.getValue(), secondPicker.getValue())) {
                    onTimeChangedListener.onTimeModified(TimeInput.this, newVal, minutePicker.getValue(), secondPicker.getValue());
                }
                else if(minTimeCheck(newVal, minutePicker.getValue(), secondPicker.getValue())) {
                    setTime(maxTimeAllowed);
                }
                else {
                    setTime(minTimeAllowed);
                }
            }
        });

        // Same rule as the hour listener, with the new minute in the candidate total.
        minutePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (onTimeChangedListener == null) {
                    Log.e(TAG, "Null OnTimeChangedListener.");
                    return;
                }
                if(timeCheck(hourPicker.getValue(), newVal, secondPicker.getValue())) {
                    onTimeChangedListener.onTimeModified(TimeInput.this, hourPicker.getValue(), newVal, secondPicker.getValue());
                }
                else if(minTimeCheck(hourPicker.getValue(), newVal, secondPicker.getValue())) {
                    setTime(maxTimeAllowed);
                }
                else {
                    setTime(minTimeAllowed);
                }
            }
        });

        // Same rule as the hour listener, with the new second in the candidate total.
        secondPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (onTimeChangedListener == null) {
                    Log.e(TAG, "Null OnTimeChangedListener.");
                    return;
                }
                if(timeCheck(hourPicker.getValue(), minutePicker.getValue(), newVal)) {
                    onTimeChangedListener.onTimeModified(TimeInput.this, hourPicker.getValue(), minutePicker.getValue(), newVal);
                }
                else if(minTimeCheck(hourPicker.getValue(), minutePicker.getValue(), newVal)) {
                    setTime(maxTimeAllowed);
                }
                else {
                    setTime(minTimeAllowed);
                }
            }
        });


    }

    public void setTime(int time) {
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        // Seconds are read as a time of day in UTC, so no local offset shifts the hour: 3725 shows
        // 01:02:05, and values of 86400 or more wrap, so 90000 shows 01:00:00. time*1000 is int
        // arithmetic, so it stays exact only up to 2147483 seconds.
        cal.setTimeInMillis(time*1000);
        hourPicker.setValue(cal.get(Calendar.HOUR_OF_DAY));
        minutePicker.setValue(cal.get(Calendar.MINUTE));
        secondPicker.setValue(cal.get(Calendar.SECOND));
    }

    private boolean timeCheck(int h, int m, int s) {
        // A value passes only if it meets both bounds; a bound still set to the sentinel always
        // counts as met.
        return (minTimeCheck(h,m,s) && maxTimeCheck(h,m,s));
    }

    private boolean minTimeCheck(int h, int m, int s) {
        if(minTimeAllowed == Integer.MIN_VALUE)
            return true;

        // Compares total seconds: 1 h 2 m 5 s gives 3600 + 120 + 5 = 3725.
        if(h*3600 + m*60 + s < minTimeAllowed)
            return false;

        return true;
    }

    private boolean maxTimeCheck(int h, int m, int s) {
        if(maxTimeAllowed == Integer.MIN_VALUE)
            return true;

        if(h*3600 + m*60 + s > maxTimeAllowed)
            return false;

        return true;
    }

    public void setOnTimeChangedListener(OnTimeChangedListener timeChangedListener) {
        this.onTimeChangedListener = timeChangedListener;
    }

    /**
     * Receives each accepted picker change, with all three current values.
     */
    public interface OnTimeChangedListener {
        void onTimeModified(TimeInput clock, int h, int m, int s);
    }

    public void setTimeChangeCallback(OnTimeChangeCallback callback) {
        this.callback = callback;
    }

    /**
     * Only setTimeValue with callback true notifies this, calling hours, then minutes, then
     * seconds. Scrolling a picker never reaches it.
     */
    public interface OnTimeChangeCallback {
        void onHoursChange(int h);
        void onMinutesChange(int m);
        void onSecondsChange(int s);
    }

    private void notifyCallback() {
        if (callback != null) {
            callback.onHoursChange(hourPicker.getValue());
            callback.onMinutesChange(minutePicker.getValue());
            callback.onSecondsChange(secondPicker.getValue());
        }
    }

    // Replaces the picker's private selection divider drawable via reflection
    private void setDividerColor(NumberPicker picker, int color) {

        // Finds the private divider field by name. If the platform class has no such field, the
        // loop finds nothing and the picker keeps its divider. Reflection errors are printed and
        // ignored.
        Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        for (Field pf : pickerFields) {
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

    private void initDefaultConfig() {

        NumberPicker.Formatter formatter = new NumberPicker.Formatter() {
            @Override
            public String format(int value) {

                // Pads to two digits, so 5 shows as "05".
                return String.format("%02d", value);
            }
        };

        // These ranges cover 0 to 86399 seconds, exactly the time-of-day values that setTime can
        // produce.
        hourPicker.setMinValue(0);
        hourPicker.setMaxValue(23);
        hourPicker.setFormatter(formatter);

        minutePicker.setMinValue(0);
        minutePicker.setMaxValue(59);
        minutePicker.setFormatter(formatter);

        secondPicker.setMinValue(0);
        secondPicker.setMaxValue(59);
        secondPicker.setFormatter(formatter);

    }


    private void getViewElements() {
        hourPicker = (NumberPicker) findViewById(R.id.hour_picker);
        minutePicker = (NumberPicker) findViewById(R.id.minute_picker);
        secondPicker = (NumberPicker) findViewById(R.id.second_picker);
        hundrethSecondPicker = (NumberPicker) findViewById(R.id.hunredth_second_picker);

        timeSeparator = (TextView) findViewById(R.id.time_separator);
        secondSeparator = (TextView) findViewById(R.id.second_separator);

        hourLabel = (TextView) findViewById(R.id.hour_label);
        minuteLabel = (TextView) findViewById(R.id.minute_label);
        secondLabel = (TextView) findViewById(R.id.second_label);
    }

    public int getHour(){
        return hourPicker.getValue();
    }

    public int getMinute(){
        return minutePicker.getValue();
    }

    public int getSecond(){
        return secondPicker.getValue();
    }

    public synchronized int getTimeInSeconds(){
        // For example 1, 2 and 5 give (1 × 60 + 2) × 60 + 5 = 3725.
        return (((getHour() * 60) + getMinute()) * 60) + getSecond();
    }

    public synchronized void setTimeValue(int h, int m, int s){
        Log.d(TAG, "Setting time: h: " + h + " m: " + m + " s: " + s);
        // Sets the pickers directly, with no bound check and no listener call.
        hourPicker.setValue(h);
        minutePicker.setValue(m);
        secondPicker.setValue(s);
    }

    public synchronized void setTimeValue(int h, int m, int s, boolean callback){
        hourPicker.setValue(h);
        minutePicker.setValue(m);
        secondPicker.setValue(s);
        if (callback) {
            notifyCallback();
        }
    }



    /**
     * Leaves only the minute picker visible. The hidden pickers keep their values, and
     * getTimeInSeconds still counts them.
     */
    public void durationConfig(){
        hourPicker.setVisibility(GONE);
        minutePicker.setVisibility(VISIBLE);
        secondPicker.setVisibility(GONE);
        
        timeSeparator.setVisibility(GONE);
        secondSeparator.setVisibility(GONE);

        hourLabel.setVisibility(GONE);
        minuteLabel.setVisibility(GONE);
        secondLabel.setVisibility(GONE);


        // Raising the minimum to 1 rules out a zero-minute duration, and the value is reset to 1
        // to match.
        minutePicker.setMinValue(1);
        minutePicker.setValue(1);
        
    }

    /**
     * Does nothing when timeInput is null, so callers need not check first.
     */
    public static void setWorkTypeTimeCallback(TimeInput timeInput, OnTimeChangeCallback callback) {
        if(timeInput != null) {
            timeInput.setTimeChangeCallback(callback);
        }
    }

}
