package com.elsazo.omp.modules.checkin.punchin.fragment.manage.edit.contact;

import com.elsazo.mxbase.mvp.BasePresenter;
import com.elsazo.omp.modules.checkin.punchin.fragment.manage.edit.model.PunchShiftRequest;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Presenter for editing a shift. The request passed to submitShift must not be null, while
 * deleteShift may receive null.
 */
public interface ShiftEditContact extends BasePresenter {
    void submitShift(@NotNull PunchShiftRequest shift);

    void deleteShift(@Nullable String punchCardConfigRecordId);
}
