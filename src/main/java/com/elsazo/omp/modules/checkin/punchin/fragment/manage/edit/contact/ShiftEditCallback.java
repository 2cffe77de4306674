/*
 * Loading-capable view that is given a non-null result string once a shift is saved.
 */
package com.elsazo.omp.modules.checkin.punchin.fragment.manage.edit.contact;

import com.elsazo.omp.base.inter.LoadingView;

import org.jetbrains.annotations.NotNull;

public interface ShiftEditCallback extends LoadingView {

    void onShiftSaved(@NotNull String result);
}
