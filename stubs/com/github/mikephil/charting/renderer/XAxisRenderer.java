// Stand-in for MPAndroidChart's XAxisRenderer (not served by any registry): gives the chart's grid (content) area.
package com.github.mikephil.charting.renderer;

import android.graphics.RectF;

public class XAxisRenderer {

    private final RectF mGridClippingRect;

    public XAxisRenderer(RectF contentRect) {
        mGridClippingRect = contentRect;
    }

    public RectF getGridClippingRect() {
        return mGridClippingRect;
    }
}
