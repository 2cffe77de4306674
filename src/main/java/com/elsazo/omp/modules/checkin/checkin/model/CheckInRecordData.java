/*
 * Serializable, mutable record of one check-in entry, in which every field is a nullable String
 * except an optional nested business record. Fields start null and are filled only through
 * setters, for example by fastjson when parsing JSON. Unlike ViewConfig and Size, it defines no
 * equals or hashCode, so two records compare by identity.
 */
package com.elsazo.omp.modules.checkin.checkin.model;

import androidx.compose.runtime.internal.StabilityInferred;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(
        parameters = 0
)
public final class CheckInRecordData implements Serializable {
    public static final int $stable = 8;
    @Nullable
    private String travelSignInId;
    /**
     * Kept apart from createTime; nothing here derives one from the other, so each must be set on
     * its own.
     */
    @Nullable
    private String createTimeHourAndMinute;
    /**
     * signInTypeDesc and typeDesc are independent descriptions; neither is filled from the other.
     */
    @Nullable
    private String signInTypeDesc;
    @Nullable
    private String typeDesc;
    @Nullable
    private String address;
    @Nullable
    private String createTime;
    /**
     * Coordinates are stored as text, so callers must parse them before any arithmetic; null means
     * unset.
     */
    @Nullable
    private String latitude;
    @Nullable
    private String longitude;
    @Nullable
    private String device;
    @Nullable
    private String pic;
    @Nullable
    private String cause;
    /**
     * Bound to the JSON key signInBusinessVo rather than the field name, so fastjson fills it only
     * when the payload uses that key.
     */
    @JSONField(
            name = "signInBusinessVo"
    )
    @Nullable
    private BusinessData businessData;

    @Nullable
    public final String getTravelSignInId() {
        return this.travelSignInId;
    }

    /**
     * Setters here accept null and do no validation or trimming; the value is stored as given.
     */
    public final void setTravelSignInId(@Nullable String travelSignInId) {
        this.travelSignInId = travelSignInId;
    }

    @Nullable
    public final String getCreateTimeHourAndMinute() {
        return this.createTimeHourAndMinute;
    }

    public final void setCreateTimeHourAndMinute(@Nullable String createTimeHourAndMinute) {
        this.createTimeHourAndMinute = createTimeHourAndMinute;
    }

    @Nullable
    public final String getSignInTypeDesc() {
        return this.signInTypeDesc;
    }

    public final void setSignInTypeDesc(@Nullable String signInTypeDesc) {
        this.signInTypeDesc = signInTypeDesc;
    }

    @Nullable
    public final String getTypeDesc() {
        return this.typeDesc;
    }

    public final void setTypeDesc(@Nullable String typeDesc) {
        this.typeDesc = typeDesc;
    }

    @Nullable
    public final String getAddress() {
        return this.address;
    }

    public final void setAddress(@Nullable String address) {
        this.address = address;
    }

    @Nullable
    public final String getCreateTime() {
        return this.createTime;
    }

    public final void setCreateTime(@Nullable String createTime) {
        this.createTime = createTime;
    }

    @Nullable
    public final String getLatitude() {
        return this.latitude;
    }

    public final void setLatitude(@Nullable String latitude) {
        this.latitude = latitude;
    }

    @Nullable
    public final String getLongitude() {
        return this.longitude;
    }

    public final void setLongitude(@Nullable String longitude) {
        this.longitude = longitude;
    }

    @Nullable
    public final String getDevice() {
        return this.device;
    }

    public final void setDevice(@Nullable String device) {
        this.device = device;
    }

    @Nullable
    public final String getPic() {
        return this.pic;
    }

    public final void setPic(@Nullable String pic) {
        this.pic = pic;
    }

    @Nullable
    public final String getCause() {
        return this.cause;
    }

    public final void setCause(@Nullable String cause) {
        this.cause = cause;
    }

    /**
     * Returns null whenever the payload held no nested business object.
     */
    @Nullable
    public final BusinessData getBusinessData() {
        return this.businessData;
    }

    public final void setBusinessData(@Nullable BusinessData businessData) {
        this.businessData = businessData;
    }

    @NotNull
    public String toString() {
        // Unset fields print as null. businessData is printed through its own toString, which
        // BusinessData does not override, so it shows the class name and hash code instead of its
        // fields.
        return "CheckInRecordData(travelSignInId=" + this.travelSignInId + ", createTimeHourAndMinute=" + this.createTimeHourAndMinute + ", signInTypeDesc=" + this.signInTypeDesc + ", typeDesc=" + this.typeDesc + ", address=" + this.address + ", createTime=" + this.createTime + ", latitude=" + this.latitude + ", longitude=" + this.longitude + ", device=" + this.device + ", pic=" + this.pic + ", cause=" + this.cause + ", businessData=" + this.businessData + ")";
    }

    /**
     * Nested serializable record of business details attached to a check-in, with plain nullable
     * string fields, getters and setters and no validation.
     */
    @StabilityInferred(
            parameters = 0
    )
    public static final class BusinessData implements Serializable {
        public static final int $stable = 8;
        @Nullable
        private String createTime;
        /**
         * Distance is kept as text, not a number, and this class fixes no unit for it.
         */
        @Nullable
        private String distance;
        @Nullable
        private String jumpUrl;
        /**
         * These coordinates and the creation time belong to the business record and are separate
         * from the outer record's fields of the same names.
         */
        @Nullable
        private String latitude;
        @Nullable
        private String longitude;
        @Nullable
        private String shopAddress;
        /**
         * Stored unchecked; any string is accepted as the shop code.
         */
        @Nullable
        private String shopCode;

        @Nullable
        public final String getCreateTime() {
            return this.createTime;
        }

        /**
         * Like the outer setters, these store the value as given, null included.
         */
        public final void setCreateTime(@Nullable String createTime) {
            this.createTime = createTime;
        }

        @Nullable
        public final String getDistance() {
            return this.distance;
        }

        public final void setDistance(@Nullable String distance) {
            this.distance = distance;
        }

        @Nullable
        public final String getJumpUrl() {
            return this.jumpUrl;
        }

        public final void setJumpUrl(@Nullable String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        @Nullable
        public final String getLatitude() {
            return this.latitude;
        }

        public final void setLatitude(@Nullable String latitude) {
            this.latitude = latitude;
        }

        @Nullable
        public final String getLongitude() {
            return this.longitude;
        }

        public final void setLongitude(@Nullable String longitude) {
            this.longitude = longitude;
        }

        @Nullable
        public final String getShopAddress() {
            return this.shopAddress;
        }

        public final void setShopAddress(@Nullable String shopAddress) {
            this.shopAddress = shopAddress;
        }

        @Nullable
        public final String getShopCode() {
            return this.shopCode;
        }

        public final void setShopCode(@Nullable String shopCode) {
            this.shopCode = shopCode;
        }
    }
}
