// Stand-in for MPAndroidChart's CandleEntry (not served by any registry): one candle at x; the body runs from open to close.
package com.github.mikephil.charting.data;

public class CandleEntry {

    private final float mX;
    private final float mOpen;
    private final float mClose;

    public CandleEntry(float x, float shadowH, float shadowL, float open, float close) {
        mX = x;
        mOpen = open;
        mClose = close;
    }

    public float getX() {
        return mX;
    }

    public float getOpen() {
        return mOpen;
    }

    public float getClose() {
        return mClose;
    }
}
