/*
 * Minute, second and tenth-of-a-second duration input made of three NumberPickers. The constructor
 * inflates the layout, sets the picker ranges, labels the third picker 0, 10, … 90, and installs
 * one change listener per picker. Each listener checks the new combination against minTimeAllowed
 * and maxTimeAllowed and reports it through OnTimeChanged if it passes. Otherwise it undoes a
 * value that falls below the minimum. The getters rebuild a combined value, min*600 + sec*10 +
 * third index, on each call and split it back into parts.
 */
package com.galroto.wifi.lifebooster.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.galroto.wifi.lifebooster.App;
import com.galroto.wifi.lifebooster.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

public class TimerItem extends LinearLayout {
    private static final String TAG = TimerItem.class.getCanonicalName();
    private static final int MAX_PROGRESS_VALUE = 6000;

    private NumberPicker minutePicker;
    private NumberPicker secondPicker;
    private NumberPicker hundrethSecondPicker;
    private int progressValue = 0;
    private DateFormat mDateFormat;

    private OnTimeChanged onTimeChanged;

    /**
     * Bounds in the units the checks use, min*600 + sec*10 + mil. Integer.MIN_VALUE turns a check
     * off.
     */
    private int minTimeAllowed = 10;
    private int maxTimeAllowed = 36000;

    private boolean timeCheck(int min, int sec, int mil) {
        return minTimeCheck(min, sec, mil) && maxTimeCheck(min, sec, mil);
    }

    private boolean minTimeCheck(int min, int sec, int mil) {
        if (minTimeAllowed == Integer.MIN_VALUE)
            return true;
        // Listeners pass the third picker's index times ten as mil. So 0:00 with index 1 gives 10
        // and passes the default minimum, while index 0 gives 0 and fails.
        if (min * 600 + sec * 10 + mil >= minTimeAllowed)
            return true;
        else
            return false;
    }

    private boolean maxTimeCheck(int min, int sec, int mil) {
        if (maxTimeAllowed == Integer.MIN_VALUE)
            return true;
        // Under the default maximum, 59:59 gives 35400 + 590 = 35990. Index 1 adds 10, reaching
        // 36000, and passes; index 2 reaches 36010 and fails.
        if (min * 600 + sec * 10 + mil <= maxTimeAllowed)
            return true;
        else
            return false;
    }

    public TimerItem(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.timer_item, this, true);

        mDateFormat = new SimpleDateFormat("mm:ss,S");

        minutePicker = (NumberPicker) findViewById(R.id.minute_picker);
        secondPicker = (NumberPicker) findViewById(R.id.second_picker);
        hundrethSecondPicker = (NumberPicker) findViewById(R.id.hundredth_second_picker);

        minutePicker.setMinValue(0);
        minutePicker.setMaxValue(59);
        secondPicker.setMinValue(0);
        secondPicker.setMaxValue(59);
        // Only the maximum is set, so the minimum stays at the picker default. The ten displayed
        // strings label indexes 0–9 as 0, 10, … 90.
        hundrethSecondPicker.setMaxValue(9);

        String[] displayedValues = new String[10];
        for (int i = 0; i < displayedValues.length; i++ ) {
            displayedValues[i] = String.valueOf(i * 10);
        }
        hundrethSecondPicker.setDisplayedValues(displayedValues);

        hundrethSecondPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // With no listener set, the checks are skipped as well, so no value is corrected.
                if (onTimeChanged == null)
                    return;
                int min = minutePicker.getValue();
                int sec = secondPicker.getValue();
                if (timeCheck(min, sec, newVal * 10)) {
                    onTimeChanged.onTimeChanged(min, sec, newVal);
                } else {
                	// Below the minimum, the third picker moves to index 1. A value above the
                	// maximum stays shown but is not reported.
                	if (!minTimeCheck(min, sec, newVal * 10))
                		picker.setValue(1);
                }
            }
        });
        
        secondPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (onTimeChanged == null)
                    return;
                int min = minutePicker.getValue();
                int mil = hundrethSecondPicker.getValue();
                if (timeCheck(min, newVal, mil * 10)) {
                    onTimeChanged.onTimeChanged(min, newVal, mil);
                } else {
                	// Unlike the third picker, the second and minute pickers return to oldVal when
                	// the minimum check fails.
                	if (!minTimeCheck(min, newVal, mil * 10))
                		picker.setValue(oldVal);
                }
            }
        });
        
        minutePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (onTimeChanged == null)
                    return;
                int sec = secondPicker.getValue();
                int mil = hundrethSecondPicker.getValue();
                if (timeCheck(newVal, sec, mil * 10)) {
                    onTimeChanged.onTimeChanged(newVal, sec, mil);
                } else {
                	if (!minTimeCheck(newVal, sec, mil * 10))
                		picker.setValue(oldVal);
                }
            }
        });

        // A starting index of 1 matches the reset the third picker's listener applies. setValue
        // called from code fires no listener.
        hundrethSecondPicker.setValue(1);
    }

    private void updateProgressValue() {
        // For 2:05 with index 3 this gives 1200 + 50 + 3 = 1253, from which the getters return 2,
        // 5 and 3.
        progressValue = minutePicker.getValue() * 600 + secondPicker.getValue() * 10
                + hundrethSecondPicker.getValue();
    }

    public int getMinute() {
        updateProgressValue();
        return progressValue / 600;
    }
    public int getSecond() {
        updateProgressValue();
        return progressValue / 10 % 60;
    }
    public int getMillisecond() {
        updateProgressValue();
        return progressValue % 10;
    }

    public int getTimeInMilliseconds() {
        // For 2:05 with index 3 this is 125000 + 3 = 125003, so the last part adds the picker
        // index itself.
        return (getMinute() * 60 + getSecond()) * 1000 + getMillisecond();
    }

    /**
     * milliseconds is the third picker's index (0–9). The values bypass the bound checks and,
     * being set from code, fire no listener.
     */
    public void setTimeValue(int minutes, int seconds, int milliseconds) {
        App.log(TAG, "setTimeValue", minutes + " " + seconds + " " + milliseconds);
        this.minutePicker.setValue(minutes);
        this.secondPicker.setValue(seconds);
        this.hundrethSecondPicker.setValue(milliseconds);
    }

    public interface OnTimeChanged {
        void onTimeChanged(int minutes, int seconds, int milliseconds);
    }

    public void setOnTimeChangedListener(OnTimeChanged listener) {
        this.onTimeChanged = listener;
    }
}
