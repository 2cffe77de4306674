/*
 * Extends BasePresenter with a single search method that takes an optional keyword and city code.
 */
package com.elsazo.omp.modules.poi.contact;

import org.jetbrains.annotations.Nullable;

import com.elsazo.mxbase.mvp.BasePresenter;

public interface PoiSelectionView extends BasePresenter {
    void searchByKeyword(@Nullable String keyword, @Nullable String cityCode);
}
