package com.elsazo.omp.modules.message.contact;

import com.elsazo.mxbase.mvp.BasePresenter;

import org.jetbrains.annotations.Nullable;

/**
 * Both loads accept a null message type.
 */
public interface MessageBadgeView extends BasePresenter {

    void loadMore(@Nullable Integer messageType);

    void refresh(@Nullable Integer messageType);
}
