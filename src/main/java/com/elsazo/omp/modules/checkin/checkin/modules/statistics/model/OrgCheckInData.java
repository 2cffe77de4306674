/*
 * Pairs a nullable organization id with a nullable organization name, each set and read through
 * its own accessor with no checks, so the two can be set independently and may disagree.
 */
package com.elsazo.omp.modules.checkin.checkin.modules.statistics.model;

import java.io.Serializable;

import annotations.Nullable;

public final class OrgCheckInData implements Serializable {

    @Nullable
    private String organizationId;
    @Nullable
    private String organizationName;

    @Nullable
    public final String getOrganizationId() {
        return this.organizationId;
    }

    @Nullable
    public final String getOrganizationName() {
        return this.organizationName;
    }

    public final void setOrganizationId(@Nullable String organizationId) {
        this.organizationId = organizationId;
    }

    public final void setOrganizationName(@Nullable String organizationName) {
        this.organizationName = organizationName;
    }

}
