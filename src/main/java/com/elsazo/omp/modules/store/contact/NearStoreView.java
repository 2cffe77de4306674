package com.elsazo.omp.modules.store.contact;

import com.elsazo.mxbase.mvp.MvpView;
import com.elsazo.omp.modules.store.model.ShopDetailExtData;
import com.elsazo.omp.modules.store.model.StoreInfoData;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface NearStoreView extends MvpView {
    void updateNearStoreList(@Nullable List<StoreInfoData> data);

    /**
     * flagshipStores must be non-null, unlike the list in updateNearStoreList.
     */
    void onFlagshipStoresUpdated(@NotNull List<StoreInfoData> flagshipStores);

    void showStoreDetail(@NotNull String shopId, @Nullable ShopDetailExtData extData);

    public static final class DefaultImpls {

        /**
         * Bit 0 of mask defaults list to null. A non-null marker throws, because super calls with
         * defaults are unsupported.
         */
        public static void updateNearStoreList$default(NearStoreView nearStoreView, List list, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: updateNearStoreList");
            }
            if ((mask & 1) != 0) {
                list = null;
            }
            nearStoreView.updateNearStoreList(list);
        }
    }
}
