package com.elsazo.omp.modules.checkin.punchin.fragment.manage.main.contact;

import com.elsazo.mxbase.mvp.MvpView;
import com.elsazo.omp.modules.checkin.punchin.fragment.manage.main.model.PunchManageResponse;

import org.jetbrains.annotations.Nullable;

/**
 * View that receives management settings and the manager-schedule switch. Both callbacks accept null.
 */
public interface PunchManageResultContact extends MvpView {
    void showManageData(@Nullable PunchManageResponse manageResponse);

    void showManagerSchedule(@Nullable String allowManagerSchedule);
}
