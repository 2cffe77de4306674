package com.elsazo.omp.modules.checkin.punchin.fragment.statistics.contact;

import com.elsazo.mxbase.mvp.BasePresenter;

import org.jetbrains.annotations.Nullable;

public interface AttendanceView extends BasePresenter {

    void showMonthStat(int absentDaysNum, int lateNum);

    void showDayStat(int statusCode, int lateNum, int earlyNum);

    /**
     * This is declared on the view, so each implementation supplies its own mapping from status
     * and minutes to a code.
     */
    int getStatusCode(int employeeStatus, int laterMinute, int earlyLeaveMinute);


    void showEmpty();

    void hideEmpty();

    void showError(@Nullable String message);
}
