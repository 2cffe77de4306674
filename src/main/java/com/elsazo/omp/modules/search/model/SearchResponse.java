/*
 * Serializable container for one search reply, holding two separately paged result sets:
 * applications as CardDataItem.TabDetailItem pages and contents as SearchContentItem pages. Either
 * part may be null, and each carries its own paging numbers.
 */
package com.elsazo.omp.modules.search.model;

import androidx.compose.runtime.internal.StabilityInferred;

import com.elsazo.omp.modules.common.model.CardDataItem;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class SearchResponse implements Serializable {
    /**
     * 全部应用
     */
    @Nullable
    private SearchPageData<CardDataItem.TabDetailItem> applications;
    /**
     * 请求内容list
     */
    @Nullable
    private SearchPageData<SearchContentItem> contents;

    @Nullable
    public final SearchPageData<CardDataItem.TabDetailItem> getApplications() {
        return this.applications;
    }

    @Nullable
    public final SearchPageData<SearchContentItem> getContents() {
        return this.contents;
    }

    public final void setApplications(
            @Nullable SearchPageData<CardDataItem.TabDetailItem> applications) {
        this.applications = applications;
    }

    public final void setContents(@Nullable SearchPageData<SearchContentItem> contents) {
        this.contents = contents;
    }
}
