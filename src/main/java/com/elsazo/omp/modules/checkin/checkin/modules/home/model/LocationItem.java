/*
 * Wraps a CheckInRequest as a list item that reports group type 5 and item type 5, and leaves the
 * refresh check to ItemRefreshHelper.
 */
package com.elsazo.omp.modules.checkin.checkin.modules.home.model;

import com.elsazo.omp.base.adapter.base.IItem;
import com.elsazo.omp.modules.checkin.checkin.model.CheckInRequest;

import annotations.Nullable;

import com.elsazo.omp.base.adapter.base.ItemRefreshHelper;

public final class LocationItem implements IItem {

    /**
     * The request is held by reference, so changes made to it after setData show through getData.
     */
    @Nullable
    private CheckInRequest data;

    @Nullable
    public final CheckInRequest getData() {
        return this.data;
    }

    public final void setData(@Nullable CheckInRequest data) {
        this.data = data;
    }

    @Override
    public int getDataGroupType() {
        return 5;
    }

    @Override
    public int getDataItemType() {
        return 5;
    }

    @Override
    public boolean isRefreshed() {
        boolean v = ItemRefreshHelper.isRefreshed(this);
        return v;
    }

}
