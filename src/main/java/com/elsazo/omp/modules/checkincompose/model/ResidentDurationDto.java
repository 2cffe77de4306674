/*
 * Holds in-store duration figures: daily and monthly minutes, the monthly target and its unit, a
 * jump link and a monthly status. All six values are nullable strings with plain getters and
 * setters and no validation or derived logic, so comparing the month total with the target needs
 * parsing and null checks by the caller. Every field starts null until its setter runs, and a
 * setter given null clears the value.
 */
package com.elsazo.omp.modules.checkincompose.model;

import androidx.compose.runtime.internal.StabilityInferred;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class ResidentDurationDto implements Serializable {

    /**
     * 日驻店时长
     */
    @Nullable private String inStoreMinuteDay;

    /**
     * 驻店总时长
     */
    @Nullable private String inStoreMinuteMonth;

    /**
     * 月度合格时长
     */
    @Nullable private String inStoreMinuteMonthTarget;

    /**
     * 月度合格时长单位
     */
    @Nullable private String inStoreMinuteMonthTargetUnit;

    /**
     * 跳转地址
     */
    @Nullable private String jumpUrl;

    /**
     * 状态
     */
    @Nullable private String monthStatus;

    public static final int $stable = 8;

    @Nullable
    public final String getInStoreMinuteDay() {
        return inStoreMinuteDay;
    }

    @Nullable
    public final String getInStoreMinuteMonth() {
        return inStoreMinuteMonth;
    }

    @Nullable
    public final String getInStoreMinuteMonthTarget() {
        // Returned as raw text with no unit attached; the unit comes separately from
        // getInStoreMinuteMonthTargetUnit, so both are needed to show or compare the target.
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
    public final String getMonthStatus() {
        // The status is a free string, not mapped here to any enum in this package, so callers
        // compare its text themselves.
        return monthStatus;
    }

    public final void setInStoreMinuteDay(@Nullable String inStoreMinuteDay) {
        this.inStoreMinuteDay = inStoreMinuteDay;
    }

    public final void setInStoreMinuteMonth(@Nullable String inStoreMinuteMonth) {
        this.inStoreMinuteMonth = inStoreMinuteMonth;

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

    public final void setMonthStatus(@Nullable String monthStatus) {
        this.monthStatus = monthStatus;

    }

}
