package com.elsazo.omp.modules.checkin.checkin.modules.submit.contact;

import com.elsazo.mxbase.mvp.BasePresenter;
import com.elsazo.omp.modules.checkin.checkin.modules.submit.model.data.CheckInRequest;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface CheckInSubmitView extends BasePresenter {
    void hideLoading();

    /**
     * Both Double arguments are boxed and nullable, so a missing value stays distinct from 0.0.
     */
    void onLocationUpdated(@Nullable Double d, @Nullable Double d2, @Nullable String str);

    void showCheckInResult(@Nullable String str, @Nullable String str2);

    void showError(@NotNull String str);

    void submitCheckIn(@NotNull CheckInRequest checkInRequest);
}
