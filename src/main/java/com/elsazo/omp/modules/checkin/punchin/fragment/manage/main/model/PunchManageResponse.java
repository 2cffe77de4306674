/*
 * Serializable, mutable response model for punch management settings: two setting values and a
 * visibility value held as strings, a schedule day limit, and four setting sections that share the
 * nested CardData shape. Every field is nullable and each setter stores its argument without
 * checks. Consumers such as PunchManageResultContact.showManageData must therefore null-check each
 * value, and that callback also accepts a null response.
 */
package com.elsazo.omp.modules.checkin.punchin.fragment.manage.main.model;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

/**
 - 类说明：打卡，管理相关接口Response
 */
public final class PunchManageResponse implements Serializable {
    /**
     * Held as strings rather than booleans, matching the String parameters of
     * PunchManageContact.punchNewSettingUpdate, so callers decide how to read each value.
     */
    @Nullable
    private String allowManagerSchedule;
    @Nullable
    private String allowManagerScheduleIsVisible;
    /**
     * Each CardData field is a separate object; a missing section stays null rather than becoming
     * an empty CardData.
     */
    @Nullable
    private CardData attendanceRecordExport;
    @Nullable
    private CardData employeeHourlyWage;
    @Nullable
    private CardData employeeScheduleInfo;
    @Nullable
    private String pendingScheduleEnabled;
    @Nullable
    private CardData shiftInfo;
    /**
     * Only an object created with new starts at 365; setScheduleMaxDays can replace it with any
     * Integer, including null or a non-positive number, because nothing here checks the range.
     */
    @Nullable
    private Integer scheduleMaxDays = 365;

    @Nullable
    public final String getAllowManagerSchedule() {
        return this.allowManagerSchedule;
    }

    @Nullable
    public final String getAllowManagerScheduleIsVisible() {
        return this.allowManagerScheduleIsVisible;
    }

    @Nullable
    public final CardData getAttendanceRecordExport() {
        return this.attendanceRecordExport;
    }

    @Nullable
    public final CardData getEmployeeHourlyWage() {
        return this.employeeHourlyWage;
    }

    @Nullable
    public final CardData getEmployeeScheduleInfo() {
        return this.employeeScheduleInfo;
    }

    @Nullable
    public final String getPendingScheduleEnabled() {
        return this.pendingScheduleEnabled;
    }

    @Nullable
    public final Integer getScheduleMaxDays() {
        return this.scheduleMaxDays;
    }

    @Nullable
    public final CardData getShiftInfo() {
        return this.shiftInfo;
    }

    public final void setAllowManagerSchedule(@Nullable String allowManagerSchedule) {
        this.allowManagerSchedule = allowManagerSchedule;
    }

    public final void setAllowManagerScheduleIsVisible(@Nullable String allowManagerScheduleIsVisible) {
        this.allowManagerScheduleIsVisible = allowManagerScheduleIsVisible;
    }

    public final void setAttendanceRecordExport(@Nullable CardData attendanceRecordExport) {
        this.attendanceRecordExport = attendanceRecordExport;
    }

    public final void setEmployeeHourlyWage(@Nullable CardData employeeHourlyWage) {
        this.employeeHourlyWage = employeeHourlyWage;
    }

    public final void setEmployeeScheduleInfo(@Nullable CardData employeeScheduleInfo) {
        this.employeeScheduleInfo = employeeScheduleInfo;
    }

    public final void setPendingScheduleEnabled(@Nullable String pendingScheduleEnabled) {
        this.pendingScheduleEnabled = pendingScheduleEnabled;
    }

    public final void setScheduleMaxDays(@Nullable Integer scheduleMaxDays) {
        this.scheduleMaxDays = scheduleMaxDays;
    }

    public final void setShiftInfo(@Nullable CardData shiftInfo) {
        this.shiftInfo = shiftInfo;
    }

    /**
     * Title, content and value card shared by every setting section; all four of its fields are
     * plain strings that start null.
     */
    public static final class CardData implements Serializable {
        /**
         * canOperate is a string, not a boolean, so the caller decides how to read it.
         */
        @Nullable
        private String canOperate;
        @Nullable
        private String content;
        @Nullable
        private String title;
        @Nullable
        private String value;

        @Nullable
        public final String getCanOperate() {
            return this.canOperate;
        }

        @Nullable
        public final String getContent() {
            return this.content;
        }

        @Nullable
        public final String getTitle() {
            return this.title;
        }

        @Nullable
        public final String getValue() {
            return this.value;
        }

        public final void setCanOperate(@Nullable String canOperate) {
            this.canOperate = canOperate;
        }

        public final void setContent(@Nullable String content) {
            this.content = content;
        }

        public final void setTitle(@Nullable String title) {
            this.title = title;
        }

        public final void setValue(@Nullable String value) {
            this.value = value;
        }
    }
}
