/*
 * Generic page of search results: the item list plus current page, page size, total count and
 * total pages. The four numbers are plain ints that default to 0, and values are stored exactly as
 * set, with no check that they agree with each other or with the list size.
 */
package com.elsazo.omp.modules.search.model;

import androidx.compose.runtime.internal.StabilityInferred;

import java.io.Serializable;
import java.util.List;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class SearchPageData<T> implements Serializable {

    /**
     * 当前页
     */
    private int currPage;

    @Nullable
    private List<? extends T> list;
    /**
     * 页大小
     */
    private int pageSize;
    /**
     * 总条数
     */
    private int totalCount;
    /**
     * 总页数
     */
    private int totalPage;

    public final int getCurrPage() {
        return this.currPage;
    }

    @Nullable
    public final List<T> getList() {
        // Casts the wildcard list stored by setList to List<T> without copying, so callers get the
        // same instance, and null stays null.
        return (List<T>) this.list;
    }

    public final int getPageSize() {
        return this.pageSize;
    }

    public final int getTotalCount() {
        return this.totalCount;
    }

    public final int getTotalPage() {
        return this.totalPage;
    }

    public final void setCurrPage(int currPage) {
        this.currPage = currPage;
    }

    public final void setList(@Nullable List<? extends T> list) {
        this.list = list;
    }

    public final void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public final void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public final void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }
}
