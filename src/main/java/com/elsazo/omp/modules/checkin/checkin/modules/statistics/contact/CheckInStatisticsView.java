/*
 * Presenter contract, extending BasePresenter, for the check-in statistics calendar: it answers
 * per-day data lookups, reacts to a selected day, loads a month and takes an organization id.
 */
package com.elsazo.omp.modules.checkin.checkin.modules.statistics.contact;

import com.elsazo.mxbase.mvp.BasePresenter;
import com.elsazo.omp.modules.calendar.model.CalendarDay;
import com.elsazo.omp.modules.checkin.checkin.modules.statistics.model.CheckInCalendarData;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface CheckInStatisticsView extends BasePresenter {
    /**
     * Can return null, so callers must check the result before reading its fields.
     */
    @Nullable
    CheckInCalendarData getCalendarData(@NotNull CalendarDay calendarDay);

    void onDaySelected(@NotNull CalendarDay calendarDay);

    void loadMonth(@NotNull CalendarDay calendarDay);

    void setOrganizationId(@Nullable String organizationId);
}
