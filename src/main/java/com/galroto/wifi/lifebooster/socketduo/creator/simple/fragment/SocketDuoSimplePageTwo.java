/*
 * Sets how long the lunar period lasts. From onCreate until onDestroy it listens to the lunar time
 * left, which the sunny duration page publishes. It caps the input with that value and re-sends
 * the chosen duration to the frame builder, which adds it to the lunar start (the sunny finish).
 * Re-sending on each update keeps the lunar finish in step when the sunny times move.
 */
package com.galroto.wifi.lifebooster.socketduo.creator.simple.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.galroto.wifi.lifebooster.R;
import com.galroto.wifi.lifebooster.common.ui.helper.FragmentStateHelper;
import com.galroto.wifi.lifebooster.socketduo.creator.simple.data.SocketDuoSimpleCreatorFrameBuilder;
import com.galroto.wifi.lifebooster.socketduo.creator.simple.data.SocketDuoSimpleCreatorViewModel;
import com.galroto.wifi.lifebooster.utils.TimeInputSimple;

public class SocketDuoSimplePageTwo extends Fragment implements Observer<Long> {

    public static final String TAG = SocketDuoSimplePageTwo.class.getSimpleName();
    private SocketDuoSimpleCreatorViewModel viewModel;
    private SocketDuoSimpleCreatorFrameBuilder frameBuilder;
    private TimeInputSimple lunarDuration;

    public SocketDuoSimplePageTwo() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = ViewModelProviders.of(getActivity()).get(SocketDuoSimpleCreatorViewModel.class);
        // The activity is the lifecycle owner, so updates can arrive while this fragment has no
        // view; this is why onChanged checks lunarDuration for null and onDestroy removes the
        // observer.
        viewModel.lunarRemainingTime.observe(getActivity(), this);
    }

    @Override
    public void onDestroy() {
        if(viewModel != null) {
            viewModel.lunarRemainingTime.removeObserver(this);
        }
        super.onDestroy();
    }

    @Override
    public void onChanged(Long aLong) {
        if (!FragmentStateHelper.fragmentCanBeUpdated(this) || lunarDuration == null) {
            Log.e(TAG, "Invalid fragment state.");
            return;
        }

        Log.d(TAG, "lunar max time allowed: " + aLong * 1000);
        // The value comes in seconds and the input takes milliseconds, so 34140 s becomes 34140000
        // ms.
        lunarDuration.setMaxTimeAllowed(aLong * 1000);
        // Hour and minute are turned into seconds, for example 2 h 30 min gives 7200 + 1800 = 9000
        // s.
        frameBuilder.setLunarHourFinish(lunarDuration.getHour() * 3600 + lunarDuration.getMinute() * 60);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.socket_duo_work_simple_step_two, container, false);
        lunarDuration = (TimeInputSimple) root.findViewById(R.id.sunset_time);
        // One minute minimum, matching the 60 seconds the sunny duration page holds back for the
        // lunar period.
        lunarDuration.setMinTimeAllowed(60 * 1000);
        lunarDuration.setOnTimeModified(new TimeInputSimple.OnTimeModified() {
            @Override
            public void onTimeModified(long seconds) {
                frameBuilder.setLunarHourFinish(seconds);
            }
        });

        // Post first values right away.
        frameBuilder.setLunarHourFinish(lunarDuration.getHour() * 3600 + lunarDuration.getMinute() * 60);

        return root;
    }

    /**
     * Must be called before onCreateView, which writes the first lunar duration into the builder
     * without a null check.
     */
    public void setFrameBuilder(SocketDuoSimpleCreatorFrameBuilder frameBuilder) {
        this.frameBuilder = frameBuilder;
    }
}
