/*
 * Holds the six string fields of a shift request: name, type, start and end times, an organization
 * id and a punch card configuration id. Each field is null until its setter runs, and setters
 * store the value as given. A partly filled request is therefore possible, so any check for
 * required fields must happen in the code that fills it.
 */
package com.elsazo.omp.modules.checkin.punchin.model;

import java.io.Serializable;

import sm.e_2;

public final class PunchShiftRequest implements Serializable {
    @e_2
    private String endTime;
    @e_2
    private String name;
    @e_2
    private String organizationId;
    /**
     * Kept apart from organizationId. The class does not tie the two together, so a caller can
     * pair any config id with any organization.
     */
    @e_2
    private String punchCardConfigId;
    @e_2
    private String startTime;
    /**
     * A free-form string. No set of allowed values is enforced here.
     */
    @e_2
    private String type;

    @e_2
    public final String getEndTime() {
        return this.endTime;
    }

    @e_2
    public final String getName() {
        return this.name;
    }

    @e_2
    public final String getOrganizationId() {
        return this.organizationId;
    }

    @e_2
    public final String getPunchCardConfigId() {
        return this.punchCardConfigId;
    }

    @e_2
    public final String getStartTime() {
        return this.startTime;
    }

    @e_2
    public final String getType() {
        return this.type;
    }

    public final void setEndTime(@e_2 String endTime) {
        this.endTime = endTime;
    }

    public final void setName(@e_2 String name) {
        this.name = name;
    }

    public final void setOrganizationId(@e_2 String organizationId) {
        this.organizationId = organizationId;
    }

    public final void setPunchCardConfigId(@e_2 String punchCardConfigId) {
        this.punchCardConfigId = punchCardConfigId;
    }

    public final void setStartTime(@e_2 String startTime) {
        this.startTime = startTime;
    }

    public final void setType(@e_2 String type) {
        this.type = type;
    }
}
