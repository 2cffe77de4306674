/*
 * Click callbacks for a store's address, the store itself and its detail; only the address
 * callback guarantees a non-null argument.
 */
package com.elsazo.omp.modules.store.listener;

import com.elsazo.omp.modules.location.location.Location;
import com.elsazo.omp.modules.store.model.StoreInfoData;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface StoreListener {
    void onAddressClick(@NotNull Location location);

    void onStoreClick(@Nullable StoreInfoData storeInfoData);

    void onStoreDetailClick(@Nullable StoreInfoData storeInfoData);
}
