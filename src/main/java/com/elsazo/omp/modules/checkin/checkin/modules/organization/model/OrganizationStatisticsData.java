/*
 * Serializable per-employee row that carries the employee id and name, the job and organization
 * names, and a list of check-in records. Every field is nullable and starts as null. The getters
 * return the stored references, so the list passed to setSignInVos is the same object later read
 * back, and edits made through either side are shared.
 */
package com.elsazo.omp.modules.checkin.checkin.modules.organization.model;

import androidx.compose.runtime.internal.StabilityInferred;

import com.elsazo.omp.modules.checkin.checkin.model.CheckInRecordData;

import java.io.Serializable;
import java.util.List;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class OrganizationStatisticsData implements Serializable {
    public static final int $stable = 8;
    /**
     * The employee id is not checked for presence, so a row can exist with only a name or only
     * records.
     */
    @Nullable
    private String employeeId;
    @Nullable
    private String employeeName;
    @Nullable
    private String jobName;
    @Nullable
    private String organizationName;
    /**
     * Can be null as well as empty; readers must handle both, since nothing here replaces null
     * with an empty list.
     */
    @Nullable
    private List<CheckInRecordData> signInVos;

    @Nullable
    public final String getEmployeeId() {
        return this.employeeId;
    }

    @Nullable
    public final String getEmployeeName() {
        return this.employeeName;
    }

    @Nullable
    public final String getJobName() {
        return this.jobName;
    }

    @Nullable
    public final String getOrganizationName() {
        return this.organizationName;
    }

    @Nullable
    public final List<CheckInRecordData> getSignInVos() {
        return this.signInVos;
    }

    public final void setEmployeeId(@Nullable String employeeId) {
        this.employeeId = employeeId;
    }

    public final void setEmployeeName(@Nullable String employeeName) {
        this.employeeName = employeeName;
    }

    public final void setJobName(@Nullable String jobName) {
        this.jobName = jobName;
    }

    public final void setOrganizationName(@Nullable String organizationName) {
        this.organizationName = organizationName;
    }

    public final void setSignInVos(@Nullable List<CheckInRecordData> signInVos) {
        this.signInVos = signInVos;
    }
}
