/*
 * A linear layout that inflates a DayHighlightCandleStickChart together with a grid of checkbox
 * legends, one per added candle data set. Adding a set appends it to the chart data, refreshes the
 * chart and adds a checkbox labelled and tinted from that set; clicking the checkbox shows or
 * hides the set. clear empties both chart and legend, and the time calls pass straight to the
 * chart.
 */
package com.galroto.wifi.lifebooster.common.ui.widget.chart;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridLayout;
import android.widget.LinearLayout;

import androidx.core.widget.CompoundButtonCompat;

import com.galroto.wifi.lifebooster.R;
import com.github.mikephil.charting.data.CandleData;
import com.github.mikephil.charting.interfaces.datasets.ICandleDataSet;

public class LegendDayHighlightCandleStickChart extends LinearLayout {

    protected DayHighlightCandleStickChart chart;

    protected GridLayout legendContainer;

    private String TAG = "LegendDayHighlightCandleStickChar";

    public LegendDayHighlightCandleStickChart(Context context) {
        super(context);
        initChartAndLegend(context);
    }

    public LegendDayHighlightCandleStickChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        initChartAndLegend(context);
    }

    public LegendDayHighlightCandleStickChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initChartAndLegend(context);
    }

    protected void initChartAndLegend(Context context) {

        // Attaches the layout to this view, so the candle_chart and legend_container ids must
        // exist in that layout.
        View v = LayoutInflater.from(context).inflate(R.layout.widget_legend_day_highlight_candle_stickt_chart, this, true);
        chart = v.findViewById(R.id.candle_chart);
        legendContainer = v.findViewById(R.id.legend_container);

        // Starts with an empty data container so added sets have somewhere to go.
        chart.setData(new CandleData());
    }

    public void clear() {
        chart.clear();
        legendContainer.removeAllViews();
    }

    public void addDataSet(ICandleDataSet dataSet) {

        if(dataSet == null) {
            Log.e(TAG, "Null data set.");
            return;
        }


        Log.d(TAG, "chart found? " + (chart!=null)
            + " has dataset? " + (chart!=null && chart.getData()!=null));

        Log.d(TAG, "ds info: " + dataSet.getLabel());
        // Data may be null after clear(), so an empty container is recreated before adding.
        if(chart.getData() == null) {
            chart.setData(new CandleData());
        }

        // A set that is already present is logged and ignored, so it never gets a second checkbox.
        if(!chart.getData().contains(dataSet)) {

            chart.getData().addDataSet(dataSet);
            chart.notifyDataSetChanged();
            legendContainer.addView(buildCheckbox(dataSet));

            chart.scrollBy(0, 1);
            chart.invalidate();

            // Reading data set 0 is safe here because one set was just added.
            Log.d(TAG, "Dataset added: " + dataSet.getLabel() + " entries added: " + dataSet.getEntryCount()
                + " chart entries num: " + chart.getData().getDataSets().get(0).getEntryCount());
        } else {
            Log.e(TAG, "Dataset already present: " + dataSet.getLabel());
        }


    }

    public void moveToTime(long hour) {
        chart.moveToTime(hour);
    }


    public void drawTimeLine(float value) {
        chart.drawLimitLine(value);
    }

    protected CheckBox buildCheckbox(ICandleDataSet s) {

        CheckBox checkBox = new CheckBox(getContext());
        checkBox.setTextColor(s.getColor());
        checkBox.setText(s.getLabel());
        checkBox.setChecked(true);

        // The checkbox starts checked; each click sets the data set's visibility to the new
        // checked state and redraws.
        checkBox.setOnClickListener(v -> {
            s.setVisible(checkBox.isChecked());
            chart.invalidate();
        });

        // Both states map to the set's color, so the box tint stays the same whether checked or
        // not.
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_checked}, // checked
                new int[]{}
        };

        int[] colors = new int[]{
                s.getColor(),
                s.getColor(),
        };

        ColorStateList  colorList = new ColorStateList(states, colors);

        CompoundButtonCompat.setButtonTintList(checkBox, colorList);

        return checkBox;
    }
}
