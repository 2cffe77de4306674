/*
 * List item that wraps one nullable recommendation detail and is tagged with group type 4 and item
 * type 0. It shares group 4 with the count and footer rows and is told apart from them by its item
 * type.
 */
package com.elsazo.omp.modules.recommend.list.model;

import androidx.compose.runtime.internal.StabilityInferred;

import com.elsazo.omp.base.adapter.base.IItem;
import com.elsazo.omp.base.adapter.base.ItemRefreshHelper;
import com.elsazo.omp.modules.recommend.model.RecommendDetailData;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class RecommendInfoItem implements IItem, Serializable {
    public static final int $stable = 8;
    @Nullable
    private RecommendDetailData data;

    @Override
    public int getDataGroupType() {
        return 4;
    }

    @Override
    public int getDataItemType() {
        return 0;
    }

    @Nullable
    public final RecommendDetailData getData() {
        return this.data;
    }

    /**
     * Whether the item counts as refreshed is decided entirely by ItemRefreshHelper, not by any
     * state held here.
     */
    @Override
    public boolean isRefreshed() {
        return ItemRefreshHelper.isRefreshed(this);
    }

    public final void setData(@Nullable RecommendDetailData data) {
        this.data = data;
    }
}
