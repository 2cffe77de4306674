/*
 * Schedule list contract that combines the presenter, third-party auth and tab-selection roles,
 * with a refresh call and a per-position change notice. The default for refreshData is supplied by
 * a mask-based helper.
 */
package com.elsazo.omp.modules.main.fragment.schedule.contact;

import com.elsazo.mxbase.mvp.BasePresenter;
import com.elsazo.omp.base.adapter.base.IItem;
import com.elsazo.omp.modules.main.contact.TabDetailSelectListener;
import com.elsazo.omp.modules.main.contact.ThirdPartyAuthView;

import org.jetbrains.annotations.Nullable;

public interface ScheduleListView extends BasePresenter, ThirdPartyAuthView, TabDetailSelectListener {
    /**
     * 刷新数据
     */
    void refreshData(boolean isClearData);

    void notifyItemChanged(int position, @Nullable IItem payload);

    /**
     * 默认参数调用的辅助方法
     */
    final class ScheduleListViewDefaults {
        /**
         * Mask bit 1 replaces isClearData with false, so refreshData(view, true, 1, null) still
         * calls refreshData(false). A non-null marker throws instead of refreshing.
         */
        public static void refreshData(ScheduleListView scheduleListView, boolean z, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: refreshData");
            }

            if ((mask & 1) != 0) {
                z = false;
            }
            scheduleListView.refreshData(z);
        }

    }
}
