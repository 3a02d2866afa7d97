// Stand-in for CrystalRangeSeekbar (not served by any registry): a View with two thumbs on a track; dragging one tells the listener.
package com.crystal.crystalrangeseekbar.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarChangeListener;

public class CrystalRangeSeekbar extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnRangeSeekbarChangeListener mListener;
    private float mMinValue = 0f;
    private float mMaxValue = 100f;
    private float mSelectedMin = 0f;
    private float mSelectedMax = 100f;
    private boolean mDraggingMin;

    /**
     * Attributes reach only View here, and the range (0 to 100) and colours are fixed; the
     * library's widget also reads its own XML attributes, such as the minimum and maximum values
     * and the bar and thumb colours.
     */
    public CrystalRangeSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRangeSeekbarChangeListener(OnRangeSeekbarChangeListener listener) {
        mListener = listener;
    }

    /** New bounds reset the selection to the whole range. */
    public void setMinValue(float value) {
        mMinValue = value;
        mSelectedMin = mMinValue;
        mSelectedMax = mMaxValue;
        invalidate();
    }

    public void setMaxValue(float value) {
        mMaxValue = value;
        mSelectedMin = mMinValue;
        mSelectedMax = mMaxValue;
        invalidate();
    }

    public void setMinStartValue(float value) {
        mSelectedMin = value;
        invalidate();
    }

    public void setMaxStartValue(float value) {
        mSelectedMax = value;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || mMaxValue <= mMinValue) {
            return false;
        }
        float pad = getHeight() / 2f;
        float value = mMinValue + (event.getX() - pad) / (getWidth() - 2 * pad) * (mMaxValue - mMinValue);
        value = Math.max(mMinValue, Math.min(mMaxValue, value));
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mDraggingMin = value < mSelectedMin || Math.abs(value - mSelectedMin) < Math.abs(value - mSelectedMax);
        }
        if (mDraggingMin) {
            mSelectedMin = Math.min(value, mSelectedMax);
        } else {
            mSelectedMax = Math.max(value, mSelectedMin);
        }
        if (mListener != null) {
            mListener.valueChanged(mSelectedMin, mSelectedMax);
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float pad = getHeight() / 2f;
        mPaint.setStrokeWidth(pad / 3);
        mPaint.setColor(0xFFBDBDBD);
        canvas.drawLine(pad, pad, getWidth() - pad, pad, mPaint);
        mPaint.setColor(isEnabled() ? 0xFF3F51B5 : 0xFF9E9E9E);
        canvas.drawLine(toX(mSelectedMin), pad, toX(mSelectedMax), pad, mPaint);
        canvas.drawCircle(toX(mSelectedMin), pad, pad * 0.8f, mPaint);
        canvas.drawCircle(toX(mSelectedMax), pad, pad * 0.8f, mPaint);
    }

    private float toX(float value) {
        float pad = getHeight() / 2f;
        float part = mMaxValue > mMinValue ? (value - mMinValue) / (mMaxValue - mMinValue) : 0f;
        return pad + Math.max(0f, Math.min(1f, part)) * (getWidth() - 2 * pad);
    }
}
