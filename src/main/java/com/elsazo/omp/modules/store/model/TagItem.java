/*
 * Holds an id and display text for a tag in a list adapter, with group type 8 and item type 0 like
 * StoreProfileItem.
 */
package com.elsazo.omp.modules.store.model;

import androidx.compose.runtime.internal.StabilityInferred;

import com.elsazo.omp.base.adapter.base.IItem;
import com.elsazo.omp.base.adapter.base.ItemRefreshHelper;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class TagItem implements IItem {
    public static final int $stable = 8;
    @Nullable
    private String id;
    @Nullable
    private String text;

    @Nullable
    public final String getId() {
        return this.id;
    }

    @Override
    public int getDataGroupType() {
        return 8;
    }

    @Override
    public int getDataItemType() {
        return 0;
    }

    @Nullable
    public final String getText() {
        return this.text;
    }

    @Override
    public boolean isRefreshed() {
        return ItemRefreshHelper.isRefreshed(this);
    }

    public final void setId(@Nullable String id) {
        this.id = id;
    }

    public final void setText(@Nullable String text) {
        this.text = text;
    }
}
