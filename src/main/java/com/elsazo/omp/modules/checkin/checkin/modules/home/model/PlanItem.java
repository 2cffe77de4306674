/*
 * Wraps one CheckInData record as a list item with group type 5 and item type 7; isRefreshed
 * passes this item to ItemRefreshHelper and returns its answer unchanged.
 */
package com.elsazo.omp.modules.checkin.checkin.modules.home.model;

import com.elsazo.omp.base.adapter.base.IItem;
import com.elsazo.omp.modules.checkin.checkin.modules.record.model.CheckInData;

import annotations.Nullable;

import com.elsazo.omp.base.adapter.base.ItemRefreshHelper;

public final class PlanItem implements IItem {

    /**
     * Held by reference and may be null; getData returns whatever setData last stored.
     */
    @Nullable
    private CheckInData data;

    @Nullable
    public final CheckInData getData() {
        return this.data;
    }

    public final void setData(@Nullable CheckInData data) {
        this.data = data;
    }

    @Override
    public int getDataGroupType() {
        return 5;
    }

    @Override
    public int getDataItemType() {
        return 7;
    }

    @Override
    public boolean isRefreshed() {
        boolean v = ItemRefreshHelper.isRefreshed(this);
        return v;
    }

}
