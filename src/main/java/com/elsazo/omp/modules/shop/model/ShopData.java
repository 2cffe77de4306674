package com.elsazo.omp.modules.shop.model;

import java.io.Serializable;

/**
 * A shop as the shop picker (/shop/list) hands it back under "shop_data" and as the pages that
 * act on one shop keep it.
 */
public class ShopData implements Serializable {

    private String shopId;
    private String shopCode;
    private String shopName;

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getShopCode() {
        return shopCode;
    }

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }
}
