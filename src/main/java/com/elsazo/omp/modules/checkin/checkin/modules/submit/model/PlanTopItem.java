/*
 * List item of group type 5 and item type 10 that holds a jump URL and two display flags, loading
 * and empty. A new instance reports empty and not loading. The setters change each flag on its
 * own, and nothing here stops both from being true at once.
 */
package com.elsazo.omp.modules.checkin.checkin.modules.submit.model;

import androidx.compose.runtime.internal.StabilityInferred;

import com.elsazo.omp.base.adapter.base.IItem;
import com.elsazo.omp.base.adapter.base.ItemRefreshHelper;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class PlanTopItem implements IItem {
    public static final int $stable = 8;
    @Nullable
    private String jumpUrl;
    private boolean showLoading;
    /**
     * Defaults to true, unlike showLoading, so an item nobody has updated reports the empty state.
     */
    private boolean showEmpty = true;

    @Nullable
    public final String getJumpUrl() {
        return this.jumpUrl;
    }

    public final boolean getShowEmpty() {
        return this.showEmpty;
    }

    public final boolean getShowLoading() {
        return this.showLoading;
    }

    @Override // com.elsazo.omp.base.adapter.base.IItem
    public boolean isRefreshed() {
        return ItemRefreshHelper.isRefreshed(this);
    }

    public final void setJumpUrl(@Nullable String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public final void setShowEmpty(boolean showEmpty) {
        this.showEmpty = showEmpty;
    }

    public final void setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
    }

    @Override // com.elsazo.omp.base.adapter.base.IItem
    public int getDataGroupType() {
        return 5;
    }

    @Override // com.elsazo.omp.base.adapter.base.IItem
    public int getDataItemType() {
        return 10;
    }
}
