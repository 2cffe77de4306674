/*
 * Mutable serializable holder for a shift's name, organization id, start and end times and record
 * id; ShiftEditContact.submitShift takes it as a non-null argument.
 */
package com.elsazo.omp.modules.checkin.punchin.fragment.manage.edit.model;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

public final class PunchShiftRequest implements Serializable {
    @Nullable
    private String endTime;
    @Nullable
    private String name;
    @Nullable
    private String organizationId;
    /**
     * Has the same name as the id that ShiftEditContact.deleteShift accepts; this field and all
     * the others start null, and no setter checks its input.
     */
    @Nullable
    private String punchCardConfigRecordId;
    /**
     * Start and end times are plain strings, so this class checks neither their format nor that
     * start comes before end.
     */
    @Nullable
    private String startTime;

    @Nullable
    public final String getEndTime() {
        return this.endTime;
    }

    @Nullable
    public final String getName() {
        return this.name;
    }

    @Nullable
    public final String getOrganizationId() {
        return this.organizationId;
    }

    @Nullable
    public final String getPunchCardConfigRecordId() {
        return this.punchCardConfigRecordId;
    }

    @Nullable
    public final String getStartTime() {
        return this.startTime;
    }

    public final void setEndTime(@Nullable String endTime) {
        this.endTime = endTime;
    }

    public final void setName(@Nullable String name) {
        this.name = name;
    }

    public final void setOrganizationId(@Nullable String organizationId) {
        this.organizationId = organizationId;
    }

    public final void setPunchCardConfigRecordId(@Nullable String punchCardConfigRecordId) {
        this.punchCardConfigRecordId = punchCardConfigRecordId;
    }

    public final void setStartTime(@Nullable String startTime) {
        this.startTime = startTime;
    }
}
