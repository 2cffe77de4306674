/*
 * Per-employee record for the punch report, holding name, id, job, phone, a start and end time,
 * and a list of PunchEmployeeCalendarData. Each of those days holds its own PunchDayData, so the
 * data nests employee, then day, then punch record. Two Integer fields keep a scroll position and
 * a pixel offset on the same object. Every field starts null.
 */
package com.elsazo.omp.modules.checkin.punchin.record.fragment.report.model;

import androidx.compose.runtime.internal.StabilityInferred;

import java.io.Serializable;
import java.util.List;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class PunchEmployeeData implements Serializable {
    /**
     * Static, so it is not stored with a serialized instance.
     */
    public static final int $stable = 8;

    @Nullable
    private String employeeId;

    @Nullable
    private String employeeName;

    @Nullable
    private String endTime;

    /**
     * Null and empty are distinct here because the getter returns whatever was set. Callers that
     * iterate the list must check for null first.
     */
    @Nullable
    private List<PunchEmployeeCalendarData> exportCalendarRecordDetailVoList;

    @Nullable
    private String jobName;

    @Nullable
    private String mobilePhone;

    /**
     * A boxed Integer rather than an int, so an unset value reads as null instead of zero.
     * Unboxing it without a check throws NullPointerException.
     */
    @Nullable
    private Integer scrollPixelOffset;

    @Nullable
    private Integer scrollPosition;

    @Nullable
    private String startTime;

    @Nullable
    public final String getEmployeeId() {
        return this.employeeId;
    }

    @Nullable
    public final String getEmployeeName() {
        return this.employeeName;
    }

    @Nullable
    public final String getEndTime() {
        return this.endTime;
    }

    @Nullable
    public final List<PunchEmployeeCalendarData> getExportCalendarRecordDetailVoList() {
        return this.exportCalendarRecordDetailVoList;
    }

    @Nullable
    public final String getJobName() {
        return this.jobName;
    }

    @Nullable
    public final String getMobilePhone() {
        return this.mobilePhone;
    }

    @Nullable
    public final Integer getScrollPixelOffset() {
        return this.scrollPixelOffset;
    }

    @Nullable
    public final Integer getScrollPosition() {
        return this.scrollPosition;
    }

    @Nullable
    public final String getStartTime() {
        return this.startTime;
    }

    public final void setEmployeeId(@Nullable String employeeId) {
        this.employeeId = employeeId;
    }

    public final void setEmployeeName(@Nullable String employeeName) {
        this.employeeName = employeeName;
    }

    public final void setEndTime(@Nullable String endTime) {
        this.endTime = endTime;
    }

    /**
     * Keeps the passed list itself, not a copy, so later edits to that list are visible here.
     */
    public final void setExportCalendarRecordDetailVoList(@Nullable List<PunchEmployeeCalendarData> exportCalendarRecordDetailVoList) {
        this.exportCalendarRecordDetailVoList = exportCalendarRecordDetailVoList;
    }

    public final void setJobName(@Nullable String jobName) {
        this.jobName = jobName;
    }

    public final void setMobilePhone(@Nullable String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public final void setScrollPixelOffset(@Nullable Integer scrollPixelOffset) {
        this.scrollPixelOffset = scrollPixelOffset;
    }

    public final void setScrollPosition(@Nullable Integer scrollPosition) {
        this.scrollPosition = scrollPosition;
    }

    public final void setStartTime(@Nullable String startTime) {
        this.startTime = startTime;
    }
}
