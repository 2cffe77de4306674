/*
 * List entry with no data of its own: it always reports group 12 and item type 3, which is the
 * pair TaskNoDelegate tests for.
 */
package com.elsazo.omp.modules.main.fragment.schedule.model;

import androidx.compose.runtime.internal.StabilityInferred;

import com.elsazo.omp.base.adapter.base.IItem;
import com.elsazo.omp.base.adapter.base.ItemRefreshHelper;

@StabilityInferred(parameters = 0)
public final class TaskNoItem implements IItem {
    public static final int $stable = 0;

    @Override // com.elsazo.omp.base.adapter.base.IItem
    public boolean isRefreshed() {
        // ItemRefreshHelper decides the refresh state for this instance.
        return ItemRefreshHelper.isRefreshed(this);
    }

    @Override // com.elsazo.omp.base.adapter.base.IItem
    public int getDataGroupType() {
        return 12;
    }

    @Override // com.elsazo.omp.base.adapter.base.IItem
    public int getDataItemType() {
        return 3;
    }
}
