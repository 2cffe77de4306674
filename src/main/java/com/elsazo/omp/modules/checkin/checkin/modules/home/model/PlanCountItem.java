/*
 * Carries one nullable text value as a list item with group type 5 and item type 6, and asks
 * ItemRefreshHelper whether it is refreshed.
 */
package com.elsazo.omp.modules.checkin.checkin.modules.home.model;

import com.elsazo.omp.base.adapter.base.IItem;

import annotations.Nullable;

import com.elsazo.omp.base.adapter.base.ItemRefreshHelper;

public final class PlanCountItem implements IItem {

    @Nullable
    private String content;

    @Nullable
    public final String getContent() {
        return this.content;
    }

    public final void setContent(@Nullable String content) {
        this.content = content;
    }

    @Override
    public int getDataGroupType() {
        return 5;
    }

    /**
     * Item type 6 sets this apart from LocationItem (5) and PlanItem (7), which share group type
     * 5.
     */
    @Override
    public int getDataItemType() {
        return 6;
    }

    @Override
    public boolean isRefreshed() {
        boolean v = ItemRefreshHelper.isRefreshed(this);
        return v;
    }

}
