package com.elsazo.omp.modules.checkin.checkin.modules.detail.contact;

import com.elsazo.mxbase.mvp.BasePresenter;

import org.jetbrains.annotations.Nullable;

/**
 * The address may be null, so implementations must handle a missing address.
 */
public interface CheckInDetailView extends BasePresenter {
    void showAddress(@Nullable String str);
}
