/*
 * Supplies a list row with no data of its own, known to the adapter only by group type 5 and item
 * type 15, and leaves its refresh state to ItemRefreshHelper.
 */
package com.elsazo.omp.modules.checkin.punchin.fragment.statistics.model.item;

import androidx.compose.runtime.internal.StabilityInferred;

import com.elsazo.omp.base.adapter.base.IItem;
import com.elsazo.omp.base.adapter.base.ItemRefreshHelper;

@StabilityInferred(parameters = 0)
public final class PunchEmptyItem implements IItem {

    public static final int $stable = 0;

    @Override // com.elsazo.omp.base.adapter.base.IItem
    public int getDataGroupType() {
        return 5;
    }

    @Override // com.elsazo.omp.base.adapter.base.IItem
    public int getDataItemType() {
        // 15 differs from every other group-5 item type in these files.
        return 15;
    }

    @Override // com.elsazo.omp.base.adapter.base.IItem
    public boolean isRefreshed() {
        return ItemRefreshHelper.isRefreshed(this);
    }
}
