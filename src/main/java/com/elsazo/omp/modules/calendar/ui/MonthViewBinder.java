package com.elsazo.omp.modules.calendar.ui;

import android.view.View;

import com.elsazo.omp.modules.calendar.model.CalendarMonth;

import org.jetbrains.annotations.NotNull;

/**
 * T ties the container returned by createViewHolder to the one given to bindMonth, so
 * implementations need no cast.
 */
public interface MonthViewBinder<T extends CalendarViewContainer> {

    /**
     * Creates the container that holds a month view.
     */
    @NotNull T createViewHolder(@NotNull View view);

    /**
     * Binds the given month to its container.
     */
    void bindMonth(@NotNull T container, @NotNull CalendarMonth calendarMonth);
}
