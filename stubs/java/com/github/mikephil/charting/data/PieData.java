// Stand-in for MPAndroidChart's PieData (the library is not served here): one data set of slices.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.highlight.Highlight;

public class PieData extends ChartData<PieDataSet> {
    public PieData(PieDataSet dataSet) {
        super(dataSet);
    }

    public PieDataSet getDataSet() {
        return mDataSets.isEmpty() ? null : mDataSets.get(0);
    }

    public float getYValueSum() {
        float sum = 0f;
        PieDataSet set = getDataSet();
        if (set != null) for (PieEntry e : set.getEntries()) sum += e.getY();
        return sum;
    }

    /** On a pie chart a highlight's x is the index of the slice. */
    @Override
    public Entry getEntryForHighlight(Highlight h) {
        PieDataSet set = getDataSet();
        int index = (int) h.getX();
        // A bad index gives null here; the library's PieData indexes without checking and throws.
        return set == null || index < 0 || index >= set.getEntryCount() ? null : set.getEntryForIndex(index);
    }
}
