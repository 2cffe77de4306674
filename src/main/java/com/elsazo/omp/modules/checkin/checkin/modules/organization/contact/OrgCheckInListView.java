/*
 * View contract for a list screen that, besides the totals from OrgCheckInDataView, toggles
 * loading and replaces its items together with an int type.
 */
package com.elsazo.omp.modules.checkin.checkin.modules.organization.contact;

import com.elsazo.mxbase.mvp.MvpView;
import com.elsazo.omp.base.adapter.base.IItem;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface OrgCheckInListView extends OrgCheckInDataView, MvpView {

    /**
     * 展示加载
     */
    void showLoading(boolean showLoading);

    /**
     * 更新列表
     *
     * @param items 数据列表
     */
    void updateItems(@NotNull List<? extends IItem> items, int type);

    /**
     * Supplies the default argument for showLoading. When bit 1 of the mask is set the flag
     * becomes true, and a non-null handler throws UnsupportedOperationException instead of calling
     * the view.
     */
    final class ContactDefaults {
        public static void showLoading(OrgCheckInListView view, boolean $completion, int $mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showLoading");
            } else {
                if (($mask & 1) != 0) {
                    $completion = true;
                }
                view.showLoading($completion);
            }
        }
    }
}
