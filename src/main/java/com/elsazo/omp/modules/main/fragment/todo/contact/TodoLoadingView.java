package com.elsazo.omp.modules.main.fragment.todo.contact;

import com.elsazo.mxbase.mvp.MvpView;

import org.jetbrains.annotations.Nullable;

public interface TodoLoadingView extends MvpView {

    final class TodoLoadingViewDefaults {
        /**
         * Bit 1 of i2 means i was omitted and becomes -1. Bit 2 means z was omitted and becomes
         * false. Any non-null obj throws.
         */
        public static void notifyDataChange$default(TodoLoadingView todoLoadingView, int i, boolean z, int i2, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: notifyDataChange");
            }
            if ((i2 & 1) != 0) {
                i = -1;
            }
            if ((i2 & 2) != 0) {
                z = false;
            }
            todoLoadingView.notifyDataChange(i, z);
        }

        /**
         * Only an omitted bool becomes TRUE. An explicit null is passed through unchanged, so
         * showLoading has to accept null.
         */
        public static void showLoading$default(TodoLoadingView todoLoadingView, Boolean bool, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showLoading");
            }
            if ((i & 1) != 0) {
                bool = Boolean.TRUE;
            }
            todoLoadingView.showLoading(bool);
        }
    }

    void hideLoading();

    void notifyDataChange(int i, boolean z);

    void showLoading(@Nullable Boolean bool);

    void scrollToPosition(int i);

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
