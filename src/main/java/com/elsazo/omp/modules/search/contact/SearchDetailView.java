package com.elsazo.omp.modules.search.contact;

import com.elsazo.mxbase.mvp.BasePresenter;

import org.jetbrains.annotations.NotNull;

/**
 * Presenter side of search: a new search from page 1, or the next page of the same search.
 */
public interface SearchDetailView extends BasePresenter {

    void loadMore(@NotNull String keyWord, int searchType);

    void search(@NotNull String keyWord, int searchType);
}
