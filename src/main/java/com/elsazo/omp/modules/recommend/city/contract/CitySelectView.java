package com.elsazo.omp.modules.recommend.city.contract;

import com.elsazo.mxbase.mvp.BasePresenter;

import org.jetbrains.annotations.NotNull;

/**
 * Loads and searches cities; searchCities takes a keyword declared non-null.
 */
public interface CitySelectView extends BasePresenter {
    void loadCities();

    void searchCities(@NotNull String keyword);
}
