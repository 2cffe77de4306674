package com.elsazo.omp.modules.history.contact;

import androidx.recyclerview.widget.RecyclerView;

import com.elsazo.mxbase.mvp.BasePresenter;

import org.jetbrains.annotations.NotNull;

/**
 * 历史记录Contact-View
 */
public interface HistoryContactView extends BasePresenter {

    /**
     * 生成报告
     */
    void loadReport(@NotNull String startTime, @NotNull String endTime);

    /**
     * 保存报告长图
     */
    void saveReportImage(@NotNull RecyclerView recyclerView);
}
