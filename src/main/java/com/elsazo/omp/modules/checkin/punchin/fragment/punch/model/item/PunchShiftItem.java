/*
 * List item holding a cycle, a punch mode string and two flags: whether the shift can be changed
 * and whether the day is a rest day. It uses group type 5 with item type 2. Its refresh state
 * comes from ItemRefreshHelper.
 */
package com.elsazo.omp.modules.checkin.punchin.fragment.punch.model.item;

import androidx.compose.runtime.internal.StabilityInferred;

import com.elsazo.omp.base.adapter.base.IItem;
import com.elsazo.omp.base.adapter.base.ItemRefreshHelper;
import com.elsazo.omp.modules.checkin.punchin.fragment.manage.shift.model.CycleInfo;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class PunchShiftItem implements IItem {

    public static final int $stable = 8;
    @Nullable
    private CycleInfo data;

    @Nullable
    private String punchMode;

    /**
     * The flag starts as false, not null, but the setter accepts null, so readers still need a
     * null check.
     */
    @Nullable
    private Boolean canChangeShift = false;

    /**
     * Like canChangeShift, it is false until set and can become null through setRestDay.
     */
    @Nullable
    private Boolean restDay = false;

    @Nullable
    public final Boolean getCanChangeShift() {
        return canChangeShift;
    }


    @Nullable
    public final CycleInfo getData() {
        return data;
    }

    @Nullable
    public final String getPunchMode() {
        return punchMode;
    }

    @Nullable
    public final Boolean getRestDay() {
        return restDay;
    }

    public final void setCanChangeShift(@Nullable Boolean canChange) {
        canChangeShift = canChange;
    }

    public final void setData(@Nullable CycleInfo cycleInfoVO) {
        data = cycleInfoVO;
    }

    public final void setPunchMode(@Nullable String punchMode) {
        this.punchMode = punchMode;
    }

    public final void setRestDay(@Nullable Boolean isRestDay) {
        restDay = isRestDay;
    }

    @Override
    public int getDataGroupType() {
        return 5;
    }

    @Override
    public int getDataItemType() {
        return 2;
    }

    @Override
    public boolean isRefreshed() {
        return ItemRefreshHelper.isRefreshed(this);
    }
}
