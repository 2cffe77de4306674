/*
 * List model carrying display text, a jump URL and a visibility flag for one row, with each field
 * a plain property set by callers. It reports group type 5, shared with the location and record
 * items, and item type 6, which tells it apart from them. Refresh state comes from
 * ItemRefreshHelper.
 */
package com.elsazo.omp.modules.checkin.checkin.modules.check.model;

import androidx.compose.runtime.internal.StabilityInferred;

import com.elsazo.omp.base.adapter.base.IItem;
import com.elsazo.omp.base.adapter.base.ItemRefreshHelper;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class PlanCountItem implements IItem {
    public static final int $stable = 8;

    @Nullable
    private String content;

    @Nullable
    private String jumpUrl;

    /**
     * Stays false until setShow is called.
     */
    private boolean show;

    @Nullable
    public final String getContent() {
        return this.content;
    }

    @Nullable
    public final String getJumpUrl() {
        return this.jumpUrl;
    }

    public final boolean getShow() {
        return this.show;
    }

    @Override
    public boolean isRefreshed() {
        return ItemRefreshHelper.isRefreshed(this);
    }

    public final void setContent(@Nullable String content) {
        this.content = content;
    }

    public final void setJumpUrl(@Nullable String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public final void setShow(boolean show) {
        this.show = show;
    }

    @Override
    public int getDataGroupType() {
        return 5;
    }

    @Override
    public int getDataItemType() {
        return 6;
    }
}
