/*
 * Wraps one StoreFilterData for a list adapter and keeps an id-to-item map beside it, so a filter
 * entry can be found without walking the groups. setData stores the data and rebuilds the map from
 * it, and findItemById reads that map.
 */
package com.elsazo.omp.modules.store.model;

import androidx.compose.runtime.internal.StabilityInferred;

import com.elsazo.omp.base.adapter.base.IItem;
import com.elsazo.omp.base.adapter.base.ItemRefreshHelper;

import java.io.Serializable;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class FilterItemItem implements IItem, Serializable {
    public static final int $stable = 8;
    @Nullable
    private StoreFilterData data;
    /**
     * Derived from data by setData. A later setItemMap call replaces it without touching data.
     */
    @Nullable
    private Map<String, StoreFilterData.Item> itemMap;

    /**
     * Returns null when no map exists yet, for instance before any setData call or after
     * setData(null).
     */
    @Nullable
    public final StoreFilterData.Item findItemById(@Nullable String id) {
        Map<String, StoreFilterData.Item> map = itemMap;
        if (map != null) {
            return map.get(id);
        }
        return null;
    }

    @Nullable
    public final StoreFilterData getData() {
        return this.data;
    }

    @Override
    public int getDataGroupType() {
        return 0;
    }

    @Override
    public int getDataItemType() {
        return 0;
    }

    @Nullable
    public final Map<String, StoreFilterData.Item> getItemMap() {
        return this.itemMap;
    }

    @Override
    public boolean isRefreshed() {
        return ItemRefreshHelper.isRefreshed(this);
    }

    public final void setData(@Nullable StoreFilterData data) {
        this.data = data;
        // Rebuild the id lookup whenever the filter data changes
        this.itemMap = data != null ? StoreFilterConvertersKt.toItemMap(data) : null;
    }

    /**
     * Replaces only the lookup. The next setData call discards it and rebuilds the map from the
     * new data.
     */
    public final void setItemMap(@Nullable Map<String, StoreFilterData.Item> itemMap) {
        this.itemMap = itemMap;
    }
}
