/*
 * Serializable holder for one punch record: ids for attendance, cycle, shift and shop, plus a
 * status, a shift name, and in and out times, all as nullable text. Each field starts null and
 * changes only through its setter. The class has no logic, so callers must parse times and
 * interpret the status.
 */
package com.elsazo.omp.modules.checkin.punchin.record.fragment.report.model;

import androidx.compose.runtime.internal.StabilityInferred;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class PunchDayData implements Serializable {
    /**
     * Static, so it is not written out when an instance is serialized.
     */
    public static final int $stable = 8;

    @Nullable
    private String attendanceId;

    /**
     * Status is free text, and nothing here limits it to a fixed set of values.
     */
    @Nullable
    private String attendanceStatus;

    @Nullable
    private String cycleId;

    /**
     * Times are kept as text with no format check, and an unset time stays null. Readers must
     * handle null before parsing.
     */
    @Nullable
    private String punchInTime;

    @Nullable
    private String punchOutTime;

    @Nullable
    private String shiftId;

    @Nullable
    private String shiftName;

    @Nullable
    private String shopId;

    @Nullable
    public final String getAttendanceId() {
        return this.attendanceId;
    }

    @Nullable
    public final String getAttendanceStatus() {
        return this.attendanceStatus;
    }

    @Nullable
    public final String getCycleId() {
        return this.cycleId;
    }

    @Nullable
    public final String getPunchInTime() {
        return this.punchInTime;
    }

    @Nullable
    public final String getPunchOutTime() {
        return this.punchOutTime;
    }

    @Nullable
    public final String getShiftId() {
        return this.shiftId;
    }

    @Nullable
    public final String getShiftName() {
        return this.shiftName;
    }

    @Nullable
    public final String getShopId() {
        return this.shopId;
    }

    public final void setAttendanceId(@Nullable String attendanceId) {
        this.attendanceId = attendanceId;
    }

    public final void setAttendanceStatus(@Nullable String attendanceStatus) {
        this.attendanceStatus = attendanceStatus;
    }

    public final void setCycleId(@Nullable String cycleId) {
        this.cycleId = cycleId;
    }

    public final void setPunchInTime(@Nullable String punchInTime) {
        this.punchInTime = punchInTime;
    }

    public final void setPunchOutTime(@Nullable String punchOutTime) {
        this.punchOutTime = punchOutTime;
    }

    public final void setShiftId(@Nullable String shiftId) {
        this.shiftId = shiftId;
    }

    public final void setShiftName(@Nullable String shiftName) {
        this.shiftName = shiftName;
    }

    public final void setShopId(@Nullable String shopId) {
        this.shopId = shopId;
    }
}
