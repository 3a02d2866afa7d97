/*
 * Sets when the sunny period starts. Each change stores the start, in seconds of the day, in the
 * frame builder. It also publishes the seconds left until the day's limit, which the sunny
 * duration page observes to cap its input.
 */
package com.galroto.wifi.lifebooster.socketduo.creator.simple.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.galroto.wifi.lifebooster.R;
import com.galroto.wifi.lifebooster.socketduo.creator.simple.data.SocketDuoSimpleCreatorFrameBuilder;
import com.galroto.wifi.lifebooster.socketduo.creator.simple.data.SocketDuoSimpleCreatorViewModel;
import com.galroto.wifi.lifebooster.utils.TimeInputSimple;

public class SocketDuoSimplePageZero extends Fragment {

    public static final String TAG = SocketDuoSimplePageZero.class.getCanonicalName();
    private TimeInputSimple sunnyStartTime = null;
    private SocketDuoSimpleCreatorViewModel viewModel;
    private SocketDuoSimpleCreatorFrameBuilder frameBuilder;

    public SocketDuoSimplePageZero() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to the activity, so all creator pages share one instance and its LiveData.
        viewModel = ViewModelProviders.of(getActivity()).get(SocketDuoSimpleCreatorViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.socket_duo_work_simple_step_zero, container, false);
        sunnyStartTime = root.findViewById(R.id.sunny_start_time);
        sunnyStartTime.setConfig(0, 23, 0, 0, 0, 57, 0, 0);
        sunnyStartTime.setOnTimeModified(new TimeInputSimple.OnTimeModified() {
            @Override
            public void onTimeModified(long seconds) {
                frameBuilder.setSunnyHourStart(seconds);
                // For example, a start of 06:30 is 23400 s, which leaves 86340 - 23400 = 62940 s
                // for the sunny and lunar periods.
                viewModel.sunnyRemainingTime.setValue(SocketDuoSimpleCreatorViewModel.MAX_TIME_ALLOWED - seconds);
            }
        });

        // Set the values right away
        long sunnyTime = sunnyStartTime.getHour() * 3600 + sunnyStartTime.getMinute() * 60;
        frameBuilder.setSunnyHourStart(sunnyTime);
        // postValue hands the value to the main thread later, unlike setValue in the callback, so
        // observers get the first value after this view is built.
        viewModel.sunnyRemainingTime.postValue(SocketDuoSimpleCreatorViewModel.MAX_TIME_ALLOWED - sunnyTime);

        return root;
    }

    /**
     * Must be called before onCreateView, which writes the first start time into the builder
     * without a null check.
     */
    public void setFrameBuilder(SocketDuoSimpleCreatorFrameBuilder frameBuilder) {
        this.frameBuilder = frameBuilder;
    }
}
