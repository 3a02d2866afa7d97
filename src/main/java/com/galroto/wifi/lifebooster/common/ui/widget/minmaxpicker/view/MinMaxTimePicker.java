/*
 * Compound view holding two TimeInput pickers that choose a start and an end time of day, kept so
 * that the start is at least one second before the end. init inflates the layout, seeds the start
 * with the current local time and the end one second later, and attaches one listener per picker.
 * When a user change would break that order, the listener moves the other picker to one second
 * past or before the new value. It then reports the times, each as seconds since midnight, through
 * the optional OnTimerChanged callback. Labels come from the minPickerLabel and maxPickerLabel XML
 * attributes, read after init has created the label views.
 */
package com.galroto.wifi.lifebooster.common.ui.widget.minmaxpicker.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.galroto.wifi.lifebooster.R;
import com.galroto.wifi.lifebooster.utils.TimeInput;

import java.util.Calendar;
import java.util.TimeZone;

public class MinMaxTimePicker extends LinearLayout {
    protected final String TAG = "MinMaxTimePicker";
    protected TimeInput minTimePicker, maxTimePicker;
    /**
     * 86398 seconds, that is 23:59:58: the latest start that still leaves room for an end one
     * second later on the same day.
     */
    protected final int minimumTimeMaxValue = 23*3600 + 59*60 + 58;
    /**
     * 1 second, that is 00:00:01: the earliest end that still leaves room for a start at 00:00:00.
     */
    protected final int maximumTimeMinValue = 1;

    protected TextView minTimePickerLabel, maxTimePickerLabel;

    public MinMaxTimePicker(Context context) {
        super(context);
        init(context);
    }

