/*
 * Serializable request naming one employee, a shop, and a start and end time, all nullable
 * strings. Its fields match AttendanceCalendarRequest plus the employee id.
 */
package com.elsazo.omp.modules.checkin.punchin.fragment.statistics.model;

import androidx.compose.runtime.internal.StabilityInferred;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class AttendanceMonthStatisticRequest implements Serializable {

    public static final int $stable = 8;

    @Nullable
    private String employeeId;

    @Nullable
    private String endTime;

    @Nullable
    private String shopId;

    /**
     * Start and end are plain strings; nothing here parses them or checks their order.
     */
    @Nullable
    private String startTime;


    @Nullable
    public final String getEmployeeId() {
        return employeeId;
    }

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

    public final void setEmployeeId(@Nullable String employeeId) {
        this.employeeId = employeeId;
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
