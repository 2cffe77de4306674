/*
 * Holds five nullable text values, each read and written through a plain getter and setter with no
 * checks. Unlike CheckInRequest, it keeps latitude and longitude as Strings, so callers holding
 * numeric coordinates must turn them into text before setting them.
 */
package com.elsazo.omp.modules.checkin.checkin.modules.home.model.net;

import java.io.Serializable;

import annotations.Nullable;

public final class CheckInWorkPlanRequest implements Serializable {

    @Nullable
    private String address;
    /**
     * Stored as text with no format or range check, so an empty string or a non-numeric value is
     * kept as given.
     */
    @Nullable
    private String latitude;
    @Nullable
    private String longitude;
    @Nullable
    private String pic;
    @Nullable
    private String type;

    @Nullable
    public final String getAddress() {
        return this.address;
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
    public final String getPic() {
        return this.pic;
    }

    @Nullable
    public final String getType() {
        return this.type;
    }

    public final void setAddress(@Nullable String address) {
        this.address = address;
    }

    public final void setLatitude(@Nullable String latitude) {
        this.latitude = latitude;
    }

    public final void setLongitude(@Nullable String longitude) {
        this.longitude = longitude;
    }

    public final void setPic(@Nullable String pic) {
        this.pic = pic;
    }

    public final void setType(@Nullable String type) {
        this.type = type;
    }

}
