/*
 * Presenter contract, extending BasePresenter, for submitting a check-in, together with the inputs
 * the screen gathers for it: sign-in types, location, a watermark and an uploaded photo.
 */
package com.elsazo.omp.modules.checkin.checkin.modules.submit.contact;

import com.elsazo.mxbase.mvp.BasePresenter;
import com.elsazo.omp.modules.checkin.checkin.modules.submit.model.data.CheckInRequest;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface CheckInSubmitView extends BasePresenter {
    void loadSignInTypes();

    /**
     * The coordinates and the type are all nullable, so implementations must cope with a location
     * update that lacks either coordinate.
     */
    void onLocationUpdated(@Nullable Double longitude, @Nullable Double latitude, @Nullable String signInType);

    void loadWaterMark(@Nullable String adCode, @Nullable String address);

    void uploadImage(@NotNull String imagePath);

    void submitCheckIn(@NotNull CheckInRequest checkInRequest);
}
