/*
 * Mutable, serializable request carrying an organization id and a start and end time as nullable
 * text. Nothing checks that start comes before end, or that any value is set.
 */
package com.elsazo.omp.modules.checkin.punchin.record.fragment.report.model;

import androidx.compose.runtime.internal.StabilityInferred;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public class PunchTimeRequest implements Serializable {
    public static final int $stable = 8;

    @Nullable
    private String endTime;

    @Nullable
    private String organizationId;

    @Nullable
    private String startTime;

    @Nullable
    public final String getEndTime() {
        return this.endTime;
    }

    @Nullable
    public final String getOrganizationId() {
        return this.organizationId;
    }

    @Nullable
    public final String getStartTime() {
        return this.startTime;
    }

    public final void setEndTime(@Nullable String endTime) {
        this.endTime = endTime;
    }

    public final void setOrganizationId(@Nullable String organizationId) {
        this.organizationId = organizationId;
    }

    public final void setStartTime(@Nullable String startTime) {
        this.startTime = startTime;
    }
}
