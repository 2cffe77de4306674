/*
 * Requests to submit a punch, which needs a non-null request, and to load punch rules or punch
 * info by shop, shift and cycle id, any of which may be null.
 */
package com.elsazo.omp.modules.checkin.punchin.fragment.punch.contact;

import com.elsazo.mxbase.mvp.BasePresenter;
import com.elsazo.omp.modules.checkin.punchin.fragment.punch.model.PunchRequestNew;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PunchSubmitView extends BasePresenter {

    void submitPunch(@NotNull PunchRequestNew request);

    void loadPunchRules(@Nullable String shopId, @Nullable String shiftId, @Nullable String cycleId);

    void loadPunchInfo(@Nullable String shopId, @Nullable String shiftId, @Nullable String cycleId);


}
