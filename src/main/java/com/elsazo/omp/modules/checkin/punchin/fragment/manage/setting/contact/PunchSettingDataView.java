/*
 * Declares display calls on top of LoadingView, and only showSettingData requires a non-null
 * argument. The two list methods accept lists of any IItem subtype, and the pending-schedule flag
 * arrives as a nullable string rather than a boolean.
 */
package com.elsazo.omp.modules.checkin.punchin.fragment.manage.setting.contact;

import com.elsazo.omp.base.adapter.base.IItem;
import com.elsazo.omp.base.inter.LoadingView;
import com.elsazo.omp.modules.checkin.punchin.fragment.manage.setting.model.PunchSettingResponse;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PunchSettingDataView extends LoadingView {
    void showSettingData(@NotNull PunchSettingResponse data);

    void showPendingSchedule(@Nullable String enabled);

    void onShiftDeleted();

    void showItemList(@Nullable List<? extends IItem> itemList);

    void showDetailList(@Nullable List<? extends IItem> detailList);

    void setRefreshing(boolean status);

    void notifyListChanged();

    void showTimeRange(@Nullable String startTime, @Nullable String endTime);
}
