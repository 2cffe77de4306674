/*
 * View-side callbacks for the check-in statistics calendar: a click on a non-null day and a
 * request to redraw the calendar, on top of LoadingView.
 */
package com.elsazo.omp.modules.checkin.checkin.modules.statistics.contact;

import com.elsazo.omp.base.inter.LoadingView;
import com.elsazo.omp.modules.calendar.model.CalendarDay;

import org.jetbrains.annotations.NotNull;

public interface CheckInStatisticsCallback extends LoadingView {
    void onDayClicked(@NotNull CalendarDay calendarDay);

    void refreshCalendar();
}
