package com.elsazo.omp.modules.checkin.checkin.modules.check.contact;

import com.elsazo.mxbase.mvp.BasePresenter;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * Presenter contract for the check screen. The request parameter map must be non-null, so pass
 * an empty map when there are no parameters.
 */
public interface CheckContactView extends BasePresenter {

    void refresh();

    void loadDayRecords(@NotNull Map<String, Object> params);
}
