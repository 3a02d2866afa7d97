package com.galroto.wifi.lifebooster.socketduo.creator.simple.data;

import android.util.Log;

import com.galroto.wifi.lifebooster.socketduo.creator.simple.fragment.SocketLinkDuoSimpleFragmentPageChangeListener;
import com.galroto.wifi.lifebooster.socketduo.data.model.SocketDuoWorkTimeData;
import com.galroto.wifi.lifebooster.socketduo.data.model.SocketDuoWorkTimeFrame;

/**
 * Collects the two timer frames of the simple creator: a sunny frame followed directly by a lunar
 * one, both sharing the same days and output.
 */
public class SocketDuoSimpleCreatorFrameBuilder implements SocketLinkDuoSimpleFragmentPageChangeListener.SocketLinkDuoSimpleModeValidator {

    private static final String TAG = "SocketDuoSimpleCreatorF";
    private SocketDuoWorkTimeData sunnyTimeData =
            new SocketDuoWorkTimeData(SocketDuoWorkTimeFrame.SocketDuoFrameType.Time);
    private SocketDuoWorkTimeData lunarTimeData =
            new SocketDuoWorkTimeData(SocketDuoWorkTimeFrame.SocketDuoFrameType.Time);

    public SocketDuoSimpleCreatorFrameBuilder() {
        // Both frames start with smart light enabled; the sunny frame uses the blue-white setting
        // and the lunar frame the blue one.
        sunnyTimeData.setSmartLightEnable(true);
        sunnyTimeData.setSmartLightBlueWhite(1);
        lunarTimeData.setSmartLightEnable(true);
        lunarTimeData.setSmartLightBlue(1);
    }

    /**
     * Set days of activity for current mode.
     *
     * @param data int[], contains one entry per weekday; positive values mark the active days
     */
    public void setDays(int[] data) {
        // Exactly seven entries are required. Null or any other length throws, so both frames
        // always receive the same days.
        if(data == null || data.length != 7) {
            throw new IllegalArgumentException("Illegal days activity data.");
        }

        sunnyTimeData.setDays(data);
        lunarTimeData.setDays(data);
    }

    /**
     * Sunny hour start.
     *
     * @param hourSeconds
     */
    public void setSunnyHourStart(long hourSeconds) {
        sunnyTimeData.setHourStart(hourSeconds);
        Log.d(TAG, "sunny hour start: " + hourSeconds);
    }

    /**
     * Sunny hour finish, lunar hour start. We assume that lunar hour start is sunny hour finish.
     *
     * @param hourSeconds duration in seconds added to the sunny hour start
     */
    public void setSunnyHourFinish(long hourSeconds) {
        Log.d(TAG, "sunny hour finish/lunar hour start: " + hourSeconds);
        // Times are seconds from midnight. The argument is a duration, so the start must be set
        // first. Example: start 28800 (08:00) plus 36000 gives a finish of 64800 (18:00), which
        // also becomes the lunar start.
        sunnyTimeData.setHourFinish(sunnyTimeData.getHourStart() + hourSeconds);
        lunarTimeData.setHourStart(sunnyTimeData.getHourFinish());
    }

    /**
     * Lunar hour finish.
     *
     * @param hourSeconds duration in seconds added to the lunar hour start
     */
    public void setLunarHourFinish(long hourSeconds) {
        Log.d(TAG, "lunar hour finish: " + hourSeconds + " lunar hour start: " + lunarTimeData.getHourStart());
        // Relies on the lunar start set by setSunnyHourFinish, so call this again whenever the
        // sunny times change. Example: lunar start 64800 plus 7200 gives 72000 (20:00).
        lunarTimeData.setHourFinish(lunarTimeData.getHourStart() + hourSeconds);
    }

    /**
     * Which one of the outputs will be affected by the timer.
     *
     * @param output
     */
    public void setOutput(int output) {
        sunnyTimeData.setOutputType(output);
        lunarTimeData.setOutputType(output);
    }

    @Override
    public boolean validateSunnyLightTimeZeroLength() {
        return sunnyTimeData.getHourFinish() - sunnyTimeData.getHourStart() > 0;
    }

    @Override
    public boolean validateSunnyLightTimeMaxLength() {
        return true;
    }

    @Override
    public boolean validateLunarLightTimeZeroLength() {
        return lunarTimeData.getHourFinish() - lunarTimeData.getHourStart() >= 0;
    }

    @Override
    public boolean validateLunarTimeMaxLength() {
        return true;
    }

    @Override
    public boolean validateDayCheck() {
        return hasAtLeastOneDayChecked(sunnyTimeData.getDays()) && hasAtLeastOneDayChecked(lunarTimeData.getDays());
    }

    @Override
    public boolean validateOutputCheck() {
        // A negative output type fails this check; the output page sets 1 or 2.
        return sunnyTimeData.getOutputType() >= 0 && lunarTimeData.getOutputType() >= 0;
    }

    private boolean hasAtLeastOneDayChecked(int[] data) {
        for(int x : data) {
            // Only positive entries count as checked; zero and negative entries do not.
            if(x > 0) return true;
        }

        return false;
    }

    @Override
    public boolean validateSunnyTime() {
        return true;
    }

    public SocketDuoWorkTimeData getSunnyTimeData() {
        return sunnyTimeData;
    }

    public SocketDuoWorkTimeData getLunarTimeData() {
        return lunarTimeData;
    }
}
