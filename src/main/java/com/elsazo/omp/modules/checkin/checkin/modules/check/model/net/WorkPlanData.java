/*
 * Serializable holder for one work-plan entry: an address, a check value, a shop code, a status
 * description and a tag. All five fields are nullable Strings with plain getters and setters, so
 * the class adds no defaults, checks or conversions, and any field may be null when read. Because
 * every field is a String, default Java serialization covers the whole object.
 */
package com.elsazo.omp.modules.checkin.checkin.modules.check.model.net;

import androidx.compose.runtime.internal.StabilityInferred;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class WorkPlanData implements Serializable {
    public static final int $stable = 8;

    @Nullable
    private String address;

    @Nullable
    private String check;

    @Nullable
    private String shopCode;

    @Nullable
    private String statusDes;

    /**
     * Free text as far as this class goes, since nothing here constrains its values.
     */
    @Nullable
    private String tag;

    @Nullable
    public final String getAddress() {
        return this.address;
    }

    @Nullable
    public final String getCheck() {
        return this.check;
    }

    @Nullable
    public final String getShopCode() {
        return this.shopCode;
    }

    @Nullable
    public final String getStatusDes() {
        return this.statusDes;
    }

    @Nullable
    public final String getTag() {
        return this.tag;
    }

    public final void setAddress(@Nullable String address) {
        this.address = address;
    }

    public final void setCheck(@Nullable String check) {
        this.check = check;
    }

    public final void setShopCode(@Nullable String shopCode) {
        this.shopCode = shopCode;
    }

    public final void setStatusDes(@Nullable String statusDes) {
        this.statusDes = statusDes;
    }

    public final void setTag(@Nullable String tag) {
        this.tag = tag;
    }
}
