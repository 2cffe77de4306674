/*
 * Adds a date range to a main-screen item: an optional start, end and upper bound, plus flags for
 * card-time use, a month picker and a loading spinner. getTimeContent turns the range into display
 * text and falls back to server time when no start is set. Changing either end of the range clears
 * the refreshed flag from MainBaseItem. maxTime and the flags do not clear it.
 */
package com.elsazo.omp.modules.main.common;

import androidx.compose.runtime.internal.StabilityInferred;

import com.elsazo.omp.base.kt.StringParsingKt;
import com.elsazo.omp.modules.common.model.CardDataItem;
import com.elsazo.omp.network.ServerTime;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public abstract class MainDateBaseItem extends MainBaseItem{
    public static final int $stable = 8;

    @Nullable
    private Long startTime;
    @Nullable
    private Long endTime;
    @Nullable
    private Long maxTime;
    private boolean useCardTime;
    private boolean useMonthPicker;
    private boolean showLoading;

    public MainDateBaseItem(@Nullable CardDataItem cardItem) {
        super(cardItem);
    }

    @Nullable
    public final Long getEndTime() {
        return endTime;
    }

    @Nullable
    public final Long getMaxTime() {
        return maxTime;
    }

    public final boolean getShowLoading() {
        return showLoading;
    }

    @NotNull
    public final String getTimeContent() {
        // A null, zero or negative start falls back to the current server time, so the text never
        // starts empty. For example, startTime -1 and startTime null both show today's date.
        long start = startTime != null ? (startTime > 0 ? startTime : ServerTime.getServerTimeMillis()) : ServerTime.getServerTimeMillis();
        String timeContent = StringParsingKt.formatTimestamp(String.valueOf(start), "yyyy.MM.dd");
        // The end is added only when it is positive. Start 1000 with end null gives just the start
        // date; with end 2000 it gives the start date, a hyphen, then the end date, both as
        // yyyy.MM.dd.
        if (endTime != null && endTime > 0) {
            timeContent = timeContent + "-" + StringParsingKt.formatTimestamp(String.valueOf(endTime), "yyyy.MM.dd");
        }
        return timeContent;
    }

    @Nullable
    public final Long getStartTime() {
        return startTime;
    }

    public final boolean getUseCardTime() {
        return useCardTime;
    }

    public final boolean getUseMonthPicker() {
        return useMonthPicker;
    }

    public final void setEndTime(@Nullable Long value) {
        // Marking the item stale makes the next refresh pass reload it for the new range.
        setRefreshed(false);
        endTime = value;
    }

    public final void setMaxTime(@Nullable Long value) {
        maxTime = value;
    }

    public final void setShowLoading(boolean value) {
        showLoading = value;
    }

    public final void setStartTime(@Nullable Long value) {
        setRefreshed(false);
        startTime = value;
    }

    public final void setUseCardTime(boolean useCardTime) {
        this.useCardTime = useCardTime;
    }

    public final void setUseMonthPicker(boolean useMonthPicker) {
        this.useMonthPicker = useMonthPicker;
    }
}
