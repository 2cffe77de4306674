package com.elsazo.omp.modules.search.contact;

import com.elsazo.mxbase.mvp.BasePresenter;

import org.jetbrains.annotations.NotNull;

/**
 * Presenter side of search navigation: open a result either by its id or by its link.
 */
public interface SearchDetailView extends BasePresenter {

    void showDetailPage(@NotNull String id, int type);

    void showLinkPage(@NotNull String link, int type);
}
