/*
 * Collects the pager's choices into three LeddyWorkTimeData frames (sunrise, time and sunset),
 * with times held as seconds since midnight. Setting a time triggers a cascade: onSunriseHourSet
 * calls onSunriseLengthSelected(0,1,0), which sets the time frame's start and calls
 * onSunshineLengthSelected(0,1,0), which sets the sunset start and calls
 * onSunsetLengthSelected(0,1,0). Changing an earlier step therefore resets every later length to
 * one minute, so the pages must be answered in order. Days and light colours are copied to all
 * three frames, and the two validation methods check all three.
 */
package com.galroto.wifi.lifebooster.leddy.creator.simple.model.builder;

import android.util.Log;

import com.galroto.wifi.lifebooster.leddy.creator.simple.fragment.LampDaysSelector;
import com.galroto.wifi.lifebooster.leddy.creator.simple.fragment.LampLightColors;
import com.galroto.wifi.lifebooster.leddy.creator.simple.fragment.LampSunriseFragment;
import com.galroto.wifi.lifebooster.leddy.creator.simple.fragment.LampSunriseLength;
import com.galroto.wifi.lifebooster.leddy.creator.simple.fragment.LampSunsetLength;
import com.galroto.wifi.lifebooster.leddy.creator.simple.fragment.LampSunshineLength;
import com.galroto.wifi.lifebooster.leddy.creator.time.model.LeddyWorkTimeData;
import com.galroto.wifi.lifebooster.leddy.ui.model.LightsPwm;

import java.util.Date;

public class FrameBuilder implements
        LampSunriseFragment.OnSunriseHourSet,
        LampSunriseLength.OnSunriseLengthSelected,
        LampSunshineLength.OnSunshineLengthSelected,
        LampSunsetLength.OnSunsetLengthSelected,
        LampLightColors.OnLightsColorsSelected,
        LampDaysSelector.OnDaysSelected {

    private static final String TAG = "FrameBuilder";

    /**
     * Unlike its start, this frame's finish holds the sunrise length in seconds rather than a time
     * of day.
     */
    private LeddyWorkTimeData sunriseDataFrame; // REVEIL
    private LeddyWorkTimeData sunsetDataFrame;  // COUCHER DU SOLEIL
    /**
     * Spans from the end of sunrise to the end of sunshine, both as absolute seconds since
     * midnight.
     */
    private LeddyWorkTimeData timeModeFrame;    // TEMPS

    public FrameBuilder() {
        sunriseDataFrame = new LeddyWorkTimeData(LeddyWorkTimeData.WorkTimeDataType.Sunrise);
        sunsetDataFrame = new LeddyWorkTimeData(LeddyWorkTimeData.WorkTimeDataType.Sunset);
        timeModeFrame = new LeddyWorkTimeData(LeddyWorkTimeData.WorkTimeDataType.Time);


        // All three frames start switched on.
        sunriseDataFrame.setOn(true);
        sunsetDataFrame.setOn(true);
        timeModeFrame.setOn(true);

    }

    @Override
    public void onDaysSelected(int[] daysSelected) {
        // A null selection is logged and ignored, so the previously set days stay in place.
        if (daysSelected == null) {
            Log.e(TAG, "Null days data.");
            return;
        }

        // The same array is given to all three frames.
        sunriseDataFrame.setDays(daysSelected);
        sunsetDataFrame.setDays(daysSelected);
        timeModeFrame.setDays(daysSelected);
    }

    @Override
    public void onLightsColorsSelected(LightsPwm lightsPwm) {
        // There is no null check here, so a null LightsPwm is only caught later by
        // validateLightsSet, which then reports MissingLightColors.
        sunriseDataFrame.setLightsPwm(lightsPwm);
        sunsetDataFrame.setLightsPwm(lightsPwm);
        timeModeFrame.setLightsPwm(lightsPwm);
    }

    @Override
    public void onSunriseHourSet(int hours, int minutes, int seconds) {
        // hours * 60 * 60 + minutes * 60 + seconds
        int hhmmss = (((hours * 3600) + (minutes * 60) + seconds));
        // For 6:30:00, hhmmss is 21600 + 1800 = 23400 seconds since midnight.
        sunriseDataFrame.setHourStart(hhmmss);
        // Resets the sunrise length to one minute, which cascades through every later step.
        onSunriseLengthSelected(0, 1, 0);
    }

    @Override
    public void onSunriseLengthSelected(int hours, int minutes, int seconds) {
        // Only the minutes are stored as the length. For example, (0,20,0) stores 1200, while the
        // hours and seconds are dropped.
        sunriseDataFrame.setHourFinish(minutes * 60);

        Log.d(TAG, "hour start: " + new Date(sunriseDataFrame.getHourStart() * 1000L) + " hour end: " + new Date(sunriseDataFrame.getHourFinish() * 1000L));

        // The time frame's start uses all three parts. With a start of 23400 and a length of
        // (0,20,0), this gives 24600.
        long timeModeSunriseEnd = sunriseDataFrame.getHourStart() + (hours * 3600) + (minutes * 60) + seconds;

        timeModeFrame.setHourStart(timeModeSunriseEnd);
        // Resets the sunshine length to a one-minute default.
        onSunshineLengthSelected(0, 1, 0);
    }

    @Override
    public void onSunshineLengthSelected(int hours, int minutes, int seconds) {
        // set ON TIME MODE FRAME

        timeModeFrame.setHourFinish(timeModeFrame.getHourStart() + (hours * 3600) + (minutes * 60) + seconds);

        // Sunset begins exactly where the sunshine period ends.
        sunsetDataFrame.setHourStart(timeModeFrame.getHourFinish());

        onSunsetLengthSelected(0, 1, 0);
    }

    /**
     * Like the sunrise finish, only the minutes are kept, as a length in seconds.
     */
    @Override
    public void onSunsetLengthSelected(int hours, int minutes, int seconds) {
        // set SUNSET FRAME
        sunsetDataFrame.setHourFinish(minutes * 60);
    }

    public Validation daysSet() {
        // Returns MissingDays if any one of the three frames has no days.
        if (!sunriseDataFrame.daysSelected() || !timeModeFrame.daysSelected() || !sunsetDataFrame.daysSelected()) {
            return Validation.MissingDays;
        }

        return Validation.Ok;
    }

    public Validation validateLightsSet() {
        // The null checks come first, so short-circuiting keeps lightsAreSet from being called on
        // a null LightsPwm.
        if (sunsetDataFrame.getLightsPwm() == null ||
            timeModeFrame.getLightsPwm() == null ||
            sunriseDataFrame.getLightsPwm() == null ||
            !sunsetDataFrame.getLightsPwm().lightsAreSet() ||
            !timeModeFrame.getLightsPwm().lightsAreSet() ||
            !sunriseDataFrame.getLightsPwm().lightsAreSet()) {
            return Validation.MissingLightColors;
        }

        return Validation.Ok;
    }

    /**
     * Returns the live frame, so changes made by callers affect this builder.
     */
    public LeddyWorkTimeData getSunriseDataFrame() {
        return sunriseDataFrame;
    }

    public LeddyWorkTimeData getSunsetDataFrame() {
        return sunsetDataFrame;
    }

    public LeddyWorkTimeData getTimeModeFrame() {
        return timeModeFrame;
    }

    /**
     * The result of daysSet and validateLightsSet.
     */
    public enum Validation {
        Ok,
        MissingLightColors,
        MissingDays
    }
}
