/*
 * Immutable value holding four layout resource ids: one for each day cell and one each for a
 * month's header, footer and background. It follows the data-class pattern, with positional
 * accessors, copy to derive a changed instance, and value equality, hash and text form over all
 * four ids in constructor order.
 */
package com.elsazo.omp.modules.calendar.ui;

import androidx.annotation.LayoutRes;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ViewConfig {

    /**
     * The resource used for displaying each day view.
     */
    public final int dayViewRes;

    public final int monthHeaderRes;

    public final int monthFooterRes;

    public final int monthBackgroundRes;

    public ViewConfig(@LayoutRes int dayViewRes, @LayoutRes int monthHeaderRes, @LayoutRes int monthFooterRes, @LayoutRes int monthBackgroundRes) {
        this.dayViewRes = dayViewRes;
        this.monthHeaderRes = monthHeaderRes;
        this.monthFooterRes = monthFooterRes;
        this.monthBackgroundRes = monthBackgroundRes;
    }

    // Copies the config, taking the original value for every bit set in mask
    public static ViewConfig copy$default(ViewConfig config, int dayViewRes, int monthHeaderRes, int monthFooterRes,
            int monthBackgroundRes, int mask, Object marker) {
        // Example: mask 5 (bits 1 and 4) keeps dayViewRes and monthFooterRes from config and takes
        // the passed header and background ids; marker is never read.
        return config.copy((mask & 1) != 0 ? config.dayViewRes : dayViewRes,
                (mask & 2) != 0 ? config.monthHeaderRes : monthHeaderRes,
                (mask & 4) != 0 ? config.monthFooterRes : monthFooterRes,
                (mask & 8) != 0 ? config.monthBackgroundRes : monthBackgroundRes);
    }

    /**
     * Positional accessors return the fields in constructor order, which Kotlin destructuring
     * relies on.
     */
    public final int component1() {
        return dayViewRes;
    }

    public final int component2() {
        return monthHeaderRes;
    }

    public final int component3() {
        return monthFooterRes;
    }

    public final int component4() {
        return monthBackgroundRes;
    }

    @NotNull
    public final ViewConfig copy(@LayoutRes int dayViewRes, @LayoutRes int monthHeaderRes, @LayoutRes int monthFooterRes,
            @LayoutRes int monthBackgroundRes) {
        // Always builds a new instance; the receiver cannot change since all fields are final.
        return new ViewConfig(dayViewRes, monthHeaderRes, monthFooterRes, monthBackgroundRes);
    }

    public final int getDayViewRes() {
        return dayViewRes;
    }

    public final int getMonthBackgroundRes() {
        return monthBackgroundRes;
    }

    public final int getMonthFooterRes() {
        return monthFooterRes;
    }

    public final int getMonthHeaderRes() {
        return monthHeaderRes;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ViewConfig)) {
            return false;
        }
        ViewConfig config = (ViewConfig) other;
        // Fields are compared in declaration order and the first mismatch ends the check.
        if (dayViewRes != config.dayViewRes) {
            return false;
        }
        if (monthHeaderRes != config.monthHeaderRes) {
            return false;
        }
        if (monthFooterRes != config.monthFooterRes) {
            return false;
        }
        return monthBackgroundRes == config.monthBackgroundRes;
    }

    @Override
    public int hashCode() {
        // Example: ids 1, 2, 3, 4 give ((1*31+2)*31+3)*31+4 = 31810. Large ids may overflow and
        // wrap, which only alters the hash value. Equal configs always hash alike because both
        // methods use the same four fields.
        return ((dayViewRes * 31 + monthHeaderRes) * 31 + monthFooterRes) * 31 + monthBackgroundRes;
    }

    @Override
    @NotNull
    public String toString() {
        return "ViewConfig(dayViewRes=" + dayViewRes + ", monthHeaderRes=" + monthHeaderRes + ", monthFooterRes="
                + monthFooterRes + ", monthBackgroundRes=" + monthBackgroundRes + ")";
    }
}
