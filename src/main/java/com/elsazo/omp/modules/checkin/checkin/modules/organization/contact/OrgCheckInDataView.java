/*
 * View contract that receives a non-null map of check-in totals, with strings as both keys and
 * values.
 */
package com.elsazo.omp.modules.checkin.checkin.modules.organization.contact;

import com.elsazo.mxbase.mvp.MvpView;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public interface OrgCheckInDataView extends MvpView {
    void showCheckInData(@NotNull Map<String, String> total);
}
