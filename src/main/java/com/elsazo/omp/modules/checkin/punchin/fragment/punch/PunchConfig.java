/*
 * Holds punch settings: a shared, changeable day count that starts at 365, and the length of one
 * day in milliseconds.
 */
package com.elsazo.omp.modules.checkin.punchin.fragment.punch;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class PunchConfig {

    public static final int STABLE = 8;

    @NotNull
    public static final PunchConfig INSTANCE = new PunchConfig();

    /**
     * The product is computed in int and then widened: 24*60*60*1000 = 86,400,000, well below the
     * int limit.
     */
    public static final long DAY_MILLIS = 24 * 60 * 60 * 1000;

    public static int days = 365;

    public final int getDays() {
        return days;
    }

    /**
     * days is static, so calling this on any instance changes the value every reader sees.
     */
    public final void setDays(final int days) {
        this.days = days;
    }
}
