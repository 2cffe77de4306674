/*
 * Wraps a single ShopLocationInfoData record as an adapter row in data group 4 with item type 0.
 * The row holds the record by reference, so later changes to that record show through getData.
 */
package com.elsazo.omp.modules.recommend.list.model;

import com.elsazo.omp.base.adapter.base.IItem;
import com.elsazo.omp.modules.recommend.model.ShopLocationInfoData;

import java.io.Serializable;

import sm.e_2;

import com.elsazo.omp.base.adapter.base.ItemRefreshHelper;

public final class ShopInfoItem implements IItem, Serializable {
    /**
     * Null until setData runs. Callers reading fields through getData must check for that first.
     */
    @e_2
    private ShopLocationInfoData data;

    @e_2
    public final ShopLocationInfoData getData() {
        return this.data;
    }

    public final void setData(@e_2 ShopLocationInfoData data) {
        this.data = data;
    }

    @Override
    public int getDataGroupType() {
        return 4;
    }

    @Override
    public int getDataItemType() {
        return 0;
    }

    @Override
    public boolean isRefreshed() {
        return ItemRefreshHelper.isRefreshed(this);
    }
}
