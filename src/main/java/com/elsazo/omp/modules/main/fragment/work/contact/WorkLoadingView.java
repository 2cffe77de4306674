package com.elsazo.omp.modules.main.fragment.work.contact;

import com.elsazo.mxbase.mvp.MvpView;

import org.jetbrains.annotations.Nullable;

public interface WorkLoadingView extends MvpView {

    final class WorkLoadingViewDefaults {
        /**
         * Bit 1 of mask replaces position with -1 and bit 2 replaces finishLoading with false; a
         * non-null marker throws UnsupportedOperationException before either.
         */
        public static void notifyDataChange$default(WorkLoadingView workLoadingView, int position, boolean finishLoading, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: notifyDataChange");
            }
            if ((mask & 1) != 0) {
                position = -1;
            }
            if ((mask & 2) != 0) {
                finishLoading = false;
            }
            workLoadingView.notifyDataChange(position, finishLoading);
        }

        public static void showLoading$default(WorkLoadingView workLoadingView, Boolean bool, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showLoading");
            }
            // A set bit 1 replaces the flag with TRUE, while a clear bit passes the caller's
            // value, null included, through unchanged.
            if ((mask & 1) != 0) {
                bool = Boolean.TRUE;
            }
            workLoadingView.showLoading(bool);
        }
    }

    void reload();

    void notifyDataChange(int position, boolean finishLoading);

    void showLoading(@Nullable Boolean bool);

    /** notifyDataChange with its defaults: the whole list, loading not finished. */
    default void notifyDataChange() {
        // Mask 3 sets both bits, so the passed 0 is discarded and the call becomes
        // notifyDataChange(-1, false).
        WorkLoadingViewDefaults.notifyDataChange$default(this, 0, false, 3, null);
    }

    default void notifyDataChange(int position) {
        // Mask 2 keeps the given position and sets finishLoading to false.
        WorkLoadingViewDefaults.notifyDataChange$default(this, position, false, 2, null);
    }

    /** showLoading with its default (showRefreshing omitted). */
    default void showLoading() {
        // Mask 1 makes the null flag Boolean.TRUE.
        WorkLoadingViewDefaults.showLoading$default(this, null, 1, null);
    }
}
