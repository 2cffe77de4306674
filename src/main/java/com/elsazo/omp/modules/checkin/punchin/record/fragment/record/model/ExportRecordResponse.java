/*
 * Wraps one page of export records: paging counters plus the list of ExportRecordData. All paging
 * values are nullable Strings, so callers parse them into numbers and handle null or non-numeric
 * text themselves.
 */
package com.elsazo.omp.modules.checkin.punchin.record.fragment.record.model;

import androidx.compose.runtime.internal.StabilityInferred;

import java.io.Serializable;
import java.util.List;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class ExportRecordResponse implements Serializable {

    public static final int $stable = 8;
    /**
     * Numbers such as page size and totals are kept unparsed, so comparing them as strings would
     * order "10" before "9".
     */
    @Nullable
    private String pageSize;
    @Nullable
    private String currPage;
    @Nullable
    private String totalCount;
    @Nullable
    private String totalPage;
    /**
     * May be null as well as empty; getList returns this same list, so changes made through it
     * alter the response.
     */
    @Nullable
    private List<ExportRecordData> list;

    @Nullable
    public final String getCurrPage() {
        return this.currPage;
    }

    @Nullable
    public final List<ExportRecordData> getList() {
        return this.list;
    }

    @Nullable
    public final String getPageSize() {
        return this.pageSize;
    }

    @Nullable
    public final String getTotalCount() {
        return this.totalCount;
    }

    @Nullable
    public final String getTotalPage() {
        return this.totalPage;
    }

    public final void setCurrPage(@Nullable String currPage) {
        this.currPage = currPage;
    }

    public final void setList(@Nullable List<ExportRecordData> list) {
        this.list = list;
    }

    public final void setPageSize(@Nullable String pageSize) {
        this.pageSize = pageSize;
    }

    public final void setTotalCount(@Nullable String totalCount) {
        this.totalCount = totalCount;
    }

    public final void setTotalPage(@Nullable String totalPage) {
        this.totalPage = totalPage;
    }
}
