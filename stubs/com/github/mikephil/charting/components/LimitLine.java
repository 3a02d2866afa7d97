// Stand-in for MPAndroidChart's LimitLine (not served by any registry): a value with a line colour and width.
package com.github.mikephil.charting.components;

public class LimitLine {

    private final float mLimit;
    private int mLineColor = 0xFFED5B5B;
    private float mLineWidth = 2f;

    public LimitLine(float limit) {
        mLimit = limit;
    }

    public float getLimit() {
        return mLimit;
    }

    public void setLineColor(int color) {
        mLineColor = color;
    }

    public int getLineColor() {
        return mLineColor;
    }

    public void setLineWidth(float width) {
        mLineWidth = width;
    }

    public float getLineWidth() {
        return mLineWidth;
    }
}
