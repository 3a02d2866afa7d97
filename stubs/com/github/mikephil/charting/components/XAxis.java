// Stand-in for MPAndroidChart's XAxis (not served by any registry): the x axis settings; mLabelWidth is the widest drawn label.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    /**
     * Only TOP_INSIDE exists here and it is the default; MPAndroidChart's enum has five positions
     * and defaults to TOP.
     */
    public enum XAxisPosition { TOP_INSIDE }

    public int mLabelWidth;

    private XAxisPosition mPosition = XAxisPosition.TOP_INSIDE;
    private boolean mDrawGridLines = true;
    private boolean mAvoidFirstLastClipping;
    private boolean mGranularityEnabled;
    private boolean mCenterAxisLabels;
    private float mXOffset;
    private float mSpaceMax;

    public void setPosition(XAxisPosition position) {
        mPosition = position;
    }

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public void setAvoidFirstLastClipping(boolean enabled) {
        mAvoidFirstLastClipping = enabled;
    }

    public void setGranularityEnabled(boolean enabled) {
        mGranularityEnabled = enabled;
    }

    public void setCenterAxisLabels(boolean enabled) {
        mCenterAxisLabels = enabled;
    }

    public void setXOffset(float offset) {
        mXOffset = offset;
    }

    public void setSpaceMax(float space) {
        mSpaceMax = space;
    }
}
