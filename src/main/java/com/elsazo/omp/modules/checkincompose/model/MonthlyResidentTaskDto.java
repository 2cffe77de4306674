/*
 * Serializable record for one monthly task at a shop, holding a rule name, task type, status, a
 * target value with its unit, a completed count, a jump path and a task instance id. Every field,
 * counts included, is nullable text that starts null. The class does no arithmetic, so the caller
 * must parse any progress figure.
 */
package com.elsazo.omp.modules.checkincompose.model;

import androidx.compose.runtime.internal.StabilityInferred;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class MonthlyResidentTaskDto implements Serializable {
    public static final int $stable = 8;

    /**
     * Text, not a number, so comparing it with targetValue needs parsing first. A null or
     * non-numeric value must be handled, because Integer.parseInt would throw
     * NumberFormatException.
     */
    @Nullable
    private String completedCount;

    @Nullable
    private String contractorInStoreTaskInstanceId;

    /**
     * Stored as given, with no check that it is a valid path.
     */
    @Nullable
    private String jumpPath;

    @Nullable
    private String ruleName;

    @Nullable
    private String shopId;

    @Nullable
    private String status;

    /**
     * Unit for targetValue. The two are separate fields, and nothing here ties them together.
     */
    @Nullable
    private String targetUnit;

    @Nullable
    private String targetValue;

    @Nullable
    private String taskType;

    @Nullable
    public final String getCompletedCount() {
        return this.completedCount;
    }

    @Nullable
    public final String getContractorInStoreTaskInstanceId() {
        return this.contractorInStoreTaskInstanceId;
    }

    @Nullable
    public final String getJumpPath() {
        return this.jumpPath;
    }

    @Nullable
    public final String getRuleName() {
        return this.ruleName;
    }

    @Nullable
    public final String getShopId() {
        return this.shopId;
    }

    @Nullable
    public final String getStatus() {
        return this.status;
    }

    @Nullable
    public final String getTargetUnit() {
        return this.targetUnit;
    }

    @Nullable
    public final String getTargetValue() {
        return this.targetValue;
    }

    @Nullable
    public final String getTaskType() {
        return this.taskType;
    }

    public final void setCompletedCount(@Nullable String completedCount) {
        this.completedCount = completedCount;
    }

    public final void setContractorInStoreTaskInstanceId(@Nullable String contractorInStoreTaskInstanceId) {
        this.contractorInStoreTaskInstanceId = contractorInStoreTaskInstanceId;
    }

    public final void setJumpPath(@Nullable String jumpPath) {
        this.jumpPath = jumpPath;
    }

    public final void setRuleName(@Nullable String ruleName) {
        this.ruleName = ruleName;
    }

    public final void setShopId(@Nullable String shopId) {
        this.shopId = shopId;
    }

    public final void setStatus(@Nullable String status) {
        this.status = status;
    }

    public final void setTargetUnit(@Nullable String targetUnit) {
        this.targetUnit = targetUnit;
    }

    public final void setTargetValue(@Nullable String targetValue) {
        this.targetValue = targetValue;
    }

    public final void setTaskType(@Nullable String taskType) {
        this.taskType = taskType;
    }
}
