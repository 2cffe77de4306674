package com.elsazo.omp.modules.main.contact;

import com.elsazo.mxbase.mvp.BasePresenter;

public interface ContactView extends BasePresenter {

    void hideEmptyState();

    void reloadTabsIfPermissionsChanged();

    void loadData(boolean isOverseas);

    // Applies default arguments: a set mask bit means the argument was omitted
    final class DefaultImpls {
        /**
         * Only a null handler is supported; any other value throws. Mask bit 1 means
         * isOverseas was omitted, so it becomes false.
         */
        public static void loadData(ContactView view, boolean isOverseas, int mask, Object handler) {
            if (handler == null) {
                if ((mask & 1) != 0) {
                    isOverseas = false;
                }
                view.loadData(isOverseas);
                return;
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: loadData");
        }
    }
}
