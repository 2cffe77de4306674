/*
 * Presenter contract for requesting a shop list by four nullable string arguments, with a static
 * helper that fills omitted arguments with defaults before forwarding to getShopList.
 */
package com.elsazo.omp.modules.shop.contact;

import com.elsazo.mxbase.mvp.BasePresenter;

import org.jetbrains.annotations.Nullable;

public interface ShopListView extends BasePresenter {

    void getShopList(@Nullable String shopCode, @Nullable String shopId,
                            @Nullable String from, @Nullable String isContractorInStore);

    // 使用DefaultImpls解决带参数的默认实现
    final class DefaultImpls {
        /**
         * Each mask bit marks an omitted argument: 1 shopCode, 2 shopId and 4 from become
         * empty strings, and 8 makes isContractorInStore "0". For example, mask 9 replaces only
         * shopCode and isContractorInStore.
         */
        public static void getShopList(ShopListView shopListView, String shopCode, String shopId, String from, String isContractorInStore, int mask, Object handler) {
            // Any non-null handler aborts the call before defaults are applied.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getShopList");
            }
            if ((mask & 1) != 0) {
                shopCode = "";
            }
            if ((mask & 2) != 0) {
                shopId = "";
            }
            if ((mask & 4) != 0) {
                from = "";
            }
            if ((mask & 8) != 0) {
                isContractorInStore = "0";
            }
            // Arguments whose bit is clear pass through unchanged, including null, so mask 0
            // forwards exactly what the caller gave.
            shopListView.getShopList(shopCode, shopId, from, isContractorInStore);
        }
    }
}
