package com.elsazo.omp.modules.checkin.punchin.fragment.manage.schedule.contact;

import com.elsazo.mxbase.mvp.BasePresenter;
import com.elsazo.omp.modules.checkin.punchin.fragment.manage.schedule.model.ScheduleUpdateRequest;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ScheduleUpdateView extends BasePresenter {
    void updateSchedule(@NotNull ScheduleUpdateRequest data);

    void onShopSelected(@Nullable String shopId);

    /**
     * Both ids may be null; selecting staff also takes the shop id.
     */
    void onStaffSelected(@Nullable String shopId, @Nullable String staffId);

    /**
     * Any of the three ids may be null.
     */
    void submitSchedule(@Nullable String shopId, @Nullable String recordConfigId, @Nullable String cycleId);
}
