/*
 * Base of an employee hierarchy: id, name and job name, all nullable strings.
 * AttendanceEmployeeRecord extends it with shift details, and AttendanceEmployeeMonthStat extends
 * that in turn; both inherit Serializable from here.
 */
package com.elsazo.omp.modules.checkin.punchin.fragment.statistics.model;

import androidx.compose.runtime.internal.StabilityInferred;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public class AttendanceEmployeeBrief implements Serializable {

    public static final int $stable = 8;
    @Nullable
    private String employeeId;

    @Nullable
    private String employeeName;

    @Nullable
    private String jobName;

    /**
     * Getters and setters are final, so subclasses can add fields but cannot change how these are
     * read or written.
     */
    @Nullable
    public final String getEmployeeId() {
        return employeeId;
    }

    @Nullable
    public final String getEmployeeName() {
        return employeeName;
    }

    @Nullable
    public final String getJobName() {
        return jobName;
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
}
