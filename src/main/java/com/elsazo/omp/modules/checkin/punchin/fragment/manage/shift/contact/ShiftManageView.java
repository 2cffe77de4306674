package com.elsazo.omp.modules.checkin.punchin.fragment.manage.shift.contact;

import com.elsazo.mxbase.mvp.BasePresenter;
import com.elsazo.omp.modules.checkin.punchin.fragment.manage.shift.model.ShiftManageRequest;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Shift editing contract: updateShift and saveShift both need a non-null request, while
 * showShiftResult accepts null for every argument.
 */
public interface ShiftManageView extends BasePresenter {

    void showMessage(@Nullable String s);

    void updateShift(@NotNull ShiftManageRequest request);

    void saveShift(@NotNull ShiftManageRequest request);

    void showShiftResult(@Nullable String shopId, @Nullable String employeeId, @Nullable String position);
}
