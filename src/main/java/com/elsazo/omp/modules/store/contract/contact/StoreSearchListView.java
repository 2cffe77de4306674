package com.elsazo.omp.modules.store.contract.contact;

import com.elsazo.mxbase.mvp.MvpView;
import com.elsazo.omp.modules.store.contact.StoreMapContact;
import com.elsazo.omp.modules.store.model.ShopDetailExtData;
import com.elsazo.omp.modules.store.model.StoreInfoData;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface StoreSearchListView extends MvpView, StoreMapContact {
    void updateSearchStoreList(@Nullable List<StoreInfoData> data);

    /**
     * Same signature as NearStoreView.showStoreDetail apart from the first parameter's name.
     */
    void showStoreDetail(@NotNull String shop, @Nullable ShopDetailExtData extData);

    public static final class DefaultImpls {

        /**
         * Bit 0 of i replaces list with null before delegating. A non-null obj throws
         * UnsupportedOperationException.
         */
        public static void updateSearchStoreList$default(StoreSearchListView storeSearchListView, List list, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: updateSearchStoreList");
            }
            if ((i & 1) != 0) {
                list = null;
            }
            storeSearchListView.updateSearchStoreList(list);
        }
    }
}
