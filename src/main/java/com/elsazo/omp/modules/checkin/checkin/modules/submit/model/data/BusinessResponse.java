/*
 * Serializable holder of twelve nullable String fields, read and written through plain getters and
 * setters with no parsing, validation or defaults. PlanItem keeps one of these per row. Values
 * that look numeric or temporal, such as coordinates, distance and creation time, stay as text, so
 * any arithmetic or comparison has to parse them first.
 */
package com.elsazo.omp.modules.checkin.checkin.modules.submit.model.data;

import androidx.compose.runtime.internal.StabilityInferred;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class BusinessResponse implements Serializable {
    public static final int $stable = 8;
    /**
     * Kept as the raw string it was set with, and no format is enforced.
     */
    @Nullable
    private String createTime;
    @Nullable
    private String distance;
    /**
     * This jumpUrl is independent of the one on PlanTopItem, and setting one does not update the
     * other.
     */
    @Nullable
    private String jumpUrl;
    /**
     * Latitude and longitude are separate strings. Nothing checks that both are set together or
     * that either holds a number.
     */
    @Nullable
    private String latitude;
    @Nullable
    private String longitude;
    @Nullable
    private String regionName;
    @Nullable
    private String shopAddress;
    @Nullable
    private String shopCode;
    @Nullable
    private String shopId;
    /**
     * signInType and signInTypeDesc are set separately, so nothing keeps the description in step
     * with the type.
     */
    @Nullable
    private String signInType;
    @Nullable
    private String signInTypeDesc;
    @Nullable
    private String travelPlanId;

    @Nullable
    public final String getCreateTime() {
        return this.createTime;
    }

    @Nullable
    public final String getDistance() {
        return this.distance;
    }

    @Nullable
    public final String getJumpUrl() {
        return this.jumpUrl;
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
    public final String getRegionName() {
        return this.regionName;
    }

    @Nullable
    public final String getShopAddress() {
        return this.shopAddress;
    }

    @Nullable
    public final String getShopCode() {
        return this.shopCode;
    }

    @Nullable
    public final String getShopId() {
        return this.shopId;
    }

    @Nullable
    public final String getSignInType() {
        return this.signInType;
    }

    @Nullable
    public final String getSignInTypeDesc() {
        return this.signInTypeDesc;
    }

    @Nullable
    public final String getTravelPlanId() {
        return this.travelPlanId;
    }

    public final void setCreateTime(@Nullable String createTime) {
        this.createTime = createTime;
    }

    public final void setDistance(@Nullable String distance) {
        this.distance = distance;
    }

    public final void setJumpUrl(@Nullable String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public final void setLatitude(@Nullable String latitude) {
        this.latitude = latitude;
    }

    public final void setLongitude(@Nullable String longitude) {
        this.longitude = longitude;
    }

    public final void setRegionName(@Nullable String regionName) {
        this.regionName = regionName;
    }

    public final void setShopAddress(@Nullable String shopAddress) {
        this.shopAddress = shopAddress;
    }

    public final void setShopCode(@Nullable String shopCode) {
        this.shopCode = shopCode;
    }

    public final void setShopId(@Nullable String shopId) {
        this.shopId = shopId;
    }

    public final void setSignInType(@Nullable String signInType) {
        this.signInType = signInType;
    }

    public final void setSignInTypeDesc(@Nullable String signInTypeDesc) {
        this.signInTypeDesc = signInTypeDesc;
    }

    public final void setTravelPlanId(@Nullable String travelPlanId) {
        this.travelPlanId = travelPlanId;
    }
}
