/*
 * Declares the loading-indicator callback for search views, plus a static helper that fills in a
 * default for show before forwarding to showLoading.
 */
package com.elsazo.omp.modules.search.contact;

import com.elsazo.mxbase.mvp.MvpView;
import com.elsazo.omp.modules.main.contact.TabDetailClickListener;

import org.jetbrains.annotations.Nullable;

public interface SearchLoadingView extends MvpView, TabDetailClickListener {

    void showLoading(@Nullable Boolean show);

    // 使用DefaultImpls解决带参数的默认实现
    final class DefaultImpls {
        public static void showLoading(SearchLoadingView searchLoadingView, Boolean show, int mask, Object handler) {
            // A non-null handler is rejected before any defaulting happens, so callers must pass
            // null.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showLoading");
            }
            // Bit 1 marks show as omitted and replaces it with true; for example, mask 1 with show
            // null still calls showLoading(true).
            if ((mask & 1) != 0) {
                show = true;
            }
            searchLoadingView.showLoading(show);
        }
    }
}
