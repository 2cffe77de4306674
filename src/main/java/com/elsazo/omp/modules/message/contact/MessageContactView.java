package com.elsazo.omp.modules.message.contact;

import com.elsazo.mxbase.mvp.BasePresenter;

import org.jetbrains.annotations.Nullable;

/**
 * Contact view: loading, error text, and tab and unread counts that may be null.
 */
public interface MessageContactView extends BasePresenter {

    void hideLoading();

    void showError(@Nullable String text);

    void setTabCount(@Nullable Integer count);

    void setUnreadCount(@Nullable Integer count);
}
