package com.elsazo.omp.modules.main.fragment.todo.contact;

import com.elsazo.mxbase.mvp.MvpView;

import org.jetbrains.annotations.Nullable;

public interface TodoLoadingView extends MvpView {

    final class TodoLoadingViewDefaults {
        /**
         * Bit 1 of mask means position was omitted and becomes -1. Bit 2 means finishLoading was
         * omitted and becomes false. Any non-null marker throws.
         */
        public static void notifyDataChange$default(TodoLoadingView todoLoadingView, int position, boolean finishLoading, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: notifyDataChange");
            }
            // Example: the no-argument notifyDataChange passes mask 3, so both branches run and
            // the call becomes notifyDataChange(-1, false).
            if ((mask & 1) != 0) {
                position = -1;
            }
            if ((mask & 2) != 0) {
                finishLoading = false;
            }
            todoLoadingView.notifyDataChange(position, finishLoading);
        }

        public static void showLoading$default(TodoLoadingView todoLoadingView, Boolean bool, int mask, Object marker) {
            // A non-null marker is rejected here before the mask is read.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showLoading");
            }
            // When bit 1 is set the flag was omitted and becomes TRUE; otherwise the passed value,
            // null included, goes through unchanged.
            if ((mask & 1) != 0) {
                bool = Boolean.TRUE;
            }
            todoLoadingView.showLoading(bool);
        }
    }

    void reload();

    void notifyDataChange(int position, boolean finishLoading);

    void showLoading(@Nullable Boolean bool);

    void showTodoCount(int count);

    /** notifyDataChange with its defaults: the whole list, loading not finished. */
    default void notifyDataChange() {
        TodoLoadingViewDefaults.notifyDataChange$default(this, 0, false, 3, null);
    }

    /**
     * Mask 2 keeps the given position and sets finishLoading to false.
     */
    default void notifyDataChange(int position) {
        TodoLoadingViewDefaults.notifyDataChange$default(this, position, false, 2, null);
    }

    /** showLoading with its default (showRefreshing omitted). */
    default void showLoading() {
        // Mask 1 turns the null argument into Boolean.TRUE before showLoading runs.
        TodoLoadingViewDefaults.showLoading$default(this, null, 1, null);
    }
}
