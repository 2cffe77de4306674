/*
 * Serializable holder for a single date string, null until setDate is called; the format is not
 * checked.
 */
package com.elsazo.omp.modules.checkin.punchin.fragment.statistics.model;

import androidx.compose.runtime.internal.StabilityInferred;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class PunchDayData implements Serializable {

    @Nullable
    private String date;

    public static final int $stable = 8;

    @Nullable
    public final String getDate() {
        return date;
    }

    public final void setDate(@Nullable String date) {
        this.date = date;
    }
}
