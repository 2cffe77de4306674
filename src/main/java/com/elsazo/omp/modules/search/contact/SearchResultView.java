/*
 * Callbacks a search screen receives: content and application item lists, load-more state, an
 * empty placeholder and an error message.
 */
package com.elsazo.omp.modules.search.contact;

import com.elsazo.mxbase.mvp.MvpView;
import com.elsazo.omp.base.adapter.base.IItem;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public interface SearchResultView extends MvpView {

    void showContents(@Nullable List<? extends IItem> list);

    void showApplications(@Nullable List<? extends IItem> list);

    void showLoadMoreState(boolean refresh, boolean noMoreData);

    void showEmptyView();

    void showErrorMessage(@Nullable String errorMessage);
}
