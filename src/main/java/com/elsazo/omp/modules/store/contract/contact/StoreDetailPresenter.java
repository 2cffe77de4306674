/*
 * Presenter contract for store detail that adds several members to the base presenter lifecycle: a
 * detail fetch by nullable shop id, a search by non-null phone string, and bottom-sheet and
 * location builders. Its DefaultImpls bridge lets a caller omit the shop detail extension
 * argument.
 */
package com.elsazo.omp.modules.store.contract.contact;

import com.elsazo.mxbase.mvp.BasePresenter;
import com.elsazo.omp.modules.location.location.Location;
import com.elsazo.omp.modules.store.compose.StoreDetailBottomSheetState;
import com.elsazo.omp.modules.store.model.ShopDetailExtData;
import com.elsazo.omp.modules.store.model.StoreInfoData;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Declares the same getShopDetailExt, bottom-sheet and location signatures as StoreSearchView.
 */
public interface StoreDetailPresenter extends BasePresenter {
    void getShopDetailExt(@Nullable String shopId);

    void searchStoresByPhone(@NotNull String phone);

    @NotNull
    StoreDetailBottomSheetState createStoreDetailBottomSheetState(@NotNull StoreInfoData storeInfoData, boolean expanded, @Nullable ShopDetailExtData shopDetailExtData);

    @NotNull
    Location getStoreLocation(@NotNull StoreInfoData storeInfoData);

    public static final class DefaultImpls {

        /**
         * Bit 2 of mask defaults shopDetailExtData to null, and the first two arguments always pass
         * through. A non-null marker throws UnsupportedOperationException.
         */
        public static StoreDetailBottomSheetState createStoreDetailBottomSheetState$default(StoreDetailPresenter storeDetailPresenter, StoreInfoData storeInfoData, boolean expanded, ShopDetailExtData shopDetailExtData, int mask, Object marker) {
            // Checked first, so a non-null marker throws before any argument is changed or the
            // presenter is reached.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: createStoreDetailBottomSheetState");
            }
            // Bit 2 matches the third parameter. Bits 0 and 1 belong to storeInfoData and
            // expanded, which have no defaults and are not read.
            if ((mask & 4) != 0) {
                shopDetailExtData = null;
            }
            return storeDetailPresenter.createStoreDetailBottomSheetState(storeInfoData, expanded, shopDetailExtData);
        }
    }
}
