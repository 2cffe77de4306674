/*
 * Supplies a list row with no data of its own, identified by group type 5 and item type 14, with
 * its refresh state decided by ItemRefreshHelper.
 */
package com.elsazo.omp.modules.checkin.punchin.fragment.statistics.model.item;

import androidx.compose.runtime.internal.StabilityInferred;

import com.elsazo.omp.base.adapter.base.IItem;
import com.elsazo.omp.base.adapter.base.ItemRefreshHelper;

@StabilityInferred(parameters = 0)
public final class StatisticsCalendarItem implements IItem {
    public static final int $stable = 0;

    @Override // com.elsazo.omp.base.adapter.base.IItem
    public int getDataGroupType() {
        return 5;
    }

    @Override // com.elsazo.omp.base.adapter.base.IItem
    public int getDataItemType() {
        // 14 sets this row apart from the other group-5 items shown (15, 9, 13, 7), so a delegate
        // can match it alone.
        return 14;
    }

    @Override // com.elsazo.omp.base.adapter.base.IItem
    public boolean isRefreshed() {
        return ItemRefreshHelper.isRefreshed(this);
    }
}
