/*
 * Declares one boolean loading toggle and, unlike the sibling views, does not extend LoadingView.
 */
package com.elsazo.omp.modules.checkin.punchin.fragment.manage.schedule.contact;

public interface ScheduleLoadingView {
    void showLoading(boolean loading);
}
