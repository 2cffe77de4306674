package com.elsazo.omp.modules.checkin.punchin.fragment.manage.setting.contact;

import com.elsazo.mxbase.mvp.BasePresenter;
import com.elsazo.omp.modules.checkin.punchin.fragment.manage.setting.model.PunchSettingRequest;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PunchSettingView extends BasePresenter {

    /**
     * All three ids may be null, matching the defaults filled in below.
     */
    void punchNewSettingUpdate(@Nullable String shopId, @Nullable String recordId, @Nullable String shiftId);
    void savePunchSetting(@NotNull PunchSettingRequest request);

    void showSettingError(@Nullable String message);
    void updateShiftSetting(@Nullable String shopId, @Nullable String recordId, @Nullable String shiftId);
    void submitPunchSetting(@NotNull PunchSettingRequest request);

    /**
     * Fills in default arguments; each set bit of the mask marks an omitted argument.
     */
    final class DefaultImpls {
        /**
         * Bits 1, 2 and 4 null shopId, recordId and shiftId in turn, so mask 7 calls
         * punchNewSettingUpdate(null, null, null). A non-null marker throws.
         */
        public static void punchNewSettingUpdate$default(PunchSettingView punchSettingView, String shopId, String recordId, String shiftId, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: punchNewSettingUpdate");
            }
            if ((mask & 1) != 0) {
                shopId = null;
            }
            if ((mask & 2) != 0) {
                recordId = null;
            }
            if ((mask & 4) != 0) {
                shiftId = null;
            }
            punchSettingView.punchNewSettingUpdate(shopId, recordId, shiftId);
        }
    }
}
