/*
 * Serializable detail for one day: optional scheduling text plus the check-in records, with
 * getters that return the stored objects as they were set.
 */
package com.elsazo.omp.modules.checkin.checkin.modules.statistics.model;

import androidx.compose.runtime.internal.StabilityInferred;

import com.elsazo.omp.modules.checkin.checkin.model.CheckInRecordData;

import java.io.Serializable;
import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * The day-detail payload. signInVos can be null as well as empty, and schedulingInfo is nullable.
 */
@StabilityInferred(parameters = 0)
public final class CheckInDayRecordResponse implements Serializable {
    public static final int $stable = 8;
    @Nullable
    private String schedulingInfo;
    /**
     * The list reference is kept as passed in, so later changes the caller makes to that list are
     * seen by anyone reading this response.
     */
    @Nullable
    private List<CheckInRecordData> signInVos;

    @Nullable
    public final String getSchedulingInfo() {
        return this.schedulingInfo;
    }

    @Nullable
    public final List<CheckInRecordData> getSignInVos() {
        return this.signInVos;
    }

    public final void setSchedulingInfo(@Nullable String schedulingInfo) {
        this.schedulingInfo = schedulingInfo;
    }

    public final void setSignInVos(@Nullable List<CheckInRecordData> signInVos) {
        this.signInVos = signInVos;
    }
}
