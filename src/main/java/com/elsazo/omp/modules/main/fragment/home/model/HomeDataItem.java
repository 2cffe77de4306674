/*
 * Home list item that wraps a nullable CardDataItem through MainBaseItem and adds no fields; it
 * identifies itself with group type 1 and item type 12.
 */
package com.elsazo.omp.modules.main.fragment.home.model;

import androidx.compose.runtime.internal.StabilityInferred;

import com.elsazo.omp.modules.common.model.CardDataItem;
import com.elsazo.omp.modules.main.common.MainBaseItem;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class HomeDataItem extends MainBaseItem {
    public static final int $stable = 0;

    public HomeDataItem(@Nullable CardDataItem cardDataItem) {
        super(cardDataItem);
    }


    @Override
    public int getDataGroupType() {
        return 1;
    }

    @Override
    public int getDataItemType() {
        // The code 12 must stay distinct from the item types of the sibling home items, which use
        // other fixed values.
        return 12;
    }
}
