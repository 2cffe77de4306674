/*
 * Groups a list of CheckInData records with a sign value and a sign time; all three are nullable
 * and are set only through setters.
 */
package com.elsazo.omp.modules.checkin.checkin.modules.record.model;

import json.JsonField;

import java.io.Serializable;
import java.util.List;

import annotations.Nullable;

public final class CheckInCalendarData implements Serializable {

    /**
     * Held by reference, so the list passed to setData is the same one getData returns.
     */
    @Nullable
    private List<CheckInData> data;
    @JsonField(
            name = "isSign"
    )
    @Nullable
    private String sign;
    @Nullable
    private String signTime;

    @Nullable
    public final List<CheckInData> getData() {
        return this.data;
    }

    @Nullable
    public final String getSign() {
        return this.sign;
    }

    @Nullable
    public final String getSignTime() {
        return this.signTime;
    }

    public final void setData(@Nullable List<CheckInData> data) {
        this.data = data;
    }

    public final void setSign(@Nullable String sign) {
        this.sign = sign;
    }

    public final void setSignTime(@Nullable String signTime) {
        this.signTime = signTime;
    }

}
