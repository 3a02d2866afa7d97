/*
 * Shows a weekday selector and passes the chosen days to one OnDaysSelected listener. Each change
 * in the WeekdaySelector is passed on as it happens. The current selection is also sent once while
 * the view is built, so the listener only gets that first value if setOnDaysSelected was called
 * before onCreateView.
 */
package com.galroto.wifi.lifebooster.leddy.creator.simple.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.galroto.wifi.lifebooster.R;
import com.galroto.wifi.lifebooster.common.ui.widget.weekday.WeekdaySelector;

public class LampDaysSelector extends Fragment {

    public static final String TAG = "LampDaysSelector";
    private OnDaysSelected onDaysSelected;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.leddy_fragment_creator_simple_days_selection, container, false);
        WeekdaySelector days = v.findViewById(R.id.work_days);
        days.setOnDaysSelectionChanged(new WeekdaySelector.OnDaysSelectionChanged() {
            @Override
            public void onDaysSelectionChanged(int[] weekdays) {
                if(onDaysSelected != null){
                    onDaysSelected.onDaysSelected(weekdays);
                }
            }
        });

        // Sends the starting selection so the listener has a value even if the user never touches
        // the selector. Nothing is sent when no listener has been set yet.
        if(onDaysSelected != null){
            onDaysSelected.onDaysSelected(days.getWeekdaysSelected());
        }
        return v;
    }

    public interface OnDaysSelected{
        void onDaysSelected(int[] days);
    }

    public void setOnDaysSelected(OnDaysSelected onDaysSelected){
        this.onDaysSelected = onDaysSelected;
    }
}
