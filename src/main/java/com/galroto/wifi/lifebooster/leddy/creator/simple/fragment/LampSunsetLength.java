/*
 * Lets the user pick the sunset length in whole minutes, from 1 to at most 59. The cap comes from
 * the sunset remaining time that the sunshine step writes to the shared TimeRangesLiveData. This
 * fragment only reads that value and does not write any time back. Every selection is reported to
 * the listener as (0, minutes, 0).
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

public class LampSunsetLength extends Fragment implements Observer<Long>{

    private NumberPicker timeInput;
    /**
     * Starting cap before any value is observed: 86160 / 60 = 1436, which is capped to 59 minutes.
     */
    private long maxAllowedTime = 86160L;
    private OnSunsetLengthSelected onSunsetLengthSelected;
    private static final String TAG = "LampSunsetLength";
    private TimeRangesLiveData timeRangesLiveData;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        if(getActivity() != null){
            timeRangesLiveData = ViewModelProviders.of(getActivity()).get(TimeRangesLiveData.class);
            // Observed with the activity as lifecycle owner, so onDestroy must remove the
            // observer.
            timeRangesLiveData.getSunsetTimeRemaining().observe(getActivity(), this);
        }else{
            Log.e(TAG, "Null activity");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState){
        View v = inflater.inflate(R.layout.leddy_fragment_creator_simple_sunset_length, container, false);
        timeInput = v.findViewById(R.id.sunset_length);
        timeInput.setMinValue(1);
        // If onChanged ran before the view existed, the value stored then is applied here.
        timeInput.setMaxValue(maxPickerTimeAllowed(maxAllowedTime));
        timeInput.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int oldVal, int newVal){
                if(onSunsetLengthSelected != null){
                    onSunsetLengthSelected.onSunsetLengthSelected(0, newVal, 0);
                }
            }
        });
        // Sends the picker's starting value so the listener has a length even without user input.
        if(onSunsetLengthSelected != null){
            onSunsetLengthSelected.onSunsetLengthSelected(0, timeInput.getValue(), 0);
        }
        return v;
    }

    @Override
    public void onDestroy(){
        if(timeRangesLiveData != null){
            timeRangesLiveData.getSunsetTimeRemaining().removeObserver(this);
        }
        super.onDestroy();
    }

    @Override
    public void onChanged(Long remaining){
        Log.d(TAG, "max sunset time allowed:" + remaining);
        // A null value is ignored, and the previous cap stays in place.
        if(remaining == null){
            return;
        }
        maxAllowedTime = remaining;
        if(timeInput != null){
            // For example, 2400 s left gives 40 minutes, and anything from 3540 s up gives 59.
            int nbrToSet = maxPickerTimeAllowed(maxAllowedTime);
            timeInput.setMaxValue(nbrToSet);
        }
    }

    private int maxPickerTimeAllowed(Long time){
        /*Picker values are minutes, capped at 59.*/
        return ((time.intValue() / 60 > 59) ? 59 : time.intValue() / 60);
    }

    public void setOnSunsetLengthSelected(OnSunsetLengthSelected onSunsetLengthSelected){
        this.onSunsetLengthSelected = onSunsetLengthSelected;
    }

    public interface OnSunsetLengthSelected{
        void onSunsetLengthSelected(int h, int m, int s);
    }
}
