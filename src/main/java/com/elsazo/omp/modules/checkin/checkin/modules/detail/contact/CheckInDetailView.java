package com.elsazo.omp.modules.checkin.checkin.modules.detail.contact;

import com.elsazo.mxbase.mvp.BasePresenter;

import org.jetbrains.annotations.Nullable;

/**
 * The record id may be null, so implementations must handle a missing id.
 */
public interface CheckInDetailView extends BasePresenter {
    void loadRecord(@Nullable String recordId);
}
