package com.elsazo.omp.modules.message.contact;

import com.elsazo.mxbase.mvp.BasePresenter;

import org.jetbrains.annotations.Nullable;

/**
 * Both badge setters accept null.
 */
public interface MessageBadgeView extends BasePresenter {

    void setTabBadge(@Nullable Integer badge);

    void setUnreadBadge(@Nullable Integer badge);
}
