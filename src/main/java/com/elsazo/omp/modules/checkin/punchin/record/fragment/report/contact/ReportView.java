package com.elsazo.omp.modules.checkin.punchin.record.fragment.report.contact;

import com.elsazo.mxbase.mvp.BasePresenter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ReportView extends BasePresenter {
    /**
     * The month is required; the shop id may be null.
     */
    void loadMonthReport(@NotNull String scheduleMonth, @Nullable String shopId);

    void exportReport(@NotNull String scheduleMonth, @Nullable String shopId);
}
