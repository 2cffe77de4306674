/*
 * Serializable pair of an organization id and an organization name, with plain getters and setters
 * and no validation, so either value may be null or empty when read.
 */
package com.elsazo.omp.modules.checkin.checkin.modules.organization.model;

import androidx.compose.runtime.internal.StabilityInferred;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class OrgCheckInData implements Serializable {
    public static final int $stable = 8;
    /**
     * Both fields start as null and stay null until set; nothing ties the id to the name, so they
     * can be set separately and disagree.
     */
    @Nullable
    private String organizationId;
    @Nullable
    private String organizationName;

    @Nullable
    public final String getOrganizationId() {
        return organizationId;
    }

    @Nullable
    public final String getOrganizationName() {
        return organizationName;
    }

    public final void setOrganizationId(@Nullable String organizationId) {
        this.organizationId = organizationId;
    }

    public final void setOrganizationName(@Nullable String organizationName) {
        this.organizationName = organizationName;
    }
}
