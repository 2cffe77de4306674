/*
 * Callback for the work settings screen: it inherits LoadingView and adds a finish signal and
 * display of a non-null list of group items.
 */
package com.elsazo.omp.modules.main.fragment.work.setting;

import java.util.List;

import com.elsazo.omp.base.inter.LoadingView;
import com.elsazo.omp.modules.main.fragment.work.adapter.WorkItem;

import org.jetbrains.annotations.NotNull;

public interface WorkSettingCallback extends LoadingView {
    /**
     * 完成
     */
    void onFinish();

    /**
     * 显示分组列表
     *
     * @param groups 分组信息列表
     */
    void showGroupList(@NotNull List<WorkItem> groups);
}
