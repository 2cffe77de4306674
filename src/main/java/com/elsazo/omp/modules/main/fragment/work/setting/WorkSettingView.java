package com.elsazo.omp.modules.main.fragment.work.setting;

import java.util.List;

import com.elsazo.mxbase.mvp.BasePresenter;
import com.elsazo.omp.modules.main.fragment.work.adapter.WorkItem;

import org.jetbrains.annotations.NotNull;

/**
 * saveCommonApps requires a non-null list, so pass an empty list when there are no rows.
 */
public interface WorkSettingView extends BasePresenter {
    /**
     * 加载分组和常用应用
     */
    void loadData();

    /**
     * 保存常用应用
     *
     * @param items 列表（只保存常用应用）
     */
    void saveCommonApps(@NotNull List<WorkItem> items);
}
