/*
 * Serializable record of one shift on one date: attendance id, shop, shift name, mode, time range,
 * rest-day value and its list of AttendancePunchDetail. AttendanceEmployeeRecord holds a list of
 * these, so the data nests from employee to shift to punch.
 */
package com.elsazo.omp.modules.checkin.punchin.fragment.statistics.model;

import androidx.compose.runtime.internal.StabilityInferred;

import java.io.Serializable;
import java.util.List;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class AttendanceShiftDetail implements Serializable {

    public static final int $stable = 8;
    @Nullable
    private String attendanceId;

    @Nullable
    private String date;

    /**
     * null and an empty list are different states, so the value must be null-checked before
     * iterating.
     */
    @Nullable
    private List<AttendancePunchDetail> punchDetailList;

    /**
     * This is a String here, while PunchShiftItem keeps its rest-day flag as a Boolean; moving a
     * value between them needs an explicit conversion.
     */
    @Nullable
    private String restDay;

    @Nullable
    private String shiftMode;

    @Nullable
    private String shiftName;

    @Nullable
    private String shopId;

    /**
     * The time range is a single string, not separate start and end values.
     */
    @Nullable
    private String timeRange;

    @Nullable
    public final String getAttendanceId() {
        return attendanceId;
    }

    @Nullable
    public final String getDate() {
        return date;
    }

    @Nullable
    public final List<AttendancePunchDetail> getPunchDetailList() {
        return punchDetailList;
    }

    @Nullable
    public final String getRestDay() {
        return restDay;
    }

    @Nullable
    public final String getShiftMode() {
        return shiftMode;
    }

    @Nullable
    public final String getShiftName() {
        return shiftName;
    }

    @Nullable
    public final String getShopId() {
        return shopId;
    }

    @Nullable
    public final String getTimeRange() {
        return timeRange;
    }

    public final void setAttendanceId(@Nullable String attendanceId) {
        this.attendanceId = attendanceId;
    }

    public final void setDate(@Nullable String date) {
        this.date = date;
    }

    /**
     * The list reference passed in is kept, not a copy.
     */
    public final void setPunchDetailList(@Nullable List<AttendancePunchDetail> punchDetailList) {
        this.punchDetailList = punchDetailList;
    }

    public final void setRestDay(@Nullable String restDay) {
        this.restDay = restDay;
    }

    public final void setShiftMode(@Nullable String shiftMode) {
        this.shiftMode = shiftMode;
    }

    public final void setShiftName(@Nullable String shiftName) {
        this.shiftName = shiftName;
    }

    public final void setShopId(@Nullable String shopId) {
        this.shopId = shopId;
    }

    public final void setTimeRange(@Nullable String timeRange) {
        this.timeRange = timeRange;
    }
}
