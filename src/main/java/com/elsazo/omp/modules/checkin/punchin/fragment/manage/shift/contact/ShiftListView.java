/*
 * Callbacks for a shift list: the shift name, the shift and cycle item lists, the loading flag and
 * notice that a cycle was deleted; each object argument may be null.
 */
package com.elsazo.omp.modules.checkin.punchin.fragment.manage.shift.contact;

import com.elsazo.omp.base.adapter.base.IItem;
import com.elsazo.omp.base.inter.LoadingView;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * Loading can end two ways: setLoading(false) or a direct onCycleDeleted call.
 */
public interface ShiftListView extends LoadingView {

    void showShiftName(@Nullable String name);

    void showShiftList(@Nullable List<? extends IItem> data);

    void showCycleList(@Nullable List<? extends IItem> data);

    void setLoading(boolean isLoading);

    void onCycleDeleted();
}
