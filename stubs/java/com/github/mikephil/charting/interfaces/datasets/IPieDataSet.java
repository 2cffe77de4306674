// Stand-in for MPAndroidChart's IPieDataSet (the library is not served here).
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.PieEntry;

public interface IPieDataSet {
    int getEntryCount();

    PieEntry getEntryForIndex(int index);

    int getEntryIndex(PieEntry e);

    int getColor(int index);

    float getSliceSpace();

    float getSelectionShift();
}
