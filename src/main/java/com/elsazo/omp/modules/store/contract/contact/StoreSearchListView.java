/*
 * View contract for a store search result list that can also bind a map. It receives a possibly
 * null list of stores and requests to show one store's detail by shop id with optional extended
 * data. Its DefaultImpls bridge lets callers omit the list.
 */
package com.elsazo.omp.modules.store.contract.contact;

import com.elsazo.mxbase.mvp.MvpView;
import com.elsazo.omp.modules.store.contact.StoreMapContact;
import com.elsazo.omp.modules.store.model.ShopDetailExtData;
import com.elsazo.omp.modules.store.model.StoreInfoData;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface StoreSearchListView extends MvpView, StoreMapContact {
    /**
     * Implementations must accept null, which the bridge passes whenever bit 0 of the mask is set.
     */
    void updateSearchStoreList(@Nullable List<StoreInfoData> data);

    /**
     * Same signature as NearStoreView.showStoreDetail.
     */
    void showStoreDetail(@NotNull String shopId, @Nullable ShopDetailExtData extData);

    public static final class DefaultImpls {

        /**
         * Bit 0 of mask replaces list with null before delegating. A non-null marker throws
         * UnsupportedOperationException.
         */
        public static void updateSearchStoreList$default(StoreSearchListView storeSearchListView, List list, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: updateSearchStoreList");
            }
            if ((mask & 1) != 0) {
                list = null;
            }
            storeSearchListView.updateSearchStoreList(list);
        }
    }
}
