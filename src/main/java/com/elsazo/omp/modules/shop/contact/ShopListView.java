package com.elsazo.omp.modules.shop.contact;

import com.elsazo.mxbase.mvp.BasePresenter;

import org.jetbrains.annotations.Nullable;

public interface ShopListView extends BasePresenter {

    void getShopList(@Nullable String keyword, @Nullable String districtId,
                            @Nullable String sortBy, @Nullable String isMine);

    // 使用DefaultImpls解决带参数的默认实现
    final class DefaultImpls {
        /**
         * Each mask bit marks an omitted argument: 1 keyword, 2 districtId and 4 sortBy become
         * empty strings, and 8 makes isMine "0". For example, mask 9 replaces only keyword and
         * isMine.
         */
        public static void getShopList(ShopListView shopListView, String keyword, String districtId, String sortBy, String isMine, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getShopList");
            }
            if ((mask & 1) != 0) {
                keyword = "";
            }
            if ((mask & 2) != 0) {
                districtId = "";
            }
            if ((mask & 4) != 0) {
                sortBy = "";
            }
            if ((mask & 8) != 0) {
                isMine = "0";
            }
            shopListView.getShopList(keyword, districtId, sortBy, isMine);
        }
    }
}
