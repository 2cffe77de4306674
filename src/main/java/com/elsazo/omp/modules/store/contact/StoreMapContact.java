/*
 * Single-method contract for receiving a map view, which may be null.
 */
package com.elsazo.omp.modules.store.contact;

import com.elsazo.omp.modules.map.contact.MapView;

import org.jetbrains.annotations.Nullable;

public interface StoreMapContact {
    void bindMap(@Nullable MapView mapView);
}
