package com.elsazo.omp.modules.main.fragment.work.contact;

import com.elsazo.mxbase.mvp.MvpView;

import org.jetbrains.annotations.Nullable;

public interface WorkLoadingView extends MvpView {

    final class WorkLoadingViewDefaults {
        public static void notifyDataChange$default(WorkLoadingView workLoadingView, int i, boolean z, int i2, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: notifyDataChange");
            }
            if ((i2 & 1) != 0) {
                i = -1;
            }
            if ((i2 & 2) != 0) {
                z = false;
            }
            workLoadingView.notifyDataChange(i, z);
        }

        /**
         * Only an omitted bool becomes TRUE. An explicit null is forwarded as null.
         */
        public static void showLoading$default(WorkLoadingView workLoadingView, Boolean bool, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showLoading");
            }
            if ((i & 1) != 0) {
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
        DefaultImpls.notifyDataChange$default(this, 0, false, 3, null);
    }

    default void notifyDataChange(int i) {
        DefaultImpls.notifyDataChange$default(this, i, false, 2, null);
    }

    /** showLoading with its default (showRefreshing omitted). */
    default void showLoading() {
        DefaultImpls.showLoading$default(this, null, 1, null);
    }
}
