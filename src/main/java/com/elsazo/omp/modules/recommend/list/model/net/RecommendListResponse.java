/*
 * Holds one page of recommend records as a Serializable bean: a list of RecommendDetailData plus
 * the page number, page size, total count and total page count that came with it. Every field is a
 * nullable boxed value with no default, so an absent field reads back as null and callers must
 * check it before unboxing.
 */
package com.elsazo.omp.modules.recommend.list.model.net;

import androidx.compose.runtime.internal.StabilityInferred;

import com.elsazo.omp.modules.recommend.model.RecommendDetailData;

import java.io.Serializable;
import java.util.List;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class RecommendListResponse implements Serializable {
    public static final int $stable = 8;

    @Nullable
    private Integer currPage;

    @Nullable
    private List<RecommendDetailData> list;

    @Nullable
    private Integer pageSize;

    @Nullable
    private Integer totalCount;

    @Nullable
    private Integer totalPage;

    @Nullable
    public final Integer getCurrPage() {
        return this.currPage;
    }

    @Nullable
    public final List<RecommendDetailData> getList() {
        return this.list;
    }

    @Nullable
    public final Integer getPageSize() {
        return this.pageSize;
    }

    @Nullable
    public final Integer getTotalCount() {
        return this.totalCount;
    }

    @Nullable
    public final Integer getTotalPage() {
        return this.totalPage;
    }

    public final void setCurrPage(@Nullable Integer currPage) {
        this.currPage = currPage;
    }

    public final void setList(@Nullable List<RecommendDetailData> list) {
        this.list = list;
    }

    public final void setPageSize(@Nullable Integer pageSize) {
        this.pageSize = pageSize;
    }

    public final void setTotalCount(@Nullable Integer totalCount) {
        this.totalCount = totalCount;
    }

    public final void setTotalPage(@Nullable Integer totalPage) {
        this.totalPage = totalPage;
    }
}
