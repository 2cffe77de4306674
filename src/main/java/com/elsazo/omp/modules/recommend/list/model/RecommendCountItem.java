/*
 * List item that carries one nullable line of text and is tagged with group type 4 and item type
 * 1, so CountItemDelegate picks it up. The refresh check is handed to ItemRefreshHelper.
 */
package com.elsazo.omp.modules.recommend.list.model;

import androidx.compose.runtime.internal.StabilityInferred;

import com.elsazo.omp.base.adapter.base.IItem;
import com.elsazo.omp.base.adapter.base.ItemRefreshHelper;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class RecommendCountItem implements IItem, Serializable {
    public static final int $stable = 8;
    @Nullable
    private String content;

    @Override
    public int getDataGroupType() {
        return 4;
    }

    @Override
    public int getDataItemType() {
        return 1;
    }

    @Nullable
    public final String getContent() {
        return this.content;
    }

    @Override
    public boolean isRefreshed() {
        return ItemRefreshHelper.isRefreshed(this);
    }

    /**
     * content stays null until this is called; the delegate binds whatever value it holds.
     */
    public final void setContent(@Nullable String content) {
        this.content = content;
    }
}
