package com.elsazo.omp.modules.history.contact;

import com.elsazo.mxbase.mvp.MvpView;
import com.elsazo.omp.base.adapter.base.IItem;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 列表数据contact
 */
public interface HistoryListView extends MvpView {

    /**
     * 根据Items显示数据
     */
    void showItems(@NotNull List<? extends IItem> items);

    /**
     * Ends the loading state of the history list.
     */
    void hideLoading();

    /**
     * 显示进度提示
     */
    void showProgressTip(@NotNull String tip);

    /**
     * 关闭页面
     */
    void close();

}
