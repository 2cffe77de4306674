package com.elsazo.omp.modules.calendar.ui;

import android.view.View;

import com.elsazo.omp.modules.calendar.model.CalendarDay;

import org.jetbrains.annotations.NotNull;

/**
 * T ties the container returned by createViewHolder to the one handed back to bindDay, so
 * implementations need no cast.
 */
public interface DayViewBinder<T extends CalendarViewContainer> {

    /**
     * Creates the container that holds a day view.
     */
    @NotNull
    T createViewHolder(@NotNull View view);

    /**
     * Binds the given day to its container.
     */
    void bindDay(@NotNull T container, @NotNull CalendarDay day);
}
