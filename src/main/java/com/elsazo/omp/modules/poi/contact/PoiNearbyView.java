/*
 * Adds to MvpView a single method that receives a non-null list of Location subtypes to display.
 */
package com.elsazo.omp.modules.poi.contact;

import com.elsazo.mxbase.mvp.MvpView;
import com.elsazo.omp.modules.location.location.Location;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface PoiNearbyView extends MvpView {
    void showNearbyLocations(@NotNull List<? extends Location> list);
}
