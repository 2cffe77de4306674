package com.elsazo.omp.modules.checkin.punchin.fragment.statistics.model;

/**
 * 打卡状态
 */
public enum AttendancePunchStatus {
    /**
     * 正常
     */
    NORMAL,
    /**
     * 迟到
     */
    LATE,
    /**
     * 早退
     */
    EARLY_LEAVE,
    /**
     * 缺勤
     */
    MISSING
}
