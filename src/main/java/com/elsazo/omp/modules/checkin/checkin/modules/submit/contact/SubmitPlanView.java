package com.elsazo.omp.modules.checkin.checkin.modules.submit.contact;

import com.elsazo.omp.base.inter.LoadingView;
import com.elsazo.omp.modules.checkin.checkin.model.CheckInRecordData;
import com.elsazo.omp.modules.checkin.checkin.modules.submit.model.data.BusinessResponse;
import com.elsazo.omp.modules.checkin.checkin.modules.submit.model.data.SignInTypeGroup;
import com.elsazo.omp.modules.media.model.WaterMakerData;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SubmitPlanView extends LoadingView {

    // Bridges for calls that rely on Kotlin default arguments
    final class DefaultImpls {
        /**
         * Bit 2 of mask sets range to 1, and bit 4 sets payload to null. A non-null marker always
         * throws. For example, mask 6 calls notifyListChange(position, 1, null), and mask 0 passes
         * every argument as given.
         */
        public static void notifyListChange$default(SubmitPlanView submitPlanView, int position, int range, Object payload, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: notifyListChange");
            } else if ((mask & 2) != 0) {
                range = 1;
                submitPlanView.notifyListChange(position, range, (mask & 4) != 0 ? null : payload);
            } else {
                submitPlanView.notifyListChange(position, range, (mask & 4) != 0 ? null : payload);
            }
        }

        /**
         * Bit 1 of mask sets showLoading to false, and bit 2 sets showEmpty to true. For example,
         * mask 3 gives updatePlanTop(false, true), and mask 2 gives updatePlanTop(showLoading, true).
         * A non-null marker always throws.
         */
        public static void updatePlanTop$default(SubmitPlanView submitPlanView, boolean showLoading, boolean showEmpty, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: updatePlanTop");
            } else if ((mask & 1) != 0) {
                showLoading = false;
                submitPlanView.updatePlanTop(showLoading, (mask & 2) != 0 ? true : showEmpty);
            } else {
                submitPlanView.updatePlanTop(showLoading, (mask & 2) != 0 ? true : showEmpty);
            }
        }

        /**
         * Only bit 2 has a default, which sets autoSelect to false. The list is always passed
         * through unchanged, even when it is null.
         */
        public static void updateWorkPlan$default(SubmitPlanView submitPlanView, List businessResponse, boolean autoSelect, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: updateWorkPlan");
            } else if ((mask & 2) != 0) {
                autoSelect = false;
                submitPlanView.updateWorkPlan(businessResponse, autoSelect);
            } else {
                submitPlanView.updateWorkPlan(businessResponse, autoSelect);
            }
        }
    }

    void notifyListChange(int position, int range, @Nullable Object payload);

    void onImageUploaded(@Nullable String url);

    void showRecordDetail(@NotNull CheckInRecordData checkInRecordData);

    void showSignInTypes(@Nullable List<SignInTypeGroup> list);

    void showWaterMark(@NotNull WaterMakerData waterMakerData);

    void updatePlanTop(boolean showLoading, boolean showEmpty);

    void updateWorkPlan(@Nullable List<BusinessResponse> businessResponse, boolean autoSelect);
}
