/*
 * Lets the user pick the sunrise time of day and turns it into the seconds left for the later
 * steps. The remaining time is stored in an activity-scoped TimeRangesLiveData shared with the
 * length fragments. The day is treated as ending at 23:59:00, which is 86340 s, and remaining =
 * 86340 minus the chosen time. The chosen hour, minute and second also go to an OnSunriseHourSet
 * listener.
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
import androidx.lifecycle.ViewModelProviders;

import com.galroto.wifi.lifebooster.R;
import com.galroto.wifi.lifebooster.leddy.creator.simple.model.livedata.TimeRangesLiveData;
import com.galroto.wifi.lifebooster.utils.TimeInput;

public class LampSunriseFragment extends Fragment{

    private OnSunriseHourSet onSunriseHourSet;
    private TimeRangesLiveData ld;
    //timeRemaining is in seconds, 23:59:00 = 86340s;
    private String TAG = "LampSunriseFragment";
    /**
     * At 180 seconds, this is exactly the gap between the day end of 86340 and the picker maximum
     * of 86160.
     */
    public static final long timeOffset = 180; // seconds

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        Log.d(TAG, "On create called");
        if(getActivity() != null){
            ld = ViewModelProviders.of(getActivity()).get(TimeRangesLiveData.class);
            // Each time the fragment is created, the remaining time is reset to the whole day. The
            // view model is activity-scoped, so every fragment that shares it sees this reset.
            ld.setSunriseLengthTimeRemaining(86340L);
        }else{
            Log.e(TAG, "Failed getting parent container.");
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState){
        View v = inflater.inflate(R.layout.leddy_fragment_creator_simple_sunrise, container, false);
        final TimeInput ti = v.findViewById(R.id.sunrise);

        // 86160 = 86340 - 180, so the latest sunrise that can be picked is 23:56:00.
        ti.setMaxTimeAllowed(86160);
        ti.setOnTimeChangedListener(new TimeInput.OnTimeChangedListener() {
            @Override
            public void onTimeModified(TimeInput timeInput, int hour, int minute, int second){
                // For example, 06:30:00 is 23400 s, so remaining = 86340 - 23400 = 62940.
                ld.setSunriseLengthTimeRemaining(86340L - (hour * 60 * 60 + minute * 60 + second));
                Log.d(TAG, "Changed time remaining: " + ld.getTimeRemaining().getValue());
                if(onSunriseHourSet != null){
                    onSunriseHourSet.onSunriseHourSet(hour, minute, second);
                }
            }
        });
        if(onSunriseHourSet != null){
            onSunriseHourSet.onSunriseHourSet(ti.getHour(), ti.getMinute(), ti.getSecond());
        }
        return v;
    }

    public void setOnSunriseHourSet(OnSunriseHourSet onSunriseHourSet){
        this.onSunriseHourSet = onSunriseHourSet;
    }

    public interface OnSunriseHourSet{
        void onSunriseHourSet(int h, int m, int s);
    }
}
