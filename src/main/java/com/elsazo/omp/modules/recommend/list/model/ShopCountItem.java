/*
 * Wraps one content string as an adapter row in data group 4 with item type 1. It shares the group
 * with ShopInfoItem, which uses item type 0.
 */
package com.elsazo.omp.modules.recommend.list.model;

import com.elsazo.omp.base.adapter.base.IItem;

import java.io.Serializable;

import sm.e_2;

import com.elsazo.omp.base.adapter.base.ItemRefreshHelper;

public final class ShopCountItem implements IItem, Serializable {
    @e_2
    private String content;

    @e_2
    public final String getContent() {
        return this.content;
    }

    public final void setContent(@e_2 String content) {
        this.content = content;
    }

    @Override
    public int getDataGroupType() {
        return 4;
    }

    @Override
    public int getDataItemType() {
        return 1;
    }

    /**
     * Passes itself to ItemRefreshHelper, so the refresh state is decided there and not by any
     * field of this class.
     */
    @Override
    public boolean isRefreshed() {
        return ItemRefreshHelper.isRefreshed(this);
    }
}
