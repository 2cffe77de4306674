/*
 * Extends the home recommendation view with store-search operations and two builders that turn a
 * StoreInfoData into bottom-sheet state or a non-null Location. The nested DefaultImpls holds
 * static bridges that fill omitted trailing arguments according to a bit mask, one bit per
 * parameter position. They throw when given a non-null marker and otherwise delegate to the
 * matching interface method.
 */
package com.elsazo.omp.modules.store.contact;

import com.elsazo.omp.modules.location.location.Location;
import com.elsazo.omp.modules.recommend.home.contact.RecommendHomeView;
import com.elsazo.omp.modules.store.compose.StoreDetailBottomSheetState;
import com.elsazo.omp.modules.store.model.ShopDetailExtData;
import com.elsazo.omp.modules.store.model.StoreInfoData;
import com.elsazo.omp.modules.store.model.net.StoreSearchRequest;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface StoreSearchView extends RecommendHomeView {
    void fetchFlagshipStores();

    void loadFilterTree();

    /**
     * Both the city code and the result may be null, so callers must handle a null return.
     */
    @Nullable
    StoreInfoData findFlagshipStoreInCity(@Nullable String cityCode);

    void getShopDetailExt(@Nullable String shopId);

    void searchStore(@NotNull StoreSearchRequest storeSearchRequest, @Nullable List<String> searchIds, @Nullable Boolean autoShow);

    @NotNull
    StoreDetailBottomSheetState createStoreDetailBottomSheetState(@NotNull StoreInfoData storeInfoData, boolean expanded, @Nullable ShopDetailExtData shopDetailExtData);

    /**
     * Declared non-null, so implementations must return a Location for every store record.
     */
    @NotNull
    Location getStoreLocation(@NotNull StoreInfoData storeInfoData);

    public static final class DefaultImpls {

        /**
         * Bit 0 is the request, which has no default, so only bits 1 and 2 are tested. For
         * example, mask = 6 calls searchStore(request, null, FALSE). A non-null marker throws
         * UnsupportedOperationException.
         */
        public static void searchStore$default(StoreSearchView storeSearchView, StoreSearchRequest storeSearchRequest, List list, Boolean isRefresh, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: searchStore");
            }
            if ((mask & 2) != 0) {
                list = null;
            }
            if ((mask & 4) != 0) {
                isRefresh = Boolean.FALSE;
            }
            storeSearchView.searchStore(storeSearchRequest, list, isRefresh);
        }

        /**
         * Uses the same positional bits as searchStore$default: bit 2 defaults shopDetailExtData
         * to null, and storeInfoData and expanded always pass through. For example, mask = 4 with
         * a non-null ext object still calls the method with null.
         */
        public static StoreDetailBottomSheetState createStoreDetailBottomSheetState$default(StoreSearchView storeSearchView, StoreInfoData storeInfoData, boolean expanded, ShopDetailExtData shopDetailExtData, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: createStoreDetailBottomSheetState");
            }
            if ((mask & 4) != 0) {
                shopDetailExtData = null;
            }
            return storeSearchView.createStoreDetailBottomSheetState(storeInfoData, expanded, shopDetailExtData);
        }
    }
}
