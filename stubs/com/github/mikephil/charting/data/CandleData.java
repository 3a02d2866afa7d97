// Stand-in for MPAndroidChart's CandleData (not served by any registry): the chart's list of candle data sets.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ICandleDataSet;

import java.util.ArrayList;
import java.util.List;

public class CandleData {

    private final List<ICandleDataSet> mDataSets = new ArrayList<>();
    private boolean mHighlightEnabled = true;

    public void addDataSet(ICandleDataSet dataSet) {
        mDataSets.add(dataSet);
    }

    public boolean contains(ICandleDataSet dataSet) {
        return mDataSets.contains(dataSet);
    }

    public List<ICandleDataSet> getDataSets() {
        return mDataSets;
    }

    public void setHighlightEnabled(boolean enabled) {
        mHighlightEnabled = enabled;
    }
}
