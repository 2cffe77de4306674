/*
 * Declares schedule operations on top of BasePresenter. Most of them are keyed by a nullable shop
 * id, and only updateSchedule requires a non-null argument, a ScheduleUpdateRequest. The dates for
 * matchCycles are passed as strings, so their format is left to the implementation.
 */
package com.elsazo.omp.modules.checkin.punchin.fragment.manage.schedule.contact;

import com.elsazo.mxbase.mvp.BasePresenter;
import com.elsazo.omp.modules.checkin.punchin.fragment.manage.schedule.model.ScheduleUpdateRequest;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ScheduleUpdateView extends BasePresenter {
    void updateSchedule(@NotNull ScheduleUpdateRequest data);

    void loadStaffList(@Nullable String shopId);

    /**
     * Both ids may be null.
     */
    void clearSchedules(@Nullable String shopId, @Nullable String employeeId);

    /**
     * Any of the three may be null.
     */
    void matchCycles(@Nullable String shopId, @Nullable String startDate, @Nullable String endDate);
}
