package com.elsazo.omp.modules.store.contact;

import com.elsazo.omp.modules.recommend.home.contact.RecommendNearbyView;
import com.elsazo.omp.modules.store.model.StoreFilterData;
import com.elsazo.omp.modules.store.model.StoreInfoData;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Combines the near-store, recommend-nearby and map-binding contracts.
 */
public interface StoreFilterView extends NearStoreView, RecommendNearbyView, StoreMapContact {
    void updateFilter(@Nullable List<StoreFilterData> data);

    /**
     * autoShow may be null. Only the default bridge substitutes FALSE.
     */
    void updateFilterStoreList(@Nullable List<StoreInfoData> data, @Nullable Boolean autoShow);

    void updateSearchParams(@NotNull Map<String, ? extends Object> data);

    public static final class DefaultImpls {

        /**
         * Bit 0 of mask defaults list to null. A non-null marker throws, because super calls with
         * defaults are unsupported.
         */
        public static void updateFilter$default(StoreFilterView storeFilterView, List list, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: updateFilter");
            }
            if ((mask & 1) != 0) {
                list = null;
            }
            storeFilterView.updateFilter(list);
        }

        /**
         * Bit 0 defaults list to null and bit 1 defaults isRefresh to FALSE. For example, mask = 3
         * calls updateFilterStoreList(null, FALSE).
         */
        public static void updateFilterStoreList$default(StoreFilterView storeFilterView, List list, Boolean isRefresh, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: updateFilterStoreList");
            }
            if ((mask & 1) != 0) {
                list = null;
            }
            if ((mask & 2) != 0) {
                isRefresh = Boolean.FALSE;
            }
            storeFilterView.updateFilterStoreList(list, isRefresh);
        }
    }
}
