package com.elsazo.omp.modules.checkin.punchin.fragment.punch.contact;

import com.elsazo.mxbase.mvp.BasePresenter;
import com.elsazo.omp.modules.checkin.punchin.fragment.punch.model.PunchRequestNew;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PunchSubmitView extends BasePresenter {

    void submitPunch(@NotNull PunchRequestNew request);

    /**
     * Success and error share one signature, so approval, status and message may each be null in
     * either callback.
     */
    void showPunchSuccess(@Nullable String approval, @Nullable String status, @Nullable String message);

    void showPunchError(@Nullable String approval, @Nullable String status, @Nullable String message);


}
