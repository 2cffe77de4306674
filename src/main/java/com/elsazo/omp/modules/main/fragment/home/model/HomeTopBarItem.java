/*
 * Home list item that wraps a nullable CardDataItem through MainBaseItem and adds no fields; it
 * reports group type 1 and item type 13.
 */
package com.elsazo.omp.modules.main.fragment.home.model;

import androidx.compose.runtime.internal.StabilityInferred;

import com.elsazo.omp.modules.common.model.CardDataItem;
import com.elsazo.omp.modules.main.common.MainBaseItem;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class HomeTopBarItem extends MainBaseItem {
    public static final int $stable = 0;

    public HomeTopBarItem(@Nullable CardDataItem cardDataItem) {
        super(cardDataItem);

    }

    @Override
    public int getDataGroupType() {
        return 1;
    }

    @Override
    public int getDataItemType() {
        // Item type 13 is not used by any other home item class in this package; keep it distinct
        // if you change it.
        return 13;
    }
}
