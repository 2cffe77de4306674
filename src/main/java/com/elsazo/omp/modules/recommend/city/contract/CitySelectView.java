package com.elsazo.omp.modules.recommend.city.contract;

import com.elsazo.mxbase.mvp.BasePresenter;

import org.jetbrains.annotations.NotNull;

/**
 * Picks a city; selectCity takes a name declared non-null.
 */
public interface CitySelectView extends BasePresenter {
    void loadCities();

    void selectCity(@NotNull String name);
}
