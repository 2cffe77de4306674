/*
 * Declares a view callback that shows or hides a contact filter, plus a static helper that fills
 * in the default argument before forwarding the call to the view.
 */
package com.elsazo.omp.modules.store.search.contact;

import com.elsazo.mxbase.mvp.MvpView;

public interface ContactFilterView extends MvpView {
    void setShowContactFilter(boolean visible);

    final class DefaultImpls {
        // 未传参数时 visible 默认为 false
        public static void setShowContactFilter$default(ContactFilterView view, boolean visible, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setShowContactFilter");
            }
            // Bit 1 of mask picks the default: mask 1 passes false whatever visible holds, and
            // mask 0 passes visible through.
            view.setShowContactFilter((mask & 1) != 0 ? false : visible);
        }
    }
}
