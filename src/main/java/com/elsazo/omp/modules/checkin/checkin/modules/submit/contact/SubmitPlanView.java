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
         * Bit 2 of mask sets i2 to 1, and bit 4 sets obj to null. A non-null marker always throws. For
         * example, mask 6 calls notifyListChange(i, 1, null), and mask 0 passes every argument as
         * given.
         */
        public static void notifyListChange$default(SubmitPlanView submitPlanView, int i, int i2, Object obj, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: notifyListChange");
            } else if ((mask & 2) != 0) {
                i2 = 1;
                submitPlanView.notifyListChange(i, i2, (mask & 4) != 0 ? null : obj);
            } else {
                submitPlanView.notifyListChange(i, i2, (mask & 4) != 0 ? null : obj);
            }
        }

        /**
         * Bit 1 of mask sets z to false, and bit 2 sets z2 to true. For example, mask 3 gives
         * updatePlanTop(false, true), and mask 2 gives updatePlanTop(z, true). A non-null marker
         * always throws.
         */
        public static void updatePlanTop$default(SubmitPlanView submitPlanView, boolean z, boolean z2, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: updatePlanTop");
            } else if ((mask & 1) != 0) {
                z = false;
                submitPlanView.updatePlanTop(z, (mask & 2) != 0 ? true : z2);
            } else {
                submitPlanView.updatePlanTop(z, (mask & 2) != 0 ? true : z2);
            }
        }

        /**
         * Only bit 2 has a default, which sets z to false. The list is always passed through
         * unchanged, even when it is null.
         */
        public static void updateWorkPlan$default(SubmitPlanView submitPlanView, List list, boolean z, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: updateWorkPlan");
            } else if ((mask & 2) != 0) {
                z = false;
                submitPlanView.updateWorkPlan(list, z);
            } else {
                submitPlanView.updateWorkPlan(list, z);
            }
        }
    }

    void notifyListChange(int i, int i2, @Nullable Object obj);

    void showPlanTitle(@Nullable String str);

    void showRecordDetail(@NotNull CheckInRecordData checkInRecordData);

    void showSignInTypes(@Nullable List<SignInTypeGroup> list);

    void showWaterMark(@NotNull WaterMakerData waterMakerData);

    void updatePlanTop(boolean z, boolean z2);

    void updateWorkPlan(@Nullable List<BusinessResponse> list, boolean z);
}
