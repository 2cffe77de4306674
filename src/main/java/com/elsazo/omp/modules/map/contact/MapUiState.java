/*
 * Mutable holder for map screen state: a search keyword, zoom level and maximum zoom, page index
 * and size, total and count values, and a selected flag. Every field is public and also has a
 * getter and setter, so either path changes the same value.
 */
package com.elsazo.omp.modules.map.contact;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class MapUiState {
    public static final int $stable = 8;
    @Nullable
    public String keyword;
    /**
     * The Integer fields start null rather than 0, and unboxing one to int while it is unset
     * throws NullPointerException.
     */
    @Nullable
    public Integer zoomLevel;
    @Nullable
    public Integer maxZoom;
    @Nullable
    public Integer pageIndex;
    @Nullable
    public Integer pageSize;
    @Nullable
    public Integer total;
    @Nullable
    public Integer count;
    /**
     * Primitive, so it starts false and can never be null, unlike the other fields.
     */
    public boolean isSelected;

    @Nullable
    public final String getKeyword() {
        return keyword;
    }

    @Nullable
    public final Integer getPageIndex() {
        return pageIndex;
    }

    @Nullable
    public final Integer getPageSize() {
        return pageSize;
    }

    public final boolean isSelected() {
        return this.isSelected;
    }

    @Nullable
    public final Integer getTotal() {
        return this.total;
    }

    @Nullable
    public final Integer getCount() {
        return this.count;
    }

    public final void setKeyword(@Nullable final String keyword) {
        this.keyword = keyword;
    }

    public final void setPageIndex(@Nullable final Integer pageIndex) {
        this.pageIndex = pageIndex;
    }

    public final void setPageSize(@Nullable final Integer pageSize) {
        this.pageSize = pageSize;
    }

    public final void setSelected(final boolean selected) {
        this.isSelected = selected;
    }

    public final void setTotal(@Nullable final Integer total) {
        this.total = total;
    }

    public final void setCount(@Nullable final Integer count) {
        this.count = count;
    }

    /**
     * Returns the boxed value as stored; a caller that needs a float zoom must convert it and
     * handle null.
     */
    @Nullable
    public final Integer getZoomLevel() {
        return this.zoomLevel;
    }

    @Nullable
    public final Integer getMaxZoom() {
        return this.maxZoom;
    }

    public final void setZoomLevel(@Nullable Integer zoomLevel) {
        this.zoomLevel = zoomLevel;
    }

    public final void setMaxZoom(@Nullable Integer maxZoom) {
        this.maxZoom = maxZoom;
    }
}
