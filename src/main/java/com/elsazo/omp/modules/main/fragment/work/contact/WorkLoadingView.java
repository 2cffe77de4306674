package com.elsazo.omp.modules.main.fragment.work.contact;

import com.elsazo.mxbase.mvp.MvpView;

import org.jetbrains.annotations.Nullable;

public interface WorkLoadingView extends MvpView {

    final class WorkLoadingViewDefaults {
        public static void notifyDataChange$default(WorkLoadingView workLoadingView, int i, boolean z, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: notifyDataChange");
            }
            if ((mask & 1) != 0) {
                i = -1;
            }
            if ((mask & 2) != 0) {
                z = false;
            }
            workLoadingView.notifyDataChange(i, z);
        }

        /**
         * Only an omitted bool becomes TRUE. An explicit null is forwarded as null.
         */
        public static void showLoading$default(WorkLoadingView workLoadingView, Boolean bool, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showLoading");
            }
            if ((mask & 1) != 0) {
                bool = Boolean.TRUE;
            }
            workLoadingView.showLoading(bool);
        }
    }

    void hideLoading();

    void notifyDataChange(int i, boolean z);

    void showLoading(@Nullable Boolean bool);

    /** notifyDataChange with its defaults: the whole list, loading not finished. */
    default void notifyDataChange() {
        WorkLoadingViewDefaults.notifyDataChange$default(this, 0, false, 3, null);
    }

    default void notifyDataChange(int i) {
        WorkLoadingViewDefaults.notifyDataChange$default(this, i, false, 2, null);
    }

    /** showLoading with its default (showRefreshing omitted). */
    default void showLoading() {
        WorkLoadingViewDefaults.showLoading$default(this, null, 1, null);
    }
}
