/*
 * Employee and shop context for punching in, mapped from JSON with fastjson. It holds the
 * employee's details, the organization, its coordinates, the allowed punch distance and the
 * current punch date. It also holds flags for face data, boss, shop manager, changing organization
 * and an existing punch. Every value, flags and numbers included, is nullable text, so callers
 * must parse or compare strings. Three fields take JSON keys that differ from their field names
 * through @JSONField.
 */
package com.elsazo.omp.modules.checkincompose.model;

import androidx.compose.runtime.internal.StabilityInferred;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class PunchCardShopInfoDto implements Serializable {
    public static final int $stable = 8;

    /**
     * Filled from the JSON key isAddFace, not addFace. The annotation's name decides the key, so
     * editing it changes which key is read.
     */
    @JSONField(name = "isAddFace")
    @Nullable
    private String addFace;

    /**
     * Read from the JSON key isBoss, while the field name drops the is prefix.
     */
    @JSONField(name = "isBoss")
    @Nullable
    private String boss;

    /**
     * Like the other flags, this is a string rather than a boolean, so readers must treat null
     * explicitly.
     */
    @Nullable
    private String canChangeOrg;

    @Nullable
    private String currentPunchDate;

    @Nullable
    private String employeeId;

    @Nullable
    private String employeeName;

    /**
     * A flag stored as a string, not a boolean. This class does not fix the accepted values, so
     * checks must compare text.
     */
    @Nullable
    private String hasPunch;

    @Nullable
    private String jobName;

    /**
     * Coordinates are text, so they must be parsed with something like Double.parseDouble before
     * any distance work. That call throws NumberFormatException on malformed text and
     * NullPointerException on null.
     */
    @Nullable
    private String latitude;

    @Nullable
    private String longitude;

    @Nullable
    private String mobilePhone;

    @Nullable
    private String organizationId;

    @Nullable
    private String organizationName;

    @Nullable
    private String otherUnFinishPunchCardShopName;

    /**
     * A distance limit kept as text with no unit field, so the unit is not stated here. It must be
     * parsed before any comparison.
     */
    @Nullable
    private String punchCardEffectiveDistance;

    /**
     * Mapped from isShopManager, following the same pattern as isAddFace and isBoss.
     */
    @JSONField(name = "isShopManager")
    @Nullable
    private String shopManager;

    @Nullable
    public final String getAddFace() {
        return this.addFace;
    }

    @Nullable
    public final String getBoss() {
        return this.boss;
    }

    @Nullable
    public final String getCanChangeOrg() {
        return this.canChangeOrg;
    }

    @Nullable
    public final String getCurrentPunchDate() {
        return this.currentPunchDate;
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
    public final String getHasPunch() {
        return this.hasPunch;
    }

    @Nullable
    public final String getJobName() {
        return this.jobName;
    }

    @Nullable
    public final String getLatitude() {
        return this.latitude;
    }

    @Nullable
    public final String getLongitude() {
        return this.longitude;
    }

    @Nullable
    public final String getMobilePhone() {
        return this.mobilePhone;
    }

    @Nullable
    public final String getOrganizationId() {
        return this.organizationId;
    }

    @Nullable
    public final String getOrganizationName() {
        return this.organizationName;
    }

    @Nullable
    public final String getOtherUnFinishPunchCardShopName() {
        return this.otherUnFinishPunchCardShopName;
    }

    @Nullable
    public final String getPunchCardEffectiveDistance() {
        return this.punchCardEffectiveDistance;
    }

    @Nullable
    public final String getShopManager() {
        return this.shopManager;
    }

    public final void setAddFace(@Nullable String addFace) {
        this.addFace = addFace;
    }

    public final void setBoss(@Nullable String boss) {
        this.boss = boss;
    }

    public final void setCanChangeOrg(@Nullable String canChangeOrg) {
        this.canChangeOrg = canChangeOrg;
    }

    public final void setCurrentPunchDate(@Nullable String currentPunchDate) {
        this.currentPunchDate = currentPunchDate;
    }

    public final void setEmployeeId(@Nullable String employeeId) {
        this.employeeId = employeeId;
    }

    public final void setEmployeeName(@Nullable String employeeName) {
        this.employeeName = employeeName;
    }

    public final void setHasPunch(@Nullable String hasPunch) {
        this.hasPunch = hasPunch;
    }

    public final void setJobName(@Nullable String jobName) {
        this.jobName = jobName;
    }

    public final void setLatitude(@Nullable String latitude) {
        this.latitude = latitude;
    }

    public final void setLongitude(@Nullable String longitude) {
        this.longitude = longitude;
    }

    public final void setMobilePhone(@Nullable String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public final void setOrganizationId(@Nullable String organizationId) {
        this.organizationId = organizationId;
    }

    public final void setOrganizationName(@Nullable String organizationName) {
        this.organizationName = organizationName;
    }

    public final void setOtherUnFinishPunchCardShopName(@Nullable String otherUnFinishPunchCardShopName) {
        this.otherUnFinishPunchCardShopName = otherUnFinishPunchCardShopName;
    }

    public final void setPunchCardEffectiveDistance(@Nullable String punchCardEffectiveDistance) {
        this.punchCardEffectiveDistance = punchCardEffectiveDistance;
    }

    public final void setShopManager(@Nullable String shopManager) {
        this.shopManager = shopManager;
    }
}
