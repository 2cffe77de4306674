/*
 * List item carrying an optional count and enabled flag, a punch request and a punch info
 * response, each replaced through plain setters. It shares group type 5 with PunchShiftItem, so
 * its item type 5 is what tells the two apart. Its refresh state comes from ItemRefreshHelper.
 */
package com.elsazo.omp.modules.checkin.punchin.fragment.punch.model.item;

import androidx.compose.runtime.internal.StabilityInferred;

import com.elsazo.omp.base.adapter.base.IItem;
import com.elsazo.omp.base.adapter.base.ItemRefreshHelper;
import com.elsazo.omp.modules.checkin.punchin.fragment.punch.model.PunchInfoResponseNew;
import com.elsazo.omp.modules.checkin.punchin.fragment.punch.model.PunchRequestNew;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class PunchInLocationItem implements IItem {
    public static final int $stable = 8;
    /**
     * The count is boxed and nullable, so an unset count reads back as null; unboxing it to int
     * without a check throws NullPointerException.
     */
    @Nullable
    private Integer count;
    /**
     * null means unset and is different from false; Boolean.TRUE.equals(getEnable()) treats both
     * as not enabled.
     */
    @Nullable
    private Boolean enable;
    @Nullable
    private PunchRequestNew data;
    @Nullable
    private PunchInfoResponseNew punchInfoResponse;


    @Nullable
    public final Integer getCount() {
        return count;
    }

    @Nullable
    public final PunchRequestNew getData() {
        return data;
    }

    @Nullable
    public final Boolean getEnable() {
        return enable;
    }

    @Nullable
    public final PunchInfoResponseNew getPunchInfoResponse() {
        return punchInfoResponse;
    }

    public final void setCount(@Nullable Integer count) {
        this.count = count;
    }

    public final void setData(@Nullable PunchRequestNew punchRequestNew) {
        data = punchRequestNew;
    }

    public final void setEnable(@Nullable Boolean enabled) {
        enable = enabled;
    }

    public final void setPunchInfoResponse(@Nullable PunchInfoResponseNew punchInfoResponseNew) {
        punchInfoResponse = punchInfoResponseNew;
    }


    @Override
    public int getDataGroupType() {
        return 5;
    }

    /**
     * This differs from PunchShiftItem's 2 and from the 15 that EmptyPunchListDelegate matches, so
     * that delegate never claims this item.
     */
    @Override
    public int getDataItemType() {
        return 5;
    }

    @Override
    public boolean isRefreshed() {
        return ItemRefreshHelper.isRefreshed(this);
    }
}
