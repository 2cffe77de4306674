/*
 * Declares result calls for showing staff and cycle lists and for reporting a save by a type
 * string, on top of LoadingView.
 */
package com.elsazo.omp.modules.checkin.punchin.fragment.manage.schedule.contact;

import com.elsazo.omp.modules.checkin.punchin.fragment.manage.schedule.model.StaffBean;
import com.elsazo.omp.modules.checkin.punchin.fragment.manage.shift.model.CycleInfo;
import com.elsazo.omp.base.inter.LoadingView;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ScheduleDataView extends LoadingView {
    /**
     * Both list methods accept null lists; only the result type must be non-null.
     */
    void showStaffList(@Nullable List<StaffBean> staffList);

    /**
     * Cycle entries are CycleInfo objects from the shift model package, not from the schedule
     * package.
     */
    void showCycleList(@Nullable List<CycleInfo> cycleList);

    void onSaved(@NotNull String type);
}
