package com.elsazo.omp.modules.checkin.punchin.fragment.manage.schedule.contact;

import com.elsazo.mxbase.mvp.BasePresenter;

import java.util.Date;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SchedulePeriodView extends BasePresenter {
    /**
     * The selected date is required; the shop id may be null.
     */
    void onDateSelected(@Nullable String shopId, @NotNull Date selectedDate);

}
