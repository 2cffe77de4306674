// Stand-in for MPAndroidChart's PieDataSet (the library is not served here): the slices of a pie
// chart. Sizes are in dp.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

import java.util.List;

public class PieDataSet extends DataSet<PieEntry> implements IPieDataSet {
    private float mSliceSpace = 0f;
    private float mSelectionShift = 18f;

    public PieDataSet(List<PieEntry> entries, String label) {
        super(entries, label);
    }

    @Override
    public float getSliceSpace() { return mSliceSpace; }

    public void setSliceSpace(float spaceDp) {
        // Stores the clamped value in dp, unlike MPAndroidChart, which converts it to pixels.
        mSliceSpace = Math.max(0f, Math.min(20f, spaceDp));
    }

    @Override
    public float getSelectionShift() { return mSelectionShift; }

    public void setSelectionShift(float shiftDp) { mSelectionShift = shiftDp; }
}
