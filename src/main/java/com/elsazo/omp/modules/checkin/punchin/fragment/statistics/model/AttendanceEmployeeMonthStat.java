/*
 * Employee record that adds an avatar URL and a count of record details to the inherited id, name,
 * job and shift list.
 */
package com.elsazo.omp.modules.checkin.punchin.fragment.statistics.model;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class AttendanceEmployeeMonthStat extends AttendanceEmployeeRecord {

    public static final int $stable = 8;
    @Nullable
    private String avatarUrl;

    /**
     * The count is a primitive int, so an unset count reads as 0, the same as a real count of
     * zero.
     */
    private int recordDetailVoListCount;

    @Nullable
    public final String getAvatarUrl() {
        return avatarUrl;
    }

    public final int getRecordDetailVoListCount() {
        return recordDetailVoListCount;
    }

    public final void setAvatarUrl(@Nullable String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public final void setRecordDetailVoListCount(int recordDetailVoListCount) {
        this.recordDetailVoListCount = recordDetailVoListCount;
    }
}
