/*
 * Listener for map events: a location to show, a moved map center and a changed own position, each
 * possibly null.
 */
package com.elsazo.omp.modules.map.contact;

import com.elsazo.omp.modules.location.location.Location;
import com.elsazo.omp.modules.map.MapLocation;

import org.jetbrains.annotations.Nullable;

public interface MapViewCallback {

    void showMapLocation(@Nullable final MapLocation location);

    void onMapCenterChanged(@Nullable final Location location);

    void onMyLocationChanged(@Nullable final Location location);
}
