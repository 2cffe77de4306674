/*
 * One day of a punch calendar, holding a schedule date, that day's punch records as a list of
 * PunchDayData, and two flags that mark whether the day is today or a later day.
 */
package com.elsazo.omp.modules.checkin.punchin.record.fragment.report.model;

import androidx.compose.runtime.internal.StabilityInferred;

import java.io.Serializable;
import java.util.List;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class PunchEmployeeCalendarData implements Serializable {
    public static final int $stable = 8;

    @Nullable
    private List<PunchDayData> exportRecordDetailVoList;

    @Nullable
    private String scheduleDate;
    private boolean isToday;
    /**
     * Starts true, unlike isToday, so a new instance counts as a later day until
     * setAfterDay(false) is called.
     */
    private boolean isAfterDay = true;

    @Nullable
    public final List<PunchDayData> getExportRecordDetailVoList() {
        return this.exportRecordDetailVoList;
    }

    @Nullable
    public final String getScheduleDate() {
        return this.scheduleDate;
    }

    public final boolean isAfterDay() {
        return this.isAfterDay;
    }

    public final boolean isToday() {
        return this.isToday;
    }

    public final void setAfterDay(boolean isAfterDay) {
        this.isAfterDay = isAfterDay;
    }

    /**
     * Stores the caller's list reference without copying it, so later changes to that list show
     * through the getter.
     */
    public final void setExportRecordDetailVoList(@Nullable List<PunchDayData> exportRecordDetailVoList) {
        this.exportRecordDetailVoList = exportRecordDetailVoList;
    }

    public final void setScheduleDate(@Nullable String scheduleDate) {
        this.scheduleDate = scheduleDate;
    }

    public final void setToday(boolean isToday) {
        this.isToday = isToday;
    }
}
