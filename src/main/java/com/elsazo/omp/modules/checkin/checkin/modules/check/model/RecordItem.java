/*
 * List model for a row of check-in records, together with a scheduling text and a visibility flag.
 * Group type 5 places it with the location and plan-count items, while item type 7 sets it apart.
 * Refresh state comes from ItemRefreshHelper, and every field is a plain property that callers set
 * after construction.
 */
package com.elsazo.omp.modules.checkin.checkin.modules.check.model;

import androidx.compose.runtime.internal.StabilityInferred;

import com.elsazo.omp.base.adapter.base.IItem;
import com.elsazo.omp.base.adapter.base.ItemRefreshHelper;
import com.elsazo.omp.modules.checkin.checkin.model.CheckInRecordData;

import java.util.List;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class RecordItem implements IItem {
    public static final int $stable = 8;

    /**
     * The setter stores the list as given, so later changes made through the caller's reference
     * show up here. Null is allowed.
     */
    @Nullable
    private List<CheckInRecordData> recordsList;

    @Nullable
    private String schedulingInfo;

    private boolean show;

    @Nullable
    public final List<CheckInRecordData> getRecordsList() {
        return this.recordsList;
    }

    @Nullable
    public final String getSchedulingInfo() {
        return this.schedulingInfo;
    }

    public final boolean getShow() {
        return this.show;
    }

    @Override
    public boolean isRefreshed() {
        return ItemRefreshHelper.isRefreshed(this);
    }

    public final void setRecordsList(@Nullable List<CheckInRecordData> recordsList) {
        this.recordsList = recordsList;
    }

    public final void setSchedulingInfo(@Nullable String schedulingInfo) {
        this.schedulingInfo = schedulingInfo;
    }

    public final void setShow(boolean show) {
        this.show = show;
    }

    @Override
    public int getDataGroupType() {
        return 5;
    }

    @Override
    public int getDataItemType() {
        return 7;
    }
}
