/*
 * Carries one monthly record of in-store work progress: time spent in store against a target,
 * shops completed against a total, and tasks completed against a total, each with its own status
 * string, plus an id, a label, the month and a jump link. Every value is a nullable string with a
 * plain getter and setter. Progress ratios therefore have to be computed by callers, who must
 * parse the completed and total counts and guard against null, empty or zero totals. The class has
 * no cross-field checks, so nothing here requires a completed count to stay at or below its total.
 */
package com.elsazo.omp.modules.checkincompose.model;

import androidx.compose.runtime.internal.StabilityInferred;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class StoreContractorDto implements Serializable {

    /**
     * ID
     */
    @Nullable private String contractorInStoreTaskInstanceId;

    /**
     * 月驻店时长
     */
    @Nullable private String inStoreMinuteMonth;

    /**
     * 按时间状态
     */
    @Nullable private String inStoreMinuteMonthStatus;
    /**
     * The monthly in-store time target, kept as text, with its unit in the next field. Comparing
     * inStoreMinuteMonth against it means parsing both values and taking the unit into account.
     */
    @Nullable private String inStoreMinuteMonthTarget;
    @Nullable private String inStoreMinuteMonthTargetUnit;
    @Nullable private String jumpUrl;
    @Nullable private String label;

    /**
     * 月份
     */
    @Nullable private String month;

    /**
     * 月合格状态
     */
    @Nullable private String monthStatus;

    /**
     * 已完成门店数
     */
    @Nullable private String shopCompletedCount;

    /**
     * 按门店提交状态
     */
    @Nullable private String shopStatus;
    /**
     * The total that shopCompletedCount is measured against. Since it may be null or non-numeric,
     * a percentage must parse both values; for example, 3 of 4 gives 75, and the division should
     * be skipped when the total is 0.
     */
    @Nullable private String shopTotalCount;

    /**
     * 已完成工作数
     */
    @Nullable private String taskCompletedCount;

    /**
     * 按工作提交状态
     */
    @Nullable private String taskStatus;

    /**
     * 应完成工作数
     */
    @Nullable private String taskTotalCount;

    public static final int $stable = 8;

    /**
     * The class defines no equals or hashCode, so two instances holding the same id are still
     * distinct keys in sets and maps.
     */
    @Nullable
    public final String getContractorInStoreTaskInstanceId() {
        return contractorInStoreTaskInstanceId;
    }

    @Nullable
    public final String getInStoreMinuteMonth() {
        return inStoreMinuteMonth;
    }

    @Nullable
    public final String getInStoreMinuteMonthStatus() {
        return inStoreMinuteMonthStatus;
    }

    @Nullable
    public final String getInStoreMinuteMonthTarget() {
        return inStoreMinuteMonthTarget;
    }

    @Nullable
    public final String getInStoreMinuteMonthTargetUnit() {
        return inStoreMinuteMonthTargetUnit;
    }

    @Nullable
    public final String getJumpUrl() {
        return jumpUrl;
    }

    @Nullable
    public final String getLabel() {
        return label;
    }

    @Nullable
    public final String getMonth() {
        return month;
    }

    @Nullable
    public final String getMonthStatus() {
        return monthStatus;
    }

    @Nullable
    public final String getShopCompletedCount() {
        return shopCompletedCount;
    }

    @Nullable
    public final String getShopStatus() {
        return shopStatus;
    }

    @Nullable
    public final String getShopTotalCount() {
        return shopTotalCount;
    }

    @Nullable
    public final String getTaskCompletedCount() {
        return taskCompletedCount;
    }

    @Nullable
    public final String getTaskStatus() {
        return taskStatus;
    }

    /**
     * The denominator for taskCompletedCount; for example, completed "2" and total "5" give 40
     * percent once parsed, and a null or "0" total leaves the ratio undefined.
     */
    @Nullable
    public final String getTaskTotalCount() {
        return taskTotalCount;
    }

    public final void setContractorInStoreTaskInstanceId(@Nullable String contractorInStoreTaskInstanceId) {
        this.contractorInStoreTaskInstanceId = contractorInStoreTaskInstanceId;

    }

    public final void setInStoreMinuteMonth(@Nullable String inStoreMinuteMonth) {
        this.inStoreMinuteMonth = inStoreMinuteMonth;

    }

    public final void setInStoreMinuteMonthStatus(@Nullable String inStoreMinuteMonthStatus) {
        this.inStoreMinuteMonthStatus = inStoreMinuteMonthStatus;

    }

    public final void setInStoreMinuteMonthTarget(@Nullable String inStoreMinuteMonthTarget) {
        this.inStoreMinuteMonthTarget = inStoreMinuteMonthTarget;

    }

    public final void setInStoreMinuteMonthTargetUnit(@Nullable String inStoreMinuteMonthTargetUnit) {
        this.inStoreMinuteMonthTargetUnit = inStoreMinuteMonthTargetUnit;

    }

    public final void setJumpUrl(@Nullable String jumpUrl) {
        this.jumpUrl = jumpUrl;

    }

    public final void setLabel(@Nullable String label) {
        this.label = label;

    }

    public final void setMonth(@Nullable String month) {
        this.month = month;

    }

    public final void setMonthStatus(@Nullable String monthStatus) {
        this.monthStatus = monthStatus;

    }

    public final void setShopCompletedCount(@Nullable String shopCompletedCount) {
        this.shopCompletedCount = shopCompletedCount;

    }

    public final void setShopStatus(@Nullable String shopStatus) {
        this.shopStatus = shopStatus;
    }

    public final void setShopTotalCount(@Nullable String shopTotalCount) {
        this.shopTotalCount = shopTotalCount;

    }

    public final void setTaskCompletedCount(@Nullable String taskCompletedCount) {
        this.taskCompletedCount = taskCompletedCount;

    }

    public final void setTaskStatus(@Nullable String taskStatus) {
        this.taskStatus = taskStatus;

    }

    public final void setTaskTotalCount(@Nullable String taskTotalCount) {
        this.taskTotalCount = taskTotalCount;

    }

}
