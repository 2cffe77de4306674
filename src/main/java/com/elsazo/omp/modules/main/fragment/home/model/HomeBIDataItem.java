/*
 * Home list item that passes its nullable CardDataItem straight to MainBaseItem and reports fixed
 * codes: group type 1 and item type 20.
 */
package com.elsazo.omp.modules.main.fragment.home.model;

import androidx.compose.runtime.internal.StabilityInferred;

import com.elsazo.omp.modules.common.model.CardDataItem;
import com.elsazo.omp.modules.main.common.MainBaseItem;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class HomeBIDataItem extends MainBaseItem {
    public static final int $stable = 0;

    public HomeBIDataItem(@Nullable CardDataItem cardDataItem) {
        super(cardDataItem);
    }

    @Override
    public int getDataGroupType() {
        return 1;
    }

    @Override
    public int getDataItemType() {
        // Item type 20 differs from the codes returned by the other home item classes in this
        // package, so changing it could make it collide with one of them.
        return 20;
    }
}
