/*
 * Serializable request holding a shop id, a time range, the logged-in employee's id and a full
 * value, all nullable strings.
 */
package com.elsazo.omp.modules.checkin.punchin.fragment.statistics.model;

import androidx.compose.runtime.internal.StabilityInferred;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class AttendanceRecordRequest implements Serializable {

    public static final int $stable = 8;

    @Nullable
    private String endTime;

    /**
     * full is a String, not a boolean, so null, empty and any text are all possible values; this
     * class gives none of them a meaning.
     */
    @Nullable
    private String full;

    @Nullable
    private String loginEmployeeId;

    @Nullable
    private String shopId;

    /**
     * Start and end time are plain strings and are neither parsed nor checked here.
     */
    @Nullable
    private String startTime;

    @Nullable
    public final String getEndTime() {
        return endTime;
    }

    @Nullable
    public final String getFull() {
        return full;
    }

    @Nullable
    public final String getLoginEmployeeId() {
        return loginEmployeeId;
    }

    @Nullable
    public final String getShopId() {
        return shopId;
    }

    @Nullable
    public final String getStartTime() {
        return startTime;
    }

    public final void setEndTime(@Nullable String endTime) {
        this.endTime = endTime;
    }

    public final void setFull(@Nullable String full) {
        this.full = full;
    }

    public final void setLoginEmployeeId(@Nullable String loginEmployeeId) {
        this.loginEmployeeId = loginEmployeeId;
    }

    public final void setShopId(@Nullable String shopId) {
        this.shopId = shopId;
    }

    public final void setStartTime(@Nullable String startTime) {
        this.startTime = startTime;
    }
}
