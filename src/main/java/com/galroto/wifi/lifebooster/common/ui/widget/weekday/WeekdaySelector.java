/*
 * Row of seven toggle buttons for picking days of the week, mirrored in an int array that holds 1
 * for a checked day and 0 otherwise. init inflates the layout and checks every day, and only then
 * attaches listeners, so the initial checking reports nothing. Each listener refuses to leave zero
 * days checked, writes the button's state into the array at the position given by its numeric tag,
 * and passes the array to the optional OnDaysSelectionChanged callback. setDays replaces the array
 * and re-checks the buttons to match it.
 */
package com.galroto.wifi.lifebooster.common.ui.widget.weekday;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatToggleButton;

import com.galroto.wifi.lifebooster.R;

import java.util.Arrays;

public class WeekdaySelector extends LinearLayout {

    protected final String TAG = "WeekdaySelector";
    /**
     * Index 0..6 holds 1 for a checked day and 0 for an unchecked one.
     */
    protected int[] weekdaysSelected = new int[7];
    protected ViewGroup vg;

    public WeekdaySelector(Context context) {
        super(context);
        init(context);
    }

    public WeekdaySelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WeekdaySelector(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    protected void init(Context context) {
        inflate(context, R.layout.widget_weekdays_selector, this);
        vg = findViewById(R.id.days_container);

        // By default all seven days are selected.
        Arrays.fill(weekdaysSelected, 1);
        toggleButtonsVisibility(weekdaysSelected);

        for(int i = 0; i < vg.getChildCount(); i++) {
            if(vg.getChildAt(i) instanceof AppCompatToggleButton) {
                AppCompatToggleButton btn = (AppCompatToggleButton) vg.getChildAt(i);
                btn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Unchecking the last checked button is undone. setChecked(true) runs this
                        // listener again with isChecked true, and that second run records the day
                        // and notifies.
                        if(!isAtLeastOneChecked(vg)){
                            buttonView.setChecked(true);
                            return;
                        }
                        int btn;
                        try {
                            // The tag holds the day number set in the layout, 1..7, so day 3
                            // writes index 2; a non-numeric tag is logged and ignored.
                            btn = Integer.valueOf((String)buttonView.getTag());
                        } catch(NumberFormatException e ) {
                            Log.e(TAG, "Failed getting value for button.", e);
                            return;
                        }
                        Log.d(TAG, "btn: " + btn + " checked? " + isChecked);
                        weekdaysSelected[btn - 1] = isChecked ? 1 : 0;

                        if(onDaysSelectionChanged != null) {
                            // The callback receives the live array rather than a copy, so later
                            // changes show through it.
                            onDaysSelectionChanged.onDaysSelectionChanged(weekdaysSelected);
                        }
                    }
                });
            }
        }

    }

    protected boolean isAtLeastOneChecked(ViewGroup parent) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (parent.getChildAt(i) instanceof AppCompatToggleButton){
                if (((AppCompatToggleButton)parent.getChildAt(i)).isChecked()){
                    return true;
                }
            }
        }
        return false;
    }

    protected OnDaysSelectionChanged onDaysSelectionChanged;

    public void setOnDaysSelectionChanged(OnDaysSelectionChanged onDaysSelectionChanged) {
        this.onDaysSelectionChanged = onDaysSelectionChanged;
    }

    public interface OnDaysSelectionChanged {
        /**
         *
         * @param   weekdaysSelected contains value 1 if day has been selected
         *                           and 0 if not.
         */
        void onDaysSelectionChanged(int[] weekdaysSelected);
    }

    public void setDays(int[] days) {
        if(days.length != 7) {
            throw new IllegalArgumentException("Invalid days array");
        }
        // The caller's array is kept as is, so later edits by either side are shared. Once the
        // listeners are attached, the button changes made below run them and notify the callback.
        this.weekdaysSelected = days;
        toggleButtonsVisibility(days);

    }

    protected void toggleButtonsVisibility(int[] days) {
        // Check the selected days first so unchecking the others never leaves none checked.
        for(int i = 0; i < vg.getChildCount(); i++ ) {
            // Index i is the child position in the container, so the toggle buttons are expected
            // at positions 0..6 in day order. The loop reads the field, which in both callers is
            // the same array as days.
            if(vg.getChildAt(i) instanceof AppCompatToggleButton && weekdaysSelected[i] == 1) {
                ((AppCompatToggleButton)vg.getChildAt(i)).setChecked(true);
            }
        }
        for(int i = 0; i < vg.getChildCount(); i++ ) {
            if(!(vg.getChildAt(i) instanceof AppCompatToggleButton)) {
                continue;
            }

            AppCompatToggleButton view = (AppCompatToggleButton)vg.getChildAt(i);
            view.setChecked(weekdaysSelected[i] == 1);
        }
    }

    public int[] getWeekdaysSelected() {
        // Returns the internal array itself.
        return weekdaysSelected;
    }
}
