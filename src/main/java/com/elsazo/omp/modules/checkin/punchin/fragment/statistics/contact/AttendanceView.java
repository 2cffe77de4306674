/*
 * Attendance requests: month and day statistics, a day's status code returned directly, punch
 * info, the organization, and switching shop by an id that may be null.
 */
package com.elsazo.omp.modules.checkin.punchin.fragment.statistics.contact;

import com.elsazo.mxbase.mvp.BasePresenter;

import org.jetbrains.annotations.Nullable;

public interface AttendanceView extends BasePresenter {

    void loadMonthStat(int year, int month);

    void loadDayStat(int year, int month, int day);

    int getStatusCode(int year, int month, int day);


    void loadPunchInfo();

    void loadOrganization();

    void switchShop(@Nullable String shopId);
}
