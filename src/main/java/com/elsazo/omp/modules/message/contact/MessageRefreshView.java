/*
 * Callbacks a refreshable message list implements: replace its items, append a further page, and
 * report the end of a load; the same calls as MessageListView without the read-marking ones.
 */
package com.elsazo.omp.modules.message.contact;

import com.elsazo.omp.base.adapter.base.IItem;
import com.elsazo.mxbase.mvp.MvpView;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public interface MessageRefreshView extends MvpView {

    void setItems(@Nullable List<? extends IItem> items);

    void appendItems(@Nullable List<? extends IItem> items);

    void onLoadMoreDone(boolean load, boolean refresh);

    /**
     * DefaultImpls for onLoadMoreDone method
     */
    final class MessageRefreshViewDefaults {
        /**
         * Resolves defaults through mask as MessageListViewDefaults does. With mask 1, load false
         * and refresh true, the call becomes onLoadMoreDone(true, true); with mask 3 it is always
         * (true, false). thiz must be null or UnsupportedOperationException is thrown.
         */
        public static void onLoadMoreDone(MessageRefreshView messageRefreshView,
                                          boolean load,
                                          boolean refresh,
                                          int mask,
                                          Object thiz) {
            if (thiz != null) {
                throw new UnsupportedOperationException(
                        "Super calls with default arguments not supported in this target, function: onLoadMoreDone");
            }

            messageRefreshView.onLoadMoreDone(
                    (mask & 1) == 0 ? load : true,
                    (mask & 2) == 0 ? refresh : false
            );
        }
    }
}
