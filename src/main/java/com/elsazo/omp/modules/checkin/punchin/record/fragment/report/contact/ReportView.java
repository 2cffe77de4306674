package com.elsazo.omp.modules.checkin.punchin.record.fragment.report.contact;

import com.elsazo.mxbase.mvp.BasePresenter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ReportView extends BasePresenter {
    /**
     * The title is required; the message may be null.
     */
    void showAlert(@NotNull String title, @Nullable String message);

    void showPrompt(@NotNull String title, @Nullable String message);
}
