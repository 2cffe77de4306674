/*
 * Holds one page of shop location records together with the paging numbers that came with it:
 * current page, page size, total count and total page count. The counters are boxed Integers, so
 * each can be null, and unboxing an unset one into an int throws NullPointerException. The class
 * does not check that the list size fits pageSize or that currPage stays within totalPage.
 */
package com.elsazo.omp.modules.recommend.list.model.net;

import com.elsazo.omp.modules.recommend.model.ShopLocationInfoData;

import java.io.Serializable;
import java.util.List;

import sm.e_2;

public final class ShopLocationResponse implements Serializable {
    @e_2
    private Integer currPage;
    /**
     * Stored and returned as the same List object. A caller that adds to the returned list changes
     * this response.
     */
    @e_2
    private List<ShopLocationInfoData> list;
    @e_2
    private Integer pageSize;
    @e_2
    private Integer totalCount;
    @e_2
    private Integer totalPage;

    @e_2
    public final Integer getCurrPage() {
        return this.currPage;
    }

    @e_2
    public final List<ShopLocationInfoData> getList() {
        return this.list;
    }

    @e_2
    public final Integer getPageSize() {
        return this.pageSize;
    }

    @e_2
    public final Integer getTotalCount() {
        return this.totalCount;
    }

    @e_2
    public final Integer getTotalPage() {
        return this.totalPage;
    }

    public final void setCurrPage(@e_2 Integer currPage) {
        this.currPage = currPage;
    }

    public final void setList(@e_2 List<ShopLocationInfoData> list) {
        this.list = list;
    }

    public final void setPageSize(@e_2 Integer pageSize) {
        this.pageSize = pageSize;
    }

    public final void setTotalCount(@e_2 Integer totalCount) {
        this.totalCount = totalCount;
    }

    public final void setTotalPage(@e_2 Integer totalPage) {
        this.totalPage = totalPage;
    }
}
