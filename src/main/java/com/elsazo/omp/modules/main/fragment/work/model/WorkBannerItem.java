/*
 * Work list entry in group 2 with item type 8. It carries the card data through MainBaseItem plus
 * one mutable flag, isHome.
 */
package com.elsazo.omp.modules.main.fragment.work.model;

import androidx.compose.runtime.internal.StabilityInferred;

import com.elsazo.omp.modules.common.model.CardDataItem;
import com.elsazo.omp.modules.main.common.MainBaseItem;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class WorkBannerItem extends MainBaseItem {
    public static final int $stable = 8;
    /**
     * Defaults to false until setHome is called; the constructor does not set it.
     */
    private boolean isHome;

    @Override // com.elsazo.omp.modules.main.common.MainBaseItem, com.elsazo.omp.base.adapter.base.IItem
    public int getDataGroupType() {
        return 2;
    }

    @Override // com.elsazo.omp.modules.main.common.MainBaseItem, com.elsazo.omp.base.adapter.base.IItem
    public int getDataItemType() {
        // 8 equals WorkItemType.ITEM_TYPE_8 and separates this entry from the other group 2 items.
        return 8;
    }

    public final boolean isHome() {
        return this.isHome;
    }

    public final void setHome(boolean isHome) {
        this.isHome = isHome;
    }

    public WorkBannerItem(@Nullable CardDataItem cardDataItem) {
        super(cardDataItem);
    }
}
