package com.elsazo.omp.modules.history.contact;

import androidx.recyclerview.widget.RecyclerView;

import com.elsazo.mxbase.mvp.BasePresenter;

import org.jetbrains.annotations.NotNull;

/**
 * 历史记录Contact-View
 */
public interface HistoryContactView extends BasePresenter {

    /**
     * 显示位置详情
     */
    void showPlaceDetail(@NotNull String locationId, @NotNull String name);

    /**
     * 绑定RecyclerView
     */
    void bindRecyclerView(@NotNull RecyclerView recyclerView);
}
