// Stand-in for MPAndroidChart's ICandleDataSet (not served by any registry): what the chart and the legend read of a data set.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.CandleEntry;

public interface ICandleDataSet {

    String getLabel();

    int getEntryCount();

    CandleEntry getEntryForIndex(int index);

    int getColor();

    void setVisible(boolean visible);

    boolean isVisible();
}
