/*
 * Sets how long the sunny period lasts and passes what is left to the lunar page. It observes the
 * seconds left after the sunny start and keeps 60 seconds back as the lunar minimum. It caps its
 * input with the rest and publishes the seconds still free for the lunar duration. Each duration
 * goes to the frame builder, which adds it to the sunny start, so the start page must have written
 * its start first.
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

/**
 * Lets the user choose the duration of sunny light.
 */
public class SocketDuoSimpleSunnyDuration extends Fragment implements Observer<Long> {

    private final String TAG = "SocketDuoSimpleSunnyDur";
    private SocketDuoSimpleCreatorViewModel viewModel;
    private TimeInputSimple lightningLength;
    /**
     * Seconds the sunny length may reach. It starts at a day less one minute and is replaced by
     * each value from the start page.
     */
    private long maxTimeAllowed = 86400 - 60;
    /**
     * Seconds held back so the lunar period can keep at least one minute.
     */
    private long lunarMinDuration = 60;
    private SocketDuoSimpleCreatorFrameBuilder frameBuilder;

    public SocketDuoSimpleSunnyDuration() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = ViewModelProviders.of(getActivity()).get(SocketDuoSimpleCreatorViewModel.class);
        viewModel.sunnyRemainingTime.observe(getActivity(), this);
    }

    @Override
    public void onChanged(Long availableTime) {
        if (!FragmentStateHelper.fragmentCanBeUpdated(this)) {
            Log.e(TAG, "Invalid Fragment state.");
            return;
        }

        // Forwards the remaining time to the lunar page; reduced by the chosen sunny length below.
        viewModel.lunarRemainingTime.setValue(availableTime);
        // For example, 62940 s available gives a cap of 62880 s for the sunny length.
        maxTimeAllowed = availableTime - lunarMinDuration;
        Log.d(TAG, "time allowed: " + maxTimeAllowed * 1000);
        if(lightningLength != null) {
            lightningLength.setMaxTimeAllowed(maxTimeAllowed * 1000);
            long selectedSeconds = lightningLength.getHour() * 3600 + lightningLength.getMinute() * 60;
            // Re-sent because the start may have moved; the builder then recomputes the sunny
            // finish and the lunar start from the new start.
            frameBuilder.setSunnyHourFinish(selectedSeconds);
            // For an eight-hour sunny length: 62880 - 28800 + 60 = 34140 s, that is, the available
            // time minus the sunny length.
            viewModel.lunarRemainingTime.setValue(maxTimeAllowed - selectedSeconds + lunarMinDuration);
        }
    }

    @Override
    public void onDestroy() {
        if(viewModel != null) {
            viewModel.sunnyRemainingTime.removeObserver(this);
        }
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.socket_duo_work_simple_step_one, container, false);
        lightningLength = root.findViewById(R.id.sunny_time_length);
        lightningLength.setMinTimeAllowed(60 * 1000);
        lightningLength.setOnTimeModified(new TimeInputSimple.OnTimeModified() {
            @Override
            public void onTimeModified(long seconds) {
                frameBuilder.setSunnyHourFinish(seconds);
                Log.d(TAG, "max time allowed: " + maxTimeAllowed + " time seconds selected: " + seconds + "current lunar max duration: " + (maxTimeAllowed - seconds));
                // Gives the same result as onChanged, with the 60 seconds held back added again
                // for the lunar page.
                viewModel.lunarRemainingTime.setValue(maxTimeAllowed - seconds + lunarMinDuration);
            }
        });

        // Save first values.
        long seconds = lightningLength.getHour() * 3600 + lightningLength.getMinute() * 60;
        frameBuilder.setSunnyHourFinish(seconds);
        // Before any value arrives from the start page, maxTimeAllowed still holds its initial
        // 86340 s.
        viewModel.lunarRemainingTime.setValue(maxTimeAllowed - seconds);

        return root;
    }

    public void setFrameBuilder(SocketDuoSimpleCreatorFrameBuilder frameBuilder) {
        this.frameBuilder = frameBuilder;
    }
}
