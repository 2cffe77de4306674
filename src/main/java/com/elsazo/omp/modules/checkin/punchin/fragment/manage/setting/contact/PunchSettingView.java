package com.elsazo.omp.modules.checkin.punchin.fragment.manage.setting.contact;

import com.elsazo.mxbase.mvp.BasePresenter;
import com.elsazo.omp.modules.checkin.punchin.fragment.manage.setting.model.PunchSettingRequest;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PunchSettingView extends BasePresenter {

    /**
     * All three arguments may be null, matching the defaults filled in below.
     */
    void updatePendingSchedule(@Nullable String shopId, @Nullable String allowManagerSchedule, @Nullable String pendingScheduleEnabled);
    void loadMoreShifts(@NotNull PunchSettingRequest request);

    void deleteShift(@Nullable String shiftId);
    void renameShift(@Nullable String shopId, @Nullable String shiftId, @Nullable String shiftName);
    void reloadShifts(@NotNull PunchSettingRequest request);

    /**
     * Fills in default arguments; each set bit of the mask marks an omitted argument.
     */
    final class DefaultImpls {
        /**
         * Bits 1, 2 and 4 null shopId, allowManagerSchedule and pendingScheduleEnabled in turn, so
         * mask 7 calls updatePendingSchedule(null, null, null). A non-null marker throws.
         */
        public static void updatePendingSchedule$default(PunchSettingView punchSettingView, String shopId, String allowManagerSchedule, String pendingScheduleEnabled, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: updatePendingSchedule");
            }
            if ((mask & 1) != 0) {
                shopId = null;
            }
            if ((mask & 2) != 0) {
                allowManagerSchedule = null;
            }
            if ((mask & 4) != 0) {
                pendingScheduleEnabled = null;
            }
            punchSettingView.updatePendingSchedule(shopId, allowManagerSchedule, pendingScheduleEnabled);
        }
    }
}
