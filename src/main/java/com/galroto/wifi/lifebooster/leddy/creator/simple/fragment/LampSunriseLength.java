/*
 * Lets the user pick the sunrise length in whole minutes, from 1 to at most 59. It watches the
 * remaining time that the sunrise fragment writes and uses it to cap the picker. It then passes
 * the time left to the sunshine step through setSunshineTimeRemaining. Every selection is reported
 * to the listener as (0, minutes, 0).
 */
package com.galroto.wifi.lifebooster.leddy.creator.simple.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.galroto.wifi.lifebooster.R;
import com.galroto.wifi.lifebooster.leddy.creator.simple.model.livedata.TimeRangesLiveData;

public class LampSunriseLength extends Fragment implements Observer<Long>{

    private static final String TAG = "LampSunriseLength";
    private NumberPicker timeInput;
    /**
     * Starts at 86340 s (24 h minus 1 min), so before any value is observed the picker's maximum
     * is 59.
     */
    private long availableTime = 24 * 60 * 60 - 60;
    private OnSunriseLengthSelected onSunriseLengthSelected;
    private TimeRangesLiveData timeRangesLiveData;
    public static final long timeOffset = 120; // seconds

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState){
        View v = inflater.inflate(R.layout.leddy_fragment_creator_simple_sunrise_length, container, false);
        timeInput = v.findViewById(R.id.sunrise_length);
        timeInput.setMinValue(1);
        // With the starting 86340 s, 86340 / 60 = 1439, which is capped to 59.
        timeInput.setMaxValue(maxPickerTimeAllowed(availableTime));
        timeInput.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int oldVal, int newVal){
                if(timeRangesLiveData != null && availableTime > Long.MIN_VALUE){
                    Log.d(TAG, "time left:" + ((availableTime + timeOffset) - newVal * 60));
                    // The sunshine step gets the sunrise remaining time minus the picked length.
                    // For example, with an observed 62940, availableTime is 62820; picking 30
                    // gives 62820 + 120 - 1800 = 61140.
                    timeRangesLiveData.setSunshineTimeRemaining((availableTime + timeOffset) - newVal * 60);
                }
                if(onSunriseLengthSelected != null){
                    onSunriseLengthSelected.onSunriseLengthSelected(0, newVal, 0);
                }else{
                    Log.e(TAG, "Null on time selected listener.");
                }
            }
        });
        // Sends the picker's starting value so the listener has a length even if the user never
        // scrolls.
        if(onSunriseLengthSelected != null){
            onSunriseLengthSelected.onSunriseLengthSelected(0, timeInput.getValue(), 0);
        }
        return v;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        Log.d(TAG, "On create called");
        if(getActivity() != null){
            timeRangesLiveData = ViewModelProviders.of(getActivity()).get(TimeRangesLiveData.class);
            // The activity is the lifecycle owner, so the observation would outlive this fragment;
            // onDestroy removes it.
            timeRangesLiveData.getTimeRemaining().observe(getActivity(), this);
            Log.d(TAG, "Viewmodel created and registered.");
        }else{
            Log.e(TAG, "Failed getting parent container.");
        }
    }

    @Override
    public void onDestroy(){
        if(timeRangesLiveData != null){
            timeRangesLiveData.getTimeRemaining().removeObserver(this);
        }
        super.onDestroy();
    }

    public void setOnSunriseLengthSelected(OnSunriseLengthSelected onSunriseLengthSelected){
        this.onSunriseLengthSelected = onSunriseLengthSelected;
    }

    @Override
    public void onChanged(Long aLong){
        // Keeps a 120 s margin, the same as timeOffset. For example, 62940 gives availableTime
        // 62820, which is 1047 minutes and so capped to 59; 3000 gives 2880, which is a 48-minute
        // maximum.
        availableTime = aLong - 120;
        Log.d(TAG, "new val: " + availableTime + " entry: " + aLong);
        // Seeds the sunshine step with the remaining time minus 60 s. This is the same value
        // onValueChange gives for the picker minimum of 1 minute.
        timeRangesLiveData.setSunshineTimeRemaining(aLong - 60L);
        if(timeInput != null){
            int mins = maxPickerTimeAllowed(availableTime);
            timeInput.setMaxValue(mins);
        }else{
            Log.e(TAG, "Null time input.");
        }
    }

    /**
     * intValue and integer division drop partial minutes; for example, 2939 s gives 48.
     */
    private int maxPickerTimeAllowed(Long time){
        /*Picker values are minutes, capped at 59.*/
        return ((time.intValue() / 60 > 59) ? 59 : time.intValue() / 60);
    }

    public interface OnSunriseLengthSelected{
        void onSunriseLengthSelected(int h, int m, int s);
    }
}
