/*
 * Declares one operation, on top of BasePresenter, that takes a non-null PeriodEditRequest to be
 * saved.
 */
package com.elsazo.omp.modules.checkin.punchin.fragment.manage.period.contact;

import com.elsazo.mxbase.mvp.BasePresenter;
import com.elsazo.omp.modules.checkin.punchin.fragment.manage.period.model.PeriodEditRequest;

import org.jetbrains.annotations.NotNull;

public interface PeriodEditView extends BasePresenter {
    void savePeriodEdit(@NotNull PeriodEditRequest request);
}
