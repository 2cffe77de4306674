package com.elsazo.omp.modules.message.contact;

import com.elsazo.mxbase.mvp.BasePresenter;

import org.jetbrains.annotations.Nullable;

/**
 * Message list presenter: marks one message or all read, and loads the first or the next page of
 * a message type that may be null.
 */
public interface MessageContactView extends BasePresenter {

    void readAll();

    void readMessage(@Nullable String messageRecordId);

    void loadMore(@Nullable Integer messageType);

    void refresh(@Nullable Integer messageType);
}
