/*
 * Holds four nullable text values: an organization id, a sign status, a start time and an end
 * time. Each is set and read through a plain accessor pair with no checks.
 */
package com.elsazo.omp.modules.checkin.checkin.modules.statistics.model;

import java.io.Serializable;

import annotations.Nullable;

public final class OrgCheckInRequest implements Serializable {

    /**
     * endTime and startTime are Strings, so nothing here parses them or checks that the start
     * comes before the end.
     */
    @Nullable
    private String endTime;
    @Nullable
    private String organizationId;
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
