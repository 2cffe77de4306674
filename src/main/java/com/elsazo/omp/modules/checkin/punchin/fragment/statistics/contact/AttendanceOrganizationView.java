package com.elsazo.omp.modules.checkin.punchin.fragment.statistics.contact;

import com.elsazo.mxbase.mvp.MvpView;
import com.elsazo.omp.modules.checkin.punchin.model.PunchOrganizationData;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AttendanceOrganizationView extends MvpView{

    /**
     * payload is typed Object and nullable, so implementations must check its runtime type before
     * use.
     */
    void refresh(int positionStart, int itemCount, @Nullable Object payload);

    void onOrganizationLoaded(@NotNull PunchOrganizationData data);

    void refreshCalendar();
}
