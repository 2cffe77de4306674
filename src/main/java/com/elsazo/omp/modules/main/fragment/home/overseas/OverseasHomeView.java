/*
 * Combines presenter, third-party-auth and tab-detail-selection contracts with three callbacks: a
 * refresh that knows whether it is a retry, an update that replaces one item and may carry a time
 * window and an employee id, and a load-finished signal. DefaultImpls lets a caller leave out the
 * refresh flag through a mask.
 */
package com.elsazo.omp.modules.main.fragment.home.overseas;

import com.elsazo.mxbase.mvp.BasePresenter;
import com.elsazo.omp.base.adapter.base.IItem;
import com.elsazo.omp.modules.main.contact.TabDetailSelectListener;
import com.elsazo.omp.modules.main.contact.ThirdPartyAuthView;

import org.jetbrains.annotations.Nullable;

public interface OverseasHomeView extends BasePresenter, ThirdPartyAuthView, TabDetailSelectListener {

    void refreshData(boolean isReTry);

    void updateItem(int position, @Nullable IItem item, @Nullable Long startTime, @Nullable Long endTime, @Nullable String employeeId);

    void onLoadFinished();

    final class DefaultImpls {
        /**
         * Bit 0 of mask means the argument was omitted, so it becomes false. A non-null marker
         * always throws instead of calling through.
         */
        public static void refreshData$default(OverseasHomeView overseasHomeView, boolean isReTry, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: refreshData");
            }
            // Mask 1 with isReTry true still calls refreshData(false), while mask 0 passes the
            // caller's value through unchanged.
            if ((mask & 1) != 0) {
                isReTry = false;
            }
            overseasHomeView.refreshData(isReTry);
        }
    }
}
