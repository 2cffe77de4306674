/*
 * Home item that wraps a nullable CardDataItem through MainBaseItem and also holds a mutable
 * integer unit. It reports group type 1 and item type 18.
 */
package com.elsazo.omp.modules.main.fragment.home.model;

import androidx.compose.runtime.internal.StabilityInferred;

import com.elsazo.omp.modules.common.model.CardDataItem;
import com.elsazo.omp.modules.main.common.MainBaseItem;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class HomeRevenueItem extends MainBaseItem {
    public static final int $stable = 8;

    /**
     * Every new instance starts at 10000. setUnit stores any int without a check, so zero or a
     * negative value is accepted as given.
     */
    private int unit = 10000;

    public HomeRevenueItem(@Nullable CardDataItem cardDataItem) {
        super(cardDataItem);


    }

    public final int getUnit() {
        return this.unit;
    }

    public final void setUnit(int unit) {
        this.unit = unit;
    }

    @Override
    public int getDataGroupType() {
        return 1;
    }

    @Override
    public int getDataItemType() {
        return 18;
    }
}
