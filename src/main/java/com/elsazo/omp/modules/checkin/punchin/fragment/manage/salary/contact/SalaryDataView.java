/*
 * Declares the calls for showing an employee salary list, its loading, empty and saved states, and
 * single-row or whole-list changes, on top of LoadingView. The static helpers fill in omitted
 * arguments and then forward to the real methods.
 */
package com.elsazo.omp.modules.checkin.punchin.fragment.manage.salary.contact;

import com.elsazo.omp.base.inter.LoadingView;
import com.elsazo.omp.modules.checkin.punchin.fragment.manage.salary.model.EmployeeItem;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SalaryDataView extends LoadingView {

    void showEmployeeList(@NotNull List<EmployeeItem> itemList);

    void showLoading(@Nullable Boolean show);

    void hideLoading();

    void notifyDataChange(int position, boolean isAll);

    void showEmptyView();

    void onSalarySaved();

    /**
     * Fills in default arguments; each set bit of the mask marks an omitted argument.
     */
    final class DefaultImpls {
        /**
         * A non-null marker always throws. Bit 1 sets position to -1 and bit 2 sets isAll to
         * false, so mask 3 calls notifyDataChange(-1, false) whatever values were passed.
         */
        public static void notifyDataChange$default(SalaryDataView salaryDataView, int position, boolean isAll, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: notifyDataChange");
            }
            if ((mask & 1) != 0) {
                position = -1;
            }
            if ((mask & 2) != 0) {
                isAll = false;
            }
            salaryDataView.notifyDataChange(position, isAll);
        }

        /**
         * Only bit 1 is checked, and it replaces show with Boolean.TRUE, so mask 1 calls
         * showLoading(true) even if null was passed. Mask 0 forwards show unchanged, null
         * included.
         */
        public static void showLoading$default(SalaryDataView salaryDataView, Boolean show, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showLoading");
            }
            if ((mask & 1) != 0) {
                show = Boolean.TRUE;
            }
            salaryDataView.showLoading(show);
        }
    }
}
