package com.elsazo.omp.modules.checkin.punchin.fragment.manage.period.contact;

import com.elsazo.omp.base.inter.LoadingView;

import org.jetbrains.annotations.NotNull;

public interface PeriodMessageView extends LoadingView {
    /**
     * The result type must not be null; loading state comes from LoadingView.
     */
    void onSaved(@NotNull String type);
}
