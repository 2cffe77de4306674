/*
 * Service handle contract for choosing a date range: callers pass the current start and end dates
 * and a non-null listener that receives the chosen pair.
 */
package com.elsazo.omp.modules.calendar;

import androidx.annotation.NonNull;

import com.elsazo.service.ServiceHandle;

public interface CalendarService extends ServiceHandle {

    void selectedDate(String startDate, String endDate, @NonNull DateSelectedListener listener);

    interface DateSelectedListener {
        void onDateSelected(String startDate, String endDate);
    }
}
