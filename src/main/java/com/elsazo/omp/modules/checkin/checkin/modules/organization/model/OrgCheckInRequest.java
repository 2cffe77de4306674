/*
 * Serializable query that holds an organization id, a sign status and a start and an end time, all
 * as nullable strings. Setters store values as given, so any format check on the times, or check
 * of their order, is left to whoever builds or reads the request.
 */
package com.elsazo.omp.modules.checkin.checkin.modules.organization.model;

import androidx.compose.runtime.internal.StabilityInferred;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class OrgCheckInRequest implements Serializable {
    public static final int $stable = 8;
    @Nullable
    private String endTime;
    @Nullable
    private String organizationId;
    /**
     * Sign status is free text with no allowed set enforced here; any value, including null, is
     * accepted.
     */
    @Nullable
    private String signStatus;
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
    public final String getSignStatus() {
        return this.signStatus;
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

    public final void setSignStatus(@Nullable String signStatus) {
        this.signStatus = signStatus;
    }

    public final void setStartTime(@Nullable String startTime) {
        this.startTime = startTime;
    }
}
