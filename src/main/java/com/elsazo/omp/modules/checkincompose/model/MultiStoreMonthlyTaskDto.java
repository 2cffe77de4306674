/*
 * Monthly in-store summary across several shops, holding a month, a shop count, the month's
 * in-store minutes with a target and its unit, and a list of MultiStoreShopTabDto, one per shop
 * tab. All figures are nullable text, so callers must parse them before comparing.
 */
package com.elsazo.omp.modules.checkincompose.model;

import androidx.compose.runtime.internal.StabilityInferred;

import java.io.Serializable;
import java.util.List;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class MultiStoreMonthlyTaskDto implements Serializable {
    /**
     * Static, so it is not serialized with an instance.
     */
    public static final int $stable = 8;

    @Nullable
    private String inStoreMinuteMonth;

    /**
     * Paired with inStoreMinuteMonthTargetUnit, and neither value is checked against
     * inStoreMinuteMonth here.
     */
    @Nullable
    private String inStoreMinuteMonthTarget;

    @Nullable
    private String inStoreMinuteMonthTargetUnit;

    @Nullable
    private String month;

    /**
     * Held apart from shopTabVoList, so nothing here keeps it equal to that list's size.
     */
    @Nullable
    private String shopCount;

    /**
     * Null when unset, and the setter stores the caller's list reference rather than a copy.
     */
    @Nullable
    private List<MultiStoreShopTabDto> shopTabVoList;

    @Nullable
    public final String getInStoreMinuteMonth() {
        return this.inStoreMinuteMonth;
    }

    @Nullable
    public final String getInStoreMinuteMonthTarget() {
        return this.inStoreMinuteMonthTarget;
    }

    @Nullable
    public final String getInStoreMinuteMonthTargetUnit() {
        return this.inStoreMinuteMonthTargetUnit;
    }

    @Nullable
    public final String getMonth() {
        return this.month;
    }

    @Nullable
    public final String getShopCount() {
        return this.shopCount;
    }

    @Nullable
    public final List<MultiStoreShopTabDto> getShopTabVoList() {
        return this.shopTabVoList;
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

    public final void setMonth(@Nullable String month) {
        this.month = month;
    }

    public final void setShopCount(@Nullable String shopCount) {
        this.shopCount = shopCount;
    }

    public final void setShopTabVoList(@Nullable List<MultiStoreShopTabDto> shopTabVoList) {
        this.shopTabVoList = shopTabVoList;
    }
}
