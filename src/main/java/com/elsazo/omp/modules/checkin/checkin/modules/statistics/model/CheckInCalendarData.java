/*
 * Serializable per-day calendar entry: the day's check-in records, scheduling text, a sign flag, a
 * sign-in count and a sign time. Every value except the record list is a nullable string, so
 * callers must parse the count and interpret the flag themselves.
 */
package com.elsazo.omp.modules.checkin.checkin.modules.statistics.model;

import androidx.compose.runtime.internal.StabilityInferred;

import com.alibaba.fastjson.annotation.JSONField;
import com.elsazo.omp.modules.checkin.checkin.model.CheckInRecordData;

import java.io.Serializable;
import java.util.List;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class CheckInCalendarData implements Serializable {
    public static final int $stable = 8;
    @Nullable
    private List<CheckInRecordData> checkInRecordList;
    @Nullable
    private String schedulingInfo;
    /**
     * fastjson binds this field to the JSON key "isSign", so renaming the field or its getter
     * keeps the wire name; without the annotation the key would follow the getter and become
     * "sign".
     */
    @JSONField(name = "isSign")
    @Nullable
    private String sign;
    /**
     * Held as text, not as a number, so any arithmetic needs parsing and must cope with null or
     * non-numeric values.
     */
    @Nullable
    private String signInCount;
    @Nullable
    private String signTime;

    @Nullable
    public final List<CheckInRecordData> getCheckInRecordList() {
        return this.checkInRecordList;
    }

    @Nullable
    public final String getSchedulingInfo() {
        return this.schedulingInfo;
    }

    @Nullable
    public final String getSign() {
        return this.sign;
    }

    @Nullable
    public final String getSignInCount() {
        return this.signInCount;
    }

    @Nullable
    public final String getSignTime() {
        return this.signTime;
    }

    public final void setCheckInRecordList(@Nullable List<CheckInRecordData> checkInRecordList) {
        this.checkInRecordList = checkInRecordList;
    }

    public final void setSchedulingInfo(@Nullable String schedulingInfo) {
        this.schedulingInfo = schedulingInfo;
    }

    public final void setSign(@Nullable String sign) {
        this.sign = sign;
    }

    public final void setSignInCount(@Nullable String signInCount) {
        this.signInCount = signInCount;
    }

    public final void setSignTime(@Nullable String signTime) {
        this.signTime = signTime;
    }
}
