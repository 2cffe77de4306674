/*
 * Four progress states for a store; reordering the constants changes their ordinal() values.
 */
package com.elsazo.omp.modules.checkincompose.model;

public enum StoreStatus {
    /**
     * 已完成
     */
    COMPLETED,

    /**
     * 进行中
     */
    IN_PROGRESS,

    /**
     * 未完成
     */
    NOT_COMPLETED,

    /**
     * 未开始
     */
    NOT_STARTED
}
