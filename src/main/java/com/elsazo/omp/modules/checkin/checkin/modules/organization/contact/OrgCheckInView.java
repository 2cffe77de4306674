/*
 * Presenter contract with two operations, submitting and reporting a check-in, and both take the
 * same non-null OrgCheckInRequest.
 */
package com.elsazo.omp.modules.checkin.checkin.modules.organization.contact;

import com.elsazo.mxbase.mvp.BasePresenter;
import com.elsazo.omp.modules.checkin.checkin.modules.organization.model.OrgCheckInRequest;

import org.jetbrains.annotations.NotNull;

public interface OrgCheckInView extends BasePresenter {
    void submitCheckIn(@NotNull OrgCheckInRequest request);

    void reportCheckIn(@NotNull OrgCheckInRequest request);
}
