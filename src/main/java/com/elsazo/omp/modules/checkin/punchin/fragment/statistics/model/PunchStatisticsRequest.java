/*
 * Groups an organization id with a start time and an end time as the three string inputs of a
 * statistics query. Each is set through its own setter and stays null until then.
 */
package com.elsazo.omp.modules.checkin.punchin.fragment.statistics.model;

import java.io.Serializable;

import sm.e_2;

public final class PunchStatisticsRequest implements Serializable {
    /**
     * Both times are plain strings with no format or ordering check here. The format, and keeping
     * the start before the end, are left to whoever fills the object.
     */
    @e_2
    private String endTime;
    @e_2
    private String organizationId;
    @e_2
    private String startTime;

    @e_2
    public final String getEndTime() {
        return this.endTime;
    }

    @e_2
    public final String getOrganizationId() {
        return this.organizationId;
    }

    @e_2
    public final String getStartTime() {
        return this.startTime;
    }

    public final void setEndTime(@e_2 String endTime) {
        this.endTime = endTime;
    }

    public final void setOrganizationId(@e_2 String organizationId) {
        this.organizationId = organizationId;
    }

    public final void setStartTime(@e_2 String startTime) {
        this.startTime = startTime;
    }
}
