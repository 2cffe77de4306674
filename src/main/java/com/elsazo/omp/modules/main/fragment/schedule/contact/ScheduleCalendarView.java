/*
 * Calendar view contract for the schedule page, plus a defaults helper that fills omitted
 * arguments from a bit mask. The no-argument showLoading goes through that helper with mask 1, so
 * it ends up calling showLoading(true).
 */
package com.elsazo.omp.modules.main.fragment.schedule.contact;

import com.elsazo.mxbase.mvp.MvpView;
import com.elsazo.omp.modules.main.fragment.schedule.model.TaskActionItem;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.threeten.bp.LocalDate;

public interface ScheduleCalendarView extends MvpView {

    /**
     * 刷新数据
     *
     * @param index 刷新位置 默认为-1
     */
    void notifyDataChange(int index, boolean loadMore);

    /**
     * 更新操作数据
     */
    void updateActionData(@Nullable TaskActionItem.ActionData data);

    /**
     * 开始加载
     */
    void showLoading(@Nullable Boolean showRefreshing);

    /**
     * 重新加载选中日期的卡片
     */
    void reload();

    /**
     * 获取选中日期
     */
    @NotNull
    LocalDate getSelectedDate();

    /**
     * 默认参数调用的辅助方法
     */
    final class ScheduleCalendarViewDefaults {
        /**
         * Bit 1 defaults the index to -1 and bit 2 defaults loadMore to false. Mask 3 calls
         * notifyDataChange(-1, false), and mask 0 keeps both passed values.
         */
        public static void notifyDataChange(ScheduleCalendarView scheduleCalendarView, int i, boolean z, int mask, Object marker) {
            // A non-null marker throws, so callers must pass null.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: notifyDataChange");
            }
            if ((mask & 1) != 0) {
                i = -1;
            }
            if ((mask & 2) != 0) {
                z = false;
            }
            scheduleCalendarView.notifyDataChange(i, z);
        }

        public static void showLoading(ScheduleCalendarView scheduleCalendarView, Boolean bool, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showLoading");
            }
            if ((mask & 1) != 0) {
                bool = true;
            }
            scheduleCalendarView.showLoading(bool);
        }
    }

    /** showLoading with its default (showRefreshing omitted). */
    default void showLoading() {
        // The null argument is replaced by true because mask bit 1 is set, and that happens before
        // the interface method runs.
        ScheduleCalendarViewDefaults.showLoading(this, null, 1, null);
    }
}
