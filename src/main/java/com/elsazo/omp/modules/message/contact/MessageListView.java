/*
 * Callbacks a message list screen implements: mark one message or all messages read, replace the
 * list with setItems or extend it with appendItems, and report the end of a load through
 * onLoadMoreDone.
 */
package com.elsazo.omp.modules.message.contact;

import com.elsazo.omp.base.adapter.base.IItem;
import com.elsazo.mxbase.mvp.MvpView;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface MessageListView extends MvpView {

    void markAllRead();

    void markRead(@NotNull String messageRecordId);

    void setItems(@Nullable List<? extends IItem> items);

    void appendItems(@Nullable List<? extends IItem> items);

    void onLoadMoreDone(boolean load, boolean refresh);

    /**
     * DefaultImpls for onLoadMoreDone method
     */
    final class MessageListViewDefaults {
        /**
         * Fills in default arguments: bit 1 of mask forces load to true and bit 2 forces refresh
         * to false; otherwise the passed values are kept. For example, mask 2 with load false and
         * refresh true calls onLoadMoreDone(false, false). A non-null thiz throws instead of
         * calling.
         */
        public static void onLoadMoreDone(MessageListView messageListView,
                                          boolean load,
                                          boolean refresh,
                                          int mask,
                                          Object thiz) {
            if (thiz != null) {
                throw new UnsupportedOperationException(
                        "Super calls with default arguments not supported in this target, function: onLoadMoreDone");
            }

            messageListView.onLoadMoreDone(
                    (mask & 1) == 0 ? load : true,
                    (mask & 2) == 0 ? refresh : false
            );
        }
    }
}
