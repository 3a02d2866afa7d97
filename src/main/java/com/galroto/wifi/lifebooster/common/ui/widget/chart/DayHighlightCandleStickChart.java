/*
 * A candlestick chart laid out as a week grid. X positions 1 to 7 carry Monday to Sunday labels,
 * and an inverted left axis runs from 0:00 at the top to 24:00. The axis setup runs inside init,
 * and each onDraw paints a highlight rectangle over today's column after the normal chart drawing.
 * Callers can scroll vertically to an hour and place one horizontal time line.
 */
package com.galroto.wifi.lifebooster.common.ui.widget.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.galroto.wifi.lifebooster.R;
import com.github.mikephil.charting.charts.CandleStickChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.renderer.YAxisRenderer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DayHighlightCandleStickChart extends CandleStickChart {


    private final String TAG = "DayHighlightBarChart";
    /**
     * Matches the 8f x-axis maximum: slots 0 and 8 are empty margins and the days sit in 1 to 7.
     * It sizes the highlight cells and gives Sunday's cell.
     */
    private int xAxisMax = 8;

    public DayHighlightCandleStickChart(Context context) {
        super(context);
    }

    public DayHighlightCandleStickChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DayHighlightCandleStickChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Axis configuration is applied right after the base chart's own init, and tap highlighting is
     * turned off.
     */
    @Override
    protected void init()  {
        super.init();
        initChart();
        setHighlightPerTapEnabled(false );
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawDayHighlight(canvas, getXAxis(), mXAxisRenderer, null);
    }

    protected void drawDayHighlight(Canvas canvas, XAxis xAxis, XAxisRenderer rx, YAxisRenderer ry) {

        // Uses the device's current day, so the highlight moves to the new day on the next redraw.
        int selectedDay = getCellForDay(Calendar.getInstance().get(Calendar.DAY_OF_WEEK));

        Log.d(TAG, "day selected: " + selectedDay);

        Paint p = new Paint();
        p.setColor(ContextCompat.getColor(getContext(), R.color.dayHighlight));

        Rect screenRect = new Rect();
        getDrawingRect(screenRect);

        RectF cr = rx.getGridClippingRect();

        // 7 x day box + (space at begin and end of chart between values and axis = 2x cellWidth)
        int xAxisNumOfEntries = xAxisMax - 1 + 2;
        // Worked example: with a grid right edge of 900 px there are 8 - 1 + 2 = 9 cells, so each
        // cell is 100 px wide.
        float cellWidth = 1.0f * cr.right / xAxisNumOfEntries;

        // Continuing the example, Tuesday maps to cell 2, giving left = 200 px plus the x-axis
        // label width.
        float left = cellWidth * selectedDay + xAxis.mLabelWidth;

        // The box spans the grid's top down to the view's bottom edge.
        RectF r = new RectF(left, cr.top, left + cellWidth, screenRect.bottom );

        canvas.drawRect(new RectF(r.left, cr.top, r.right, screenRect.bottom), p);


    }

    /**
     * Maps a Calendar day of week to its chart cell, Monday = 1 ... Sunday = 7
     */
    private int getCellForDay(int day) {

        Log.d(TAG, "day num: " + day);
        // Calendar.SUNDAY is 1 and would map to cell 0, so it is moved to the last cell, 7. The
        // other days shift down by one: MONDAY 2 gives 1 and SATURDAY 7 gives 6.
        if(day == Calendar.SUNDAY) {
            return xAxisMax-1;
        }
        return day-1;

    }

    private void initChart() {

        xAxisConfiguration();

        yAxisConfiguration();

        getDescription().setEnabled(false);

        setMaxVisibleValueCount(60);

        setPinchZoom(false);

        setTouchEnabled(true);

        setScaleEnabled(false);

        // Hide legend
        Legend legend = getLegend();
        legend.setEnabled(false);

        //hide description
        getDescription().setEnabled(false);

        //Do NOT draw borders
        setDrawBorders(false);

        //Do NOT draw grid background
        setDrawGridBackground(false);

        getAxisLeft().setDrawAxisLine(false);

        setNoDataText(getContext().getString(R.string.error_empty_chart));
        setNoDataTextColor(getResources().getColor(R.color.colorDefaultFontColor));

        // Data is usually set after construction, so this only affects data already present at
        // init time.
        if(getData() != null) {
            getData().setHighlightEnabled(false);
        }

        // Limits the visible left-axis span to 6 units, which is six hours of the 0 to 24 axis;
        // with scaling off, the rest is reached by moving the view.
        setVisibleYRangeMaximum(6f, YAxis.AxisDependency.LEFT);
    }

    /**
     * Moves the view to x 0 and the negated hour on the left axis; for example, hour 8 passes y
     * -8.
     */
    public void moveToTime(long hour) {
        Log.d(TAG, "hr: " + hour);
        moveViewTo(0.0f, 0L - hour, YAxis.AxisDependency.LEFT);
    }

    //Configure X-Axis
    private void xAxisConfiguration() {

        // Captured by the formatter below, so the label order must stay Monday first.
        final List<String> xLabel = getXLabel();

        XAxis xAxis = getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.TOP_INSIDE);

        xAxis.setTextColor(getContext().getResources().getColor(R.color.colorDefaultFontColor));
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawGridLines(false);
        xAxis.setAvoidFirstLastClipping(true);

        xAxis.setGranularityEnabled(true);
        xAxis.setGranularity(1f);
        xAxis.setAxisMinimum(0f);
        // With a 0 to 8 range and granularity 1, the axis has nine integer slots: two empty
        // margins and seven days.
        xAxis.setAxisMaximum(8f);
        xAxis.setCenterAxisLabels(false);
        xAxis.setXOffset(0f);
        xAxis.setSpaceMax(0f);
        xAxis.setAvoidFirstLastClipping(false);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {

                // Axis value 1 maps to index 0 (Monday) and 7 maps to index 6 (Sunday), while 2.5
                // floors to index 1. Values 0, 8 and anything outside the list get an empty label.
                float posValue = (float)Math.floor(value - 1);
                if(posValue < 0 || posValue >= xLabel.size()) {
                    return "";
                }

                return xLabel.get((int)posValue);
            }
        });

    }


    /**
     * Index order Monday to Sunday is what the x formatter and getCellForDay rely on.
     */
    private ArrayList<String> getXLabel() {
        ArrayList<String> xLabel = new ArrayList<>();
        xLabel.add(getString(R.string.TimerMonday));//index 0
        xLabel.add(getString(R.string.TimerTueasday));
        xLabel.add(getString(R.string.TimerWednesday));
        xLabel.add(getString(R.string.TimerThursday));
        xLabel.add(getString(R.string.TimerFriday));
        xLabel.add(getString(R.string.TimerSaturday));
        xLabel.add(getString(R.string.TimerSunday));
        return xLabel;
    }

    private String getString(int stringId) {
        return getContext().getString(stringId);
    }

    //Configure Y-Axis
    private void yAxisConfiguration() {
        YAxis axisLeft = getAxisLeft();
        axisLeft.setDrawZeroLine(false);
        axisLeft.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);

        // Inverted, so 0:00 is at the top and later hours go downward.
        axisLeft.setInverted(true);
        YAxis rAxis = getAxisRight();
        rAxis.setEnabled(false);

        YAxis lAxis = getAxisLeft();
        lAxis.setEnabled(true);

        final List<String> yLabel = getYLabel();

        axisLeft.setGranularity(1f);

        axisLeft.setAxisMinimum(0f);
        axisLeft.setAxisMaximum(24f);
        axisLeft.setDrawZeroLine(false);
        axisLeft.setValueFormatter((value, axis) -> {

            // The negated comparison also catches NaN, so NaN and anything above 24 show "24:00".
            // Values at or below 0 show "0:00", and fractions truncate, so 6.7 shows "6:00".
            if (!(value <= 24f)) {
                value = 24f;
            }
            if (value > 0) {
                return yLabel.get((int) value);
            } else {
                return yLabel.get(0);
            }
        });

        axisLeft.setDrawLimitLinesBehindData(false);

    }

    private LimitLine getLimitLineAt(float value ) {
        LimitLine mMostRecentLimitLine = new LimitLine(value);
        mMostRecentLimitLine.setLineColor(getResources().getColor(R.color.actual_time_line));
        mMostRecentLimitLine.setLineWidth(1f);
        return mMostRecentLimitLine;
    }

    /**
     * Removes every existing left-axis limit line first, so only one time line is shown, then
     * redraws.
     */
    public void drawLimitLine(float value) {
        getAxisLeft().removeAllLimitLines();
        getAxisLeft().addLimitLine(getLimitLineAt(value));
        invalidate();
    }


    /**
     * Builds 25 labels from "0:00" to "24:00", so index 24 is valid for the clamped value.
     */
    private ArrayList<String> getYLabel() {
        ArrayList<String> yLabel = new ArrayList<>();
        for (int i=0; i<=24; i++) {
             yLabel.add(i +":00");
        }
        return yLabel;
    }

}
