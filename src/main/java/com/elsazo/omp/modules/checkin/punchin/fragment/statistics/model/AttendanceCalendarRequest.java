/*
 * Serializable request holding a shop id plus a start and end time, all nullable strings; fields
 * that are never set stay null.
 */
package com.elsazo.omp.modules.checkin.punchin.fragment.statistics.model;

import androidx.compose.runtime.internal.StabilityInferred;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class AttendanceCalendarRequest implements Serializable {

    public static final int $stable = 8;
    /**
     * The times are kept as plain strings; this class does no parsing and does not check that
     * start comes before end.
     */
    @Nullable
    private String endTime;

    @Nullable
    private String shopId;

    @Nullable
    private String startTime;


    @Nullable
    public final String getEndTime() {
        return endTime;
    }

    @Nullable
    public final String getShopId() {
        return shopId;
    }

    @Nullable
    public final String getStartTime() {
        return startTime;
    }

    public final void setEndTime(@Nullable String endTime) {
        this.endTime = endTime;
    }

    public final void setShopId(@Nullable String shopId) {
        this.shopId = shopId;
    }

    public final void setStartTime(@Nullable String startTime) {
        this.startTime = startTime;
    }
}
