package com.elsazo.omp.modules.checkin.checkin.modules.check.contact;

import com.elsazo.mxbase.mvp.BasePresenter;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * Presenter contract for the check screen. The work plan map must be non-null, so pass an empty
 * map when there is no plan.
 */
public interface CheckContactView extends BasePresenter {

    void refresh();

    void showWorkPlan(@NotNull Map<String, Object> map);
}
