/*
 * Serializable request body describing one check-in: an address, a latitude and longitude, a pic
 * value and a type. Every field is a nullable String with a getter and setter and no validation,
 * so callers fill in what they have and unset fields stay null. Coordinates are kept as text
 * rather than numbers, so any parsing or formatting is left to whoever sets or reads them.
 */
package com.elsazo.omp.modules.checkin.checkin.modules.check.model.net;

import androidx.compose.runtime.internal.StabilityInferred;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class CheckInWorkPlanRequest implements Serializable {
    public static final int $stable = 8;

    @Nullable
    private String address;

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
