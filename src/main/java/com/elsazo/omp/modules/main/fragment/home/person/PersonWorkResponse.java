/*
 * Serializable holder for one employee's work summary: identity, job and organisation-path
 * strings, a jump URL and a list of named counts. Every field is nullable and starts null. The
 * getters and setters read and replace fields with no checks or conversion, so consumers must
 * handle absent values themselves.
 */
package com.elsazo.omp.modules.main.fragment.home.person;

import androidx.compose.runtime.internal.StabilityInferred;

import java.io.Serializable;
import java.util.List;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class PersonWorkResponse implements Serializable {
    public static final int $stable = 8;

    @Nullable
    private String employeeId;

    @Nullable
    private String employeeName;

    @Nullable
    private String jobName;

    @Nullable
    private String jumpUrl;

    @Nullable
    private String organizationPathLevel;

    @Nullable
    private String organizationPathName;

    /**
     * Each JobData pairs a type name with its count. The list may be null as well as empty, and
     * setStatics stores the given list reference rather than building a new list.
     */
    @Nullable
    private List<JobData> statics;

    /**
     * It also implements Serializable, so a response that holds these can be serialized with them,
     * provided the list implementation is itself serializable.
     */
    @StabilityInferred(parameters = 0)
    public static final class JobData implements Serializable {
        public static final int $stable = 8;
        /**
         * The count is kept as text rather than a number, so any parsing or numeric formatting
         * falls to whoever reads it.
         */
        @Nullable
        private String count;
        @Nullable
        private String typeName;

        @Nullable
        public final String getCount() {
            return this.count;
        }

        @Nullable
        public final String getTypeName() {
            return this.typeName;
        }

        public final void setCount(@Nullable String count) {
            this.count = count;
        }

        public final void setTypeName(@Nullable String typeName) {
            this.typeName = typeName;
        }
    }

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
    public final String getJumpUrl() {
        return this.jumpUrl;
    }

    @Nullable
    public final String getOrganizationPathLevel() {
        return this.organizationPathLevel;
    }

    @Nullable
    public final String getOrganizationPathName() {
        return this.organizationPathName;
    }

    @Nullable
    public final List<JobData> getStatics() {
        return this.statics;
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

    public final void setJumpUrl(@Nullable String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public final void setOrganizationPathLevel(@Nullable String organizationPathLevel) {
        this.organizationPathLevel = organizationPathLevel;
    }

    public final void setOrganizationPathName(@Nullable String organizationPathName) {
        this.organizationPathName = organizationPathName;
    }

    public final void setStatics(@Nullable List<JobData> statics) {
        this.statics = statics;
    }
}
