/*
 * Wraps a CheckInStatsData as a list item with group type 5 and item type 1. It also carries an
 * expand flag that starts false, and it gets its refresh state from ItemRefreshHelper.
 */
package com.elsazo.omp.modules.checkin.checkin.modules.statistics.model;

import com.elsazo.omp.base.adapter.base.IItem;

import java.io.Serializable;

import annotations.Nullable;

import com.elsazo.omp.base.adapter.base.ItemRefreshHelper;

public final class CheckedItem implements IItem, Serializable {

    @Nullable
    private CheckInStatsData data;
    /**
     * Only setExpand changes this flag; nothing here resets it when setData replaces the wrapped
     * data.
     */
    private boolean expand;

    @Nullable
    public final CheckInStatsData getData() {
        return this.data;
    }

    public final boolean getExpand() {
        return this.expand;
    }

    public final void setData(@Nullable CheckInStatsData data) {
        this.data = data;
    }

    public final void setExpand(boolean expand) {
        this.expand = expand;
    }

    @Override
    public int getDataGroupType() {
        return 5;
    }

    @Override
    public int getDataItemType() {
        return 1;
    }

    @Override
    public boolean isRefreshed() {
        boolean v = ItemRefreshHelper.isRefreshed(this);
        return v;
    }

}
