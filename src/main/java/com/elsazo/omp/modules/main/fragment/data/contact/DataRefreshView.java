/*
 * Presenter contract that reloads data and swaps in the item at a position. DefaultImpls fills in
 * the default force value.
 */
package com.elsazo.omp.modules.main.fragment.data.contact;

import com.elsazo.mxbase.mvp.BasePresenter;
import com.elsazo.omp.base.adapter.base.IItem;

import org.jetbrains.annotations.Nullable;

public interface DataRefreshView extends BasePresenter {
    void refreshData(boolean force);

    void updateItem(int position, @Nullable IItem item);

    // Applies default arguments: a set mask bit means the argument was omitted
    final class DefaultImpls {
        /**
         * Only a null handler is allowed; anything else throws. Mask bit 1 means force was
         * omitted, so it becomes false, which makes a plain refresh non-forced.
         */
        public static void refreshData(DataRefreshView dataRefreshView, boolean force, int mask, Object handler) {
            if (handler == null) {
                if ((mask & 1) != 0) {
                    force = false;
                }
                dataRefreshView.refreshData(force);
                return;
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: refreshData");
        }
    }
}
