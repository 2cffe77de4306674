package com.elsazo.omp.modules.checkin.punchin.fragment.manage.salary.contact;

import com.elsazo.mxbase.mvp.BasePresenter;
import com.elsazo.omp.base.adapter.base.IItem;
import com.elsazo.omp.modules.checkin.punchin.fragment.manage.salary.model.EmployeeItem;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public interface SalaryView extends BasePresenter {
    void notifyItemChanged(int position, @Nullable IItem itemData);

    void saveSalaries(@Nullable String shopId, @Nullable List<EmployeeItem> employees);

    void requestData(@Nullable String shopId);

    void refreshData(boolean isInit, @Nullable String shopId);

    /**
     * Fills in default arguments; each set bit of the mask marks an omitted argument.
     */
    public static final class DefaultImpls {
        /**
         * Bit 1 of the mask means isInit was omitted, and it becomes false. shopId has no
         * default and is always passed through.
         */
        public static void refreshData$default(SalaryView salaryView, boolean isInit, String shopId, int mask, Object marker) {
            // A non-null marker is rejected, so this helper only serves plain calls.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: refreshData");
            }
            if ((mask & 1) != 0) {
                isInit = false;
            }
            salaryView.refreshData(isInit, shopId);
        }
    }
}