    public MinMaxTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
        if(attrs == null) {
            return;
        }
        // setLabels writes into the label views, so it must follow init, which looks them up.
        setLabels(context, attrs);
    }

    public MinMaxTimePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
        setLabels(context, attrs);
    }

    protected void setLabels(Context context, AttributeSet attrs) {
        if(attrs == null) {
            return;
        }
        // getIndexCount and getIndex visit only the attributes actually given in XML, so a label
        // left unset keeps the layout's own text.
        TypedArray cstmAttr = context.obtainStyledAttributes(attrs, R.styleable.MinMaxTimePicker);
        int attrCount = cstmAttr.getIndexCount();
        for (int i = 0; i < attrCount; i++) {
            int attr = cstmAttr.getIndex(i);
            // getIndex returns a styleable index; map it back to the attribute id
            switch(R.styleable.MinMaxTimePicker[attr]) {
                case R.attr.minPickerLabel:
                    minTimePickerLabel.setText(cstmAttr.getString(attr));
                    break;
                case R.attr.maxPickerLabel:
                    maxTimePickerLabel.setText(cstmAttr.getString(attr));
                    break;
            }
        }
        // The TypedArray must not be read after recycle.
        cstmAttr.recycle();

    }
    /**
     * May stay null; every notification below checks for it first.
     */
    protected OnTimerChanged onTimerChanged;

    public void setOnTimerChanged(OnTimerChanged onTimerChanged) {
        this.onTimerChanged = onTimerChanged;
    }

    public interface OnTimerChanged {
        enum TimerType{
            Min,
            Max
        }
        /**
         * seconds is the time of day in seconds since midnight, from 0 to 86399.
         */
        void onTimerChanged(TimerType timerType, int seconds);
    }

    protected void init(Context context) {
        // The inflated layout must provide the four ids looked up below, and the two picker ids
        // must be TimeInput views.
        inflate(context, R.layout.widget_min_max_slider, this);

        minTimePicker = findViewById(R.id.timepickerMin);
        maxTimePicker = findViewById(R.id.timepickerMax);

        minTimePickerLabel = findViewById(R.id.timePickerMinLabel);
        maxTimePickerLabel = findViewById(R.id.timePickerMaxLabel);

        Calendar now = Calendar.getInstance(TimeZone.getDefault());
        // At 23:59:59 (86399 s) the start would exceed 86398, so it is pulled back to 23:59:58,
        // and the end then becomes 23:59:59 instead of rolling past midnight.
        if(now.get(Calendar.HOUR_OF_DAY)*3600 + now.get(Calendar.MINUTE)*60 + now.get(Calendar.SECOND) > minimumTimeMaxValue) {
            now.add(Calendar.SECOND, -1);
        }
        minTimePicker.setTimeValue(now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), now.get(Calendar.SECOND));
        // End is start plus one second, added through millis so the calendar carries into the next
        // minute or hour; for example, 10:59:59 becomes 11:00:00.
        now.setTimeInMillis(now.getTimeInMillis() + 1000);
        maxTimePicker.setTimeValue(now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), now.get(Calendar.SECOND));

        minTimePicker.setOnTimeChangedListener(new TimeInput.OnTimeChangedListener() {
            @Override
            public synchronized void onTimeModified(TimeInput view, int hourOfDay, int minute, int second) {
                int t = hourOfDay*3600 + minute*60 + second;
                // The end is pushed only when the new start reaches or passes it. Example: with
                // the end at 3600 and the start set to 3600, the end becomes 3601 (01:00:01).
                if(maxTimePicker.getTimeInSeconds() <= t){
                    // Choosing 23:59:59 (86399) clamps the start to 86398 and writes it back into
                    // the picker, so the end can become 86399.
                    if(t > minimumTimeMaxValue) {
                        t = minimumTimeMaxValue;
                        setTime(minTimePicker, t);
                    }
                    int t_plus_one = t + 1;
                    Log.d(TAG, "t " + t + " t+1: " + t_plus_one);
                    setTime(maxTimePicker, t_plus_one);
                    // When both times change, the Max callback fires before the Min callback.
                    if(onTimerChanged != null) {
                        onTimerChanged.onTimerChanged(OnTimerChanged.TimerType.Max, maxTimePicker.getTimeInSeconds());
                    }
                }

                if(onTimerChanged != null) {
                    onTimerChanged.onTimerChanged(OnTimerChanged.TimerType.Min, t);
                }
            }
        });
        maxTimePicker.setOnTimeChangedListener(new TimeInput.OnTimeChangedListener() {
            @Override
            public synchronized void onTimeModified(TimeInput view, int hourOfDay, int minute, int second) {
                int t = hourOfDay*3600 + minute*60 + second;
                // Mirrors the start listener: if the new end is at or before the start, the start
                // is set one second before it. Example: an end set to 00:00:00 is raised to
                // 00:00:01 and the start becomes 00:00:00.
                if(minTimePicker.getTimeInSeconds() >= t) {
                    if(t < maximumTimeMinValue) {
                        t = maximumTimeMinValue;
                        setTime(maxTimePicker, t);
                    }
                    int t_minus_one = t - 1;
                    Log.d(TAG, "t: " + t + " t-1: " + t_minus_one);
                    setTime(minTimePicker, t_minus_one);
                    if(onTimerChanged != null) {
                        onTimerChanged.onTimerChanged(OnTimerChanged.TimerType.Min, minTimePicker.getTimeInSeconds());
                    }
                }

                if(onTimerChanged != null) {
                    onTimerChanged.onTimerChanged(OnTimerChanged.TimerType.Max, t);
                }
            }
        });

    }


    protected void setTime(TimeInput timePicker, int t) {
        // UTC applies no zone offset, so the epoch millis of t seconds read back as the plain time
        // of day: t = 3725 gives 01:02:05.
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        c.setTimeInMillis(t*1000);

        Log.d(TAG, "Current time for " + timePicker.getId() + ": " + c.getTime());
        timePicker.setTimeValue(c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), c.get(Calendar.SECOND));
    }

    protected int getTimeInMinutes(TimePicker timePicker) {
        int minutes;
        // getHour and getMinute exist from API 23, and older versions use getCurrentHour and
        // getCurrentMinute. The result is hours*60 + minutes, so 14:30 gives 870.
        if(Build.VERSION.SDK_INT >= 23){
            minutes = ((timePicker.getHour()*60) + timePicker.getMinute());
        } else {
            minutes = ((timePicker.getCurrentHour()*60) + timePicker.getCurrentMinute());
        }
        return minutes;
    }

    protected boolean isBefore(TimePicker timePickerFirst, TimePicker timePickerSecond) {
        return getTimeInMinutes(timePickerFirst) < getTimeInMinutes(timePickerSecond);
    }

    /**
     * Sets the picker directly from seconds since midnight, without the start/end ordering checks
     * that the listeners perform.
     */
    public void setTimer(OnTimerChanged.TimerType timerType, int time) {
        switch (timerType) {
            case Min:
                setTime(minTimePicker, time);
                break;
            case Max:
                setTime(maxTimePicker, time);
                break;
        }
    }

    public int getTimerTime(OnTimerChanged.TimerType timerType) {
        switch(timerType) {
            case Min:
                return minTimePicker.getTimeInSeconds();
            case Max:
                return maxTimePicker.getTimeInSeconds();
        }
        // Lets the method compile, because the switch has no default branch and so does not return
        // on every path.
        throw new IllegalArgumentException("Unknown timer type.");
    }
}
