/*
 * Singleton holding a fixed map from upper-case weekday names to one-character Chinese labels,
 * built once in the static initializer and exposed through a getter. The keys equal the DayOfWeek
 * constant names, so a DayOfWeek's name() looks up its label.
 */
package com.elsazo.omp.modules.calendar;

import androidx.compose.runtime.internal.StabilityInferred;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(
        parameters = 0
)
public final class WeekdayNames {
    @NotNull
    public static final WeekdayNames INSTANCE = new WeekdayNames();
    @NotNull
    public static final Map<String, String> weekdayNames;
    public static final int $stable;

    @NotNull
    public final Map<String, String> getWeekdayNames() {
        return weekdayNames;
    }

    static {
        // Kotlin's mapOf keeps insertion order, so iterating yields Monday through Sunday.
        weekdayNames = MapsKt.mapOf(TuplesKt.to("MONDAY", "一"), TuplesKt.to("TUESDAY", "二"), TuplesKt.to("WEDNESDAY", "三"), TuplesKt.to("THURSDAY", "四"), TuplesKt.to("FRIDAY", "五"), TuplesKt.to("SATURDAY", "六"), TuplesKt.to("SUNDAY", "日"));
        $stable = 8;
    }
}
