// Stand-in for MPAndroidChart's CandleStickChart (not served by any registry): a plain View that draws each candle as a rectangle.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.CandleData;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.interfaces.datasets.ICandleDataSet;
import com.github.mikephil.charting.renderer.XAxisRenderer;

public class CandleStickChart extends View {

    protected CandleData mData;
    protected XAxis mXAxis;
    protected YAxis mAxisLeft;
    protected YAxis mAxisRight;
    protected Legend mLegend;
    protected ComponentBase mDescription;
    protected XAxisRenderer mXAxisRenderer;
    protected final RectF mContentRect = new RectF();

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String mNoDataText = "No chart data available.";
    private int mNoDataTextColor = 0xFFF7BD33;
    private float mVisibleYRange = Float.MAX_VALUE;
    private float mViewCenterY = Float.NaN;
    private float mYStart;
    private float mYRange;
    private float mCellWidth;
    /**
     * These interaction and styling flags are stored but never read; the stub has no touch
     * handling, highlighting, zooming, value labels, borders or grid background, all of which the
     * library's chart provides.
     */
    private boolean mHighlightPerTapEnabled = true;
    private int mMaxVisibleValueCount = 100;
    private boolean mPinchZoom;
    private boolean mTouchEnabled = true;
    private boolean mScaleEnabled = true;
    private boolean mDrawBorders;
    private boolean mDrawGridBackground;

    public CandleStickChart(Context context) {
        super(context);
        init();
    }

    public CandleStickChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CandleStickChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    protected void init() {
        mXAxis = new XAxis();
        mAxisLeft = new YAxis();
        mAxisRight = new YAxis();
        mLegend = new Legend();
        mDescription = new ComponentBase();
        mXAxisRenderer = new XAxisRenderer(mContentRect);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
    }

    public CandleData getData() {
        return mData;
    }

    public void setData(CandleData data) {
        mData = data;
        invalidate();
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    public void clear() {
        mData = null;
        invalidate();
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public ComponentBase getDescription() {
        return mDescription;
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public void setNoDataTextColor(int color) {
        mNoDataTextColor = color;
    }

    /** The data sits on the left axis, the only one the chart draws. */
    public void setVisibleYRangeMaximum(float range, YAxis.AxisDependency axis) {
        mVisibleYRange = range;
        invalidate();
    }

    /** Shows the whole x range; centres the visible y range on yValue (-yValue on an inverted axis), within the axis range. */
    public void moveViewTo(float xValue, float yValue, YAxis.AxisDependency axis) {
        mViewCenterY = mAxisLeft.isInverted() ? -yValue : yValue;
        invalidate();
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        mHighlightPerTapEnabled = enabled;
    }

    public void setMaxVisibleValueCount(int count) {
        mMaxVisibleValueCount = count;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    /**
     * Only the x labels, left-axis labels, candles and left-axis limit lines are drawn; the
     * legend, description and right axis are created but never drawn, unlike in the library.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float textSize = mPaint.getTextSize();
        mPaint.setTextAlign(Paint.Align.CENTER);
        if (mData == null || mData.getDataSets().isEmpty()) {
            mPaint.setColor(mNoDataTextColor);
            canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mPaint);
            return;
        }
        float yMin = mAxisLeft.getAxisMinimum();
        float yMax = mAxisLeft.getAxisMaximum();
        mYRange = Math.min(mVisibleYRange, yMax - yMin);
        mYStart = Float.isNaN(mViewCenterY) ? yMin
                : Math.max(yMin, Math.min(yMax - mYRange, mViewCenterY - mYRange / 2));
        float labelsWidth = mAxisLeft.isEnabled() ? mPaint.measureText(mAxisLeft.getFormattedLabel(yMax)) + textSize / 2 : 0;
        mContentRect.set(labelsWidth, textSize * 1.5f, getWidth(), getHeight());
        float xMin = mXAxis.getAxisMinimum();
        mCellWidth = mContentRect.width() / (mXAxis.getAxisMaximum() - xMin + 1);

        mPaint.setColor(mXAxis.getTextColor());
        for (float x = xMin; x <= mXAxis.getAxisMaximum(); x += mXAxis.getGranularity()) {
            String label = mXAxis.getFormattedLabel(x);
            mXAxis.mLabelWidth = Math.max(mXAxis.mLabelWidth, (int) mPaint.measureText(label));
            canvas.drawText(label, toX(x), textSize, mPaint);
        }
        if (mAxisLeft.isEnabled()) {
            mPaint.setTextAlign(Paint.Align.RIGHT);
            mPaint.setColor(mAxisLeft.getTextColor());
            for (float y = (float) Math.ceil(mYStart); y <= mYStart + mYRange; y += mAxisLeft.getGranularity()) {
                canvas.drawText(mAxisLeft.getFormattedLabel(y), labelsWidth - textSize / 4, toY(y) + textSize / 3, mPaint);
            }
        }

        canvas.save();
        canvas.clipRect(mXAxisRenderer.getGridClippingRect());
        for (ICandleDataSet set : mData.getDataSets()) {
            if (!set.isVisible()) {
                continue;
            }
            mPaint.setColor(set.getColor());
            for (int i = 0; i < set.getEntryCount(); i++) {
                CandleEntry e = set.getEntryForIndex(i);
                float open = toY(e.getOpen());
                float close = toY(e.getClose());
                // Only the open-to-close body is drawn in the set's one colour; the library also
                // draws the high-to-low shadow line and can colour rising and falling candles
                // apart.
                canvas.drawRect(toX(e.getX()) - mCellWidth * 0.35f, Math.min(open, close),
                        toX(e.getX()) + mCellWidth * 0.35f, Math.max(open, close), mPaint);
            }
        }
        for (LimitLine line : mAxisLeft.getLimitLines()) {
            mPaint.setColor(line.getLineColor());
            mPaint.setStrokeWidth(line.getLineWidth() * getResources().getDisplayMetrics().density);
            float y = toY(line.getLimit());
            canvas.drawLine(mContentRect.left, y, mContentRect.right, y, mPaint);
        }
        canvas.restore();
    }

    private float toX(float x) {
        return mContentRect.left + (x - mXAxis.getAxisMinimum() + 0.5f) * mCellWidth;
    }

    private float toY(float y) {
        float part = (y - mYStart) / mYRange * mContentRect.height();
        return mAxisLeft.isInverted() ? mContentRect.top + part : mContentRect.bottom - part;
    }
}
