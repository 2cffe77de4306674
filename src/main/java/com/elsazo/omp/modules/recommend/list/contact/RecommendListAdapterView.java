/*
 * List view contract: items can be appended or replaced, either list may be null, and
 * finishRefresh ends a refresh.
 */
package com.elsazo.omp.modules.recommend.list.contact;

import com.elsazo.mxbase.mvp.MvpView;
import com.elsazo.omp.base.adapter.base.IItem;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public interface RecommendListAdapterView extends MvpView {
    void appendItems(@Nullable List<? extends IItem> itemList);
    void replaceItems(@Nullable List<? extends IItem> itemList);
    void finishRefresh();
}
