package com.elsazo.omp.modules.checkin.punchin.fragment.statistics.model;

import androidx.compose.runtime.internal.StabilityInferred;

import java.io.Serializable;
import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * One shift on one date. date, timeRange and shopId are free strings that are never parsed or
 * validated here.
 */
@StabilityInferred(parameters = 0)
public final class AttendanceShiftDetail implements Serializable {

    public static final int $stable = 8;
    @Nullable
    private String attendanceId;

    @Nullable
    private String date;

    /**
     * This can be null as well as empty, so check it before iterating the punches.
     */
    @Nullable
    private List<AttendancePunchDetail> punchDetailList;

    /**
     * restDay is a String here but a Boolean in PunchShiftItem, so convert explicitly when moving
     * a value between them.
     */
    @Nullable
    private String restDay;

    @Nullable
    private String shiftMode;

    @Nullable
    private String shiftName;

    @Nullable
    private String shopId;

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

    public final void setAttendanceId(@Nullable String str) {
        attendanceId = str;
    }

    public final void setDate(@Nullable String str) {
        date = str;
    }

    public final void setPunchDetailList(@Nullable List<AttendancePunchDetail> list) {
        punchDetailList = list;
    }

    public final void setRestDay(@Nullable String str) {
        restDay = str;
    }

    public final void setShiftMode(@Nullable String str) {
        shiftMode = str;
    }

    public final void setShiftName(@Nullable String str) {
        shiftName = str;
    }

    public final void setShopId(@Nullable String str) {
        shopId = str;
    }

    public final void setTimeRange(@Nullable String str) {
        timeRange = str;
    }
}
