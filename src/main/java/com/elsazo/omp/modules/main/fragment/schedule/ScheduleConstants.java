/*
 * Constant holders for the schedule page: two calendar card key strings and four integer action
 * types, numbered 0 through 3. Each holder exposes a static instance, but every value is static
 * and can be read without it.
 */
package com.elsazo.omp.modules.main.fragment.schedule;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class ScheduleConstants {
    public static final int stableTag = 0;

    @NotNull
    public static final ScheduleConstants instance = new ScheduleConstants();

    @StabilityInferred(parameters = 0)
    public static final class ScheduleCalendarCards {
        public static final int stableTag = 0;

        @NotNull
        public static final String calendarMarketCard = "Card_Calendar_Market";

        @NotNull
        public static final String calendarTrainCard = "Card_Calendar_Train";

        @NotNull
        public static final ScheduleConstants.ScheduleCalendarCards instance = new ScheduleConstants.ScheduleCalendarCards();

    }

    @StabilityInferred(parameters = 0)
    public static final class ScheduleActionTypes {
        /**
         * Values run from 0 for none up to 3. Nothing here checks that a given int falls within
         * that range.
         */
        public static final int actionTypeNone = 0;

        public static final int actionTypeOne = 1;

        public static final int actionTypeTwo = 2;

        public static final int actionTypeThree = 3;

        @NotNull
        public static final ScheduleConstants.ScheduleActionTypes instance = new ScheduleConstants.ScheduleActionTypes();
    }
}
