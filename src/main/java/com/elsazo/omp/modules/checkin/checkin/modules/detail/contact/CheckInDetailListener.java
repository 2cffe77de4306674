/*
 * Loading view that also receives one check-in record to display, which may be null.
 */
package com.elsazo.omp.modules.checkin.checkin.modules.detail.contact;

import com.elsazo.omp.base.inter.LoadingView;
import com.elsazo.omp.modules.checkin.checkin.model.CheckInRecordData;

import org.jetbrains.annotations.Nullable;

public interface CheckInDetailListener extends LoadingView {
    void showRecord(@Nullable CheckInRecordData checkInRecordData);
}
