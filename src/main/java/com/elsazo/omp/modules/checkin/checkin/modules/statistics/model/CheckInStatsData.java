/*
 * Groups an employee id and name, a job name and an organization name with a list of CheckInData
 * records held in employeeSignWorkPlans. All five fields are nullable and change only through
 * their setters. CheckedItem and UnCheckedItem both wrap an instance of this class.
 */
package com.elsazo.omp.modules.checkin.checkin.modules.statistics.model;

import com.elsazo.omp.modules.checkin.checkin.modules.record.model.CheckInData;

import java.io.Serializable;
import java.util.List;

import annotations.Nullable;

/**
 * 打卡记录实体类
 */
public final class CheckInStatsData implements Serializable {
    @Nullable
    private String employeeId;

    @Nullable
    private String employeeName;

    /**
     * The list is stored and returned by reference, with no copy, so a caller that adds to the
     * list from getEmployeeSignWorkPlans changes this object; the list may be null or empty.
     */
    @Nullable
    private List<CheckInData> employeeSignWorkPlans;

    @Nullable
    private String jobName;

    @Nullable
    private String organizationName;

    @Nullable
    public final String getEmployeeId() {
        return this.employeeId;
    }

    @Nullable
    public final String getEmployeeName() {
        return this.employeeName;
    }

    @Nullable
    public final List<CheckInData> getEmployeeSignWorkPlans() {
        return this.employeeSignWorkPlans;
    }

    @Nullable
    public final String getJobName() {
        return this.jobName;
    }

    @Nullable
    public final String getOrganizationName() {
        return this.organizationName;
    }

    public final void setEmployeeId(@Nullable String employeeId) {
        this.employeeId = employeeId;
    }

    public final void setEmployeeName(@Nullable String employeeName) {
        this.employeeName = employeeName;
    }

    /**
     * Accepts null, which getEmployeeSignWorkPlans then returns as is, so readers must check for
     * null before iterating.
     */
    public final void setEmployeeSignWorkPlans(@Nullable List<CheckInData> employeeSignWorkPlans) {
        this.employeeSignWorkPlans = employeeSignWorkPlans;
    }

    public final void setJobName(@Nullable String jobName) {
        this.jobName = jobName;
    }

    public final void setOrganizationName(@Nullable String organizationName) {
        this.organizationName = organizationName;
    }

}
