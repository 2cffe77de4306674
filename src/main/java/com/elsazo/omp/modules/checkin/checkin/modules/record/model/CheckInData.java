/*
 * Holds eleven nullable text values for a single check-in record, each with a matching getter and
 * setter and no other logic. This class is the element type of the lists in CheckInCalendarData
 * and CheckInStatsData and the payload of PlanItem, so a field added here appears in all three.
 * Every value stays null until its setter runs.
 */
package com.elsazo.omp.modules.checkin.checkin.modules.record.model;

import json.JsonField;

import java.io.Serializable;

import annotations.Nullable;

public final class CheckInData implements Serializable {

    @Nullable
    private String address;
    @Nullable
    private String applicationId;
    @Nullable
    private String applicationName;
    /**
     * Stored as plain text with no format check; both null and empty strings are accepted.
     */
    @Nullable
    private String jumpUrl;
    @Nullable
    private String regionName;
    @Nullable
    private String shopCode;
    @JsonField(
            name = "isSign"
    )
    @Nullable
    private String sign;
    /**
     * Kept as text, so no date parsing or validation happens here; an empty or malformed time
     * string is stored as given.
     */
    @Nullable
    private String signTime;
    /**
     * status and statusName are separate fields, and nothing here keeps them consistent with each
     * other.
     */
    @Nullable
    private String status;
    @Nullable
    private String statusName;
    @Nullable
    private String type;

    @Nullable
    public final String getAddress() {
        return this.address;
    }

    @Nullable
    public final String getApplicationId() {
        return this.applicationId;
    }

    @Nullable
    public final String getApplicationName() {
        return this.applicationName;
    }

    @Nullable
    public final String getJumpUrl() {
        return this.jumpUrl;
    }

    @Nullable
    public final String getRegionName() {
        return this.regionName;
    }

    @Nullable
    public final String getShopCode() {
        return this.shopCode;
    }

    @Nullable
    public final String getSign() {
        return this.sign;
    }

    @Nullable
    public final String getSignTime() {
        return this.signTime;
    }

    @Nullable
    public final String getStatus() {
        return this.status;
    }

    @Nullable
    public final String getStatusName() {
        return this.statusName;
    }

    @Nullable
    public final String getType() {
        return this.type;
    }

    public final void setAddress(@Nullable String address) {
        this.address = address;
    }

    public final void setApplicationId(@Nullable String applicationId) {
        this.applicationId = applicationId;
    }

    public final void setApplicationName(@Nullable String applicationName) {
        this.applicationName = applicationName;
    }

    public final void setJumpUrl(@Nullable String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public final void setRegionName(@Nullable String regionName) {
        this.regionName = regionName;
    }

    public final void setShopCode(@Nullable String shopCode) {
        this.shopCode = shopCode;
    }

    public final void setSign(@Nullable String sign) {
        this.sign = sign;
    }

    public final void setSignTime(@Nullable String signTime) {
        this.signTime = signTime;
    }

    public final void setStatus(@Nullable String status) {
        this.status = status;
    }

    public final void setStatusName(@Nullable String statusName) {
        this.statusName = statusName;
    }

    public final void setType(@Nullable String type) {
        this.type = type;
    }

}
