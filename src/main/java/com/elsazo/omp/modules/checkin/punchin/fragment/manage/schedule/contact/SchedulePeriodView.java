package com.elsazo.omp.modules.checkin.punchin.fragment.manage.schedule.contact;

import com.elsazo.mxbase.mvp.BasePresenter;

import java.util.Date;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SchedulePeriodView extends BasePresenter {
    /**
     * The start date is required; the record config id may be null.
     */
    void onDateSelected(@Nullable String recordConfigId, @NotNull Date start);

}
