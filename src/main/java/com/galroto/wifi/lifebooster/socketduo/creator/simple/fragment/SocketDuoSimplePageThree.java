/*
 * Shows a weekday selector and copies each selection into the shared frame builder, which applies
 * the same days to the sunny and lunar data.
 */
package com.galroto.wifi.lifebooster.socketduo.creator.simple.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.galroto.wifi.lifebooster.R;
import com.galroto.wifi.lifebooster.common.ui.widget.weekday.WeekdaySelector;
import com.galroto.wifi.lifebooster.socketduo.creator.simple.data.SocketDuoSimpleCreatorFrameBuilder;

public class SocketDuoSimplePageThree extends Fragment {

    private SocketDuoSimpleCreatorFrameBuilder frameBuilder;

    public SocketDuoSimplePageThree() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.socket_duo_work_simple_step_three, container, false);
        WeekdaySelector weekdaySelector = root.findViewById(R.id.weekdays);
        weekdaySelector.setOnDaysSelectionChanged(new WeekdaySelector.OnDaysSelectionChanged() {
            @Override
            public void onDaysSelectionChanged(int[] days) {
                // The builder throws IllegalArgumentException unless it gets exactly seven
                // entries, so the selector must report one entry per weekday.
                frameBuilder.setDays(days);
            }
        });

        // Supply values right away.
        frameBuilder.setDays(weekdaySelector.getWeekdaysSelected());

        return root;
    }

    /**
     * Must be called before onCreateView, which pushes the initial selection so the day check has
     * data even if the user never touches the selector.
     */
    public void setFrameBuilder(SocketDuoSimpleCreatorFrameBuilder frameBuilder) {
        this.frameBuilder = frameBuilder;
    }
}
