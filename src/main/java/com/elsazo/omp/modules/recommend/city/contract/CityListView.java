/*
 * View contract for city lists: one method shows the cities alone, the other shows them together
 * with a list of string keys.
 */
package com.elsazo.omp.modules.recommend.city.contract;

import com.elsazo.mxbase.mvp.MvpView;
import com.elsazo.omp.modules.recommend.city.model.City;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface CityListView extends MvpView {
    void showCities(@NotNull List<? extends City> cityList);

    void showCitiesWithKeys(@NotNull List<? extends City> cityList, @NotNull List<String> keys);
}
