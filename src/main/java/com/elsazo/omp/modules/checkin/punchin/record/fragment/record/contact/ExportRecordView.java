/*
 * Declares the export record screen's presenter calls, refresh, loadMore and download of one
 * record, on top of BasePresenter.
 */
package com.elsazo.omp.modules.checkin.punchin.record.fragment.record.contact;

import com.elsazo.mxbase.mvp.BasePresenter;
import com.elsazo.omp.modules.checkin.punchin.record.fragment.record.model.ExportRecordData;

import org.jetbrains.annotations.NotNull;

public interface ExportRecordView extends BasePresenter {
    /**
     * The record must be non-null.
     */
    void download(@NotNull ExportRecordData exportRecordData);

    void loadMore();

    void refresh();
}
