/*
 * Four check-in states for a task; the declaration order fixes their ordinal() values.
 */
package com.elsazo.omp.modules.checkincompose.model;

public enum TaskStatus {
    /**
     * 待签到
     */
    PENDING,

    /**
     * 签到进行中
     */
    IN_PROGRESS,

    /**
     * 签到已完成
     */
    COMPLETED,

    /**
     * 待补签
     */
    TO_COMPLETE
}
