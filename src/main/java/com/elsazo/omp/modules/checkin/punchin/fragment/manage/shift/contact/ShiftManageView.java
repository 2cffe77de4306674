package com.elsazo.omp.modules.checkin.punchin.fragment.manage.shift.contact;

import com.elsazo.mxbase.mvp.BasePresenter;
import com.elsazo.omp.modules.checkin.punchin.fragment.manage.shift.model.ShiftManageRequest;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Shift editing contract: loadMoreCycles and reloadCycles both need a non-null request, while
 * renameShift accepts null for every argument.
 */
public interface ShiftManageView extends BasePresenter {

    void deleteCycle(@Nullable String cycleId);

    void loadMoreCycles(@NotNull ShiftManageRequest request);

    void reloadCycles(@NotNull ShiftManageRequest request);

    void renameShift(@Nullable String shopId, @Nullable String shiftId, @Nullable String shiftName);
}
