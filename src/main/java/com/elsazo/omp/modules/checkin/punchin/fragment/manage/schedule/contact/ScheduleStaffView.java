/*
 * Declares calls that show a possibly null list of ScheduleStaffData and a non-null message
 * string, with loading state inherited from LoadingView.
 */
package com.elsazo.omp.modules.checkin.punchin.fragment.manage.schedule.contact;

import com.elsazo.omp.modules.checkin.punchin.fragment.manage.schedule.model.ScheduleStaffData;
import com.elsazo.omp.base.inter.LoadingView;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ScheduleStaffView extends LoadingView {
    void showStaffSchedule(@Nullable List<ScheduleStaffData> shopList);

    void showMessage(@NotNull String message);
}
