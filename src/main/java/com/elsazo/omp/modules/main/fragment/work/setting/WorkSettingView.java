package com.elsazo.omp.modules.main.fragment.work.setting;

import java.util.List;

import com.elsazo.mxbase.mvp.BasePresenter;
import com.elsazo.omp.modules.main.fragment.work.adapter.WorkItem;

import org.jetbrains.annotations.NotNull;

/**
 * showGroups requires a non-null list, so pass an empty list when there are no groups.
 */
public interface WorkSettingView extends BasePresenter {
    /**
     * 隐藏Loading
     */
    void hideLoading();

    /**
     * 显示分组信息
     *
     * @param groups 分组列表
     */
    void showGroups(@NotNull List<WorkItem> groups);
}
