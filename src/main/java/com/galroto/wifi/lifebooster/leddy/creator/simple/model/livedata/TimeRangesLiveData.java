/*
 * A ViewModel that publishes three observable Long values: the remaining time for the sunrise
 * length, for sunshine and for sunset. Each setter calls setValue on its own MutableLiveData, so
 * it must run on the main thread. Each getter returns the LiveData for observers to watch.
 */
package com.galroto.wifi.lifebooster.leddy.creator.simple.model.livedata;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class TimeRangesLiveData extends ViewModel {

    /**
     * 3600 * 23 + 59 * 60 = 82800 + 3540 = 86340 seconds, which is 23:59 as seconds since
     * midnight.
     */
    public static final long maxTime = (3600 * 23 + 59 * 60);

    private MutableLiveData<Long>   timeRemaining;
    private MutableLiveData<Long>   sunshineTimeRemaining;
    private MutableLiveData<Long>   sunsetTimeRemaining;

    public TimeRangesLiveData() {
        timeRemaining       = new MutableLiveData<>();
        sunshineTimeRemaining = new MutableLiveData<>();
        sunsetTimeRemaining = new MutableLiveData<>();
    }

    /**
     * Takes a boxed Long, so null can be published. The other two setters take a primitive long.
     */
    public void setSunriseLengthTimeRemaining(Long remaining) {
        timeRemaining.setValue(remaining);
    }

    public MutableLiveData<Long> getTimeRemaining() { return timeRemaining; }

    public void setSunshineTimeRemaining(long timeRemaining) { sunshineTimeRemaining.setValue(timeRemaining); }
    public MutableLiveData<Long> getSunshineTimeRemaining() { return sunshineTimeRemaining; }

    public void setSunsetTimeRemaining(long timeRemaining) { sunsetTimeRemaining.setValue(timeRemaining); }
    public MutableLiveData<Long> getSunsetTimeRemaining() { return sunsetTimeRemaining; }
}
