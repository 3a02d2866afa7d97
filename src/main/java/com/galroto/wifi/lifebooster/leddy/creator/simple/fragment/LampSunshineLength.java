/*
 * Lets the user pick how long full light lasts, as hours, minutes and seconds, with a minimum of
 * one minute. It watches the sunshine remaining time that LampSunriseLength writes and uses it to
 * cap the TimeInput. It then passes what is left to the sunset step through
 * setSunsetTimeRemaining. Every selection is reported to an OnSunshineLengthSelected listener.
 */
package com.galroto.wifi.lifebooster.leddy.creator.simple.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.galroto.wifi.lifebooster.R;
import com.galroto.wifi.lifebooster.leddy.creator.simple.model.livedata.TimeRangesLiveData;
import com.galroto.wifi.lifebooster.utils.TimeInput;

public class LampSunshineLength extends Fragment implements Observer<Long>{

    public static final String TAG = "LampSunshineLength";

    private TimeInput timeInput;
    //timeRemaining is in seconds, 23:59:00 = 86340s;
    private long timeRemaining = 86340 - timeOffset; //1 min offset
    public static long timeOffset = 60L; //1min

    private OnSunshineLengthSelected onSunshineLengthSelected;
    private TimeRangesLiveData timeRangesLiveData;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        if(getActivity() != null){
            timeRangesLiveData = ViewModelProviders.of(getActivity()).get(TimeRangesLiveData.class);
            timeRangesLiveData.getSunshineTimeRemaining().observe(getActivity(), this);
        }
    }

    @Override
    public void onDestroy(){
        if(timeRangesLiveData != null){
            timeRangesLiveData.getSunshineTimeRemaining().removeObserver(this);
        }
        super.onDestroy();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState){
        View v = inflater.inflate(R.layout.leddy_fragment_creator_simple_sunshine_length, container, false);
        timeInput = v.findViewById(R.id.sunshine_length);
        // Until a value is observed, the cap is 86280 - 60 = 86220 seconds.
        timeInput.setMaxTimeAllowed(maxPickerTimeAllowed(timeRemaining));
        timeInput.setTimeValue(0, 1, 0);
        // 60 seconds matches the starting value of 0:01:00, so the picker never opens below its
        // minimum.
        timeInput.setMinTimeAllowed(60);
        timeInput.setOnTimeChangedListener(new TimeInput.OnTimeChangedListener() {
            @Override
            public void onTimeModified(TimeInput timeInput, int hour, int minute, int second){
                if(timeRemaining > Long.MIN_VALUE && timeRangesLiveData != null){
                    Log.d(TAG, "timeRemaining: " + timeRemaining + " time selected: " + (hour * 60 * 60 + minute * 60 + second));
                    // timeRemaining + timeOffset gives back the observed value, so the sunset step
                    // gets observed minus selected. For example, 62880 observed and 2:00:00 picked
                    // gives 62820 + 60 - 7200 = 55680.
                    timeRangesLiveData.setSunsetTimeRemaining(timeRemaining + timeOffset - (hour * 60 * 60 + minute * 60 + second));
                }
                if(onSunshineLengthSelected != null){
                    onSunshineLengthSelected.onSunshineLengthSelected(hour, minute, second);
                }
            }
        });

        // Sends the starting 0:01:00 so the listener has a length even without user input.
        if(onSunshineLengthSelected != null){
            onSunshineLengthSelected.onSunshineLengthSelected(timeInput.getHour(), timeInput.getMinute(), timeInput.getSecond());
        }
        return v;
    }

    public void setOnSunshineLengthSelected(OnSunshineLengthSelected onSunshineLengthSelected){
        this.onSunshineLengthSelected = onSunshineLengthSelected;
    }

    @Override
    public void onChanged(Long aLong){
        /*minimal time for sunshine is 1 minute*/

        timeRemaining = aLong - timeOffset;
        Log.d(TAG, "max time allowed: " + aLong.intValue());
        // Seeds the sunset step with the value a one-minute sunshine would leave, the same as
        // onTimeModified gives at the minimum.
        timeRangesLiveData.setSunsetTimeRemaining(aLong - 60L);
        if(timeInput != null){
            // The cap is observed minus 60 s; for example, 62880 gives 62820 s, which is 17:27:00.
            timeInput.setMaxTimeAllowed(maxPickerTimeAllowed(aLong));
        }else{
            Log.e(TAG, "Null time input.");
        }
    }

    private int maxPickerTimeAllowed(Long time){
        /*Leaves one minute of the remaining time unused.*/
        return time.intValue() - 60;
    }

    public interface OnSunshineLengthSelected{
        void onSunshineLengthSelected(int h, int m, int s);
    }
}
