/*
 * Holds the values of one check-in as a mutable bean. Each of its nine fields starts as null, or 0
 * for refreshCount, and changes only through its setter. Each getter returns the stored value as
 * it is, with no checks or defaults. Because the class is Serializable, every field it holds is
 * serialized with it.
 */
package com.elsazo.omp.modules.checkin.checkin.model;

import java.io.Serializable;

import annotations.Nullable;

public final class CheckInRequest implements Serializable {

    @Nullable
    private String adCode;
    @Nullable
    private String address;
    @Nullable
    private String device;
    @Nullable
    private String image;
    /**
     * Latitude and longitude are boxed Doubles rather than double, so null can stand for no
     * position; unboxing a null from getLatitude into a double throws NullPointerException.
     */
    @Nullable
    private Double latitude;
    @Nullable
    private Double longitude;
    @Nullable
    private String organizationId;
    @Nullable
    private String punchConfigId;
    /**
     * This is a plain int, so it is never null and reads 0 until setRefreshCount is called; no
     * range is checked, so negative values are kept as given.
     */
    private int refreshCount;

    @Nullable
    public final String getAdCode() {
        return this.adCode;
    }

    @Nullable
    public final String getAddress() {
        return this.address;
    }

    @Nullable
    public final String getDevice() {
        return this.device;
    }

    @Nullable
    public final String getImage() {
        return this.image;
    }

    @Nullable
    public final Double getLatitude() {
        return this.latitude;
    }

    @Nullable
    public final Double getLongitude() {
        return this.longitude;
    }

    @Nullable
    public final String getOrganizationId() {
        return this.organizationId;
    }

    @Nullable
    public final String getPunchConfigId() {
        return this.punchConfigId;
    }

    public final int getRefreshCount() {
        return this.refreshCount;
    }

    public final void setAdCode(@Nullable String adCode) {
        this.adCode = adCode;
    }

    public final void setAddress(@Nullable String address) {
        this.address = address;
    }

    public final void setDevice(@Nullable String device) {
        this.device = device;
    }

    public final void setImage(@Nullable String image) {
        this.image = image;
    }

    public final void setLatitude(@Nullable Double latitude) {
        this.latitude = latitude;
    }

    public final void setLongitude(@Nullable Double longitude) {
        this.longitude = longitude;
    }

    public final void setOrganizationId(@Nullable String organizationId) {
        this.organizationId = organizationId;
    }

    public final void setPunchConfigId(@Nullable String punchConfigId) {
        this.punchConfigId = punchConfigId;
    }

    public final void setRefreshCount(int refreshCount) {
        this.refreshCount = refreshCount;
    }

}
