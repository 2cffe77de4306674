/*
 * Serializable record of one punch: time, type, address, image, a status and its display text,
 * each a nullable string set through plain setters. AttendanceShiftDetail holds a list of these.
 */
package com.elsazo.omp.modules.checkin.punchin.fragment.statistics.model;

import androidx.compose.runtime.internal.StabilityInferred;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class AttendancePunchDetail implements Serializable {

    public static final int $stable = 8;
    @Nullable
    private String address;

    @Nullable
    private String image;

    /**
     * The punch time is held as a string; this class does no time parsing.
     */
    @Nullable
    private String punchTime;

    @Nullable
    private String punchType;

    /**
     * status and statusText are separate fields, so setting one leaves the other unchanged; when
     * editing, both must be updated together to stay in step.
     */
    @Nullable
    private String status;

    @Nullable
    private String statusText;

    @Nullable
    public final String getAddress() {
        return address;
    }

    @Nullable
    public final String getImage() {
        return image;
    }

    @Nullable
    public final String getPunchTime() {
        return punchTime;
    }

    @Nullable
    public final String getPunchType() {
        return punchType;
    }

    @Nullable
    public final String getStatus() {
        return status;
    }

    @Nullable
    public final String getStatusText() {
        return statusText;
    }

    public final void setAddress(@Nullable String address) {
        this.address = address;
    }

    public final void setImage(@Nullable String image) {
        this.image = image;
    }

    public final void setPunchTime(@Nullable String punchTime) {
        this.punchTime = punchTime;
    }

    public final void setPunchType(@Nullable String punchType) {
        this.punchType = punchType;
    }

    public final void setStatus(@Nullable String status) {
        this.status = status;
    }

    public final void setStatusText(@Nullable String statusText) {
        this.statusText = statusText;
    }
}
