/*
 * Mutable holder for a shop's extended detail: plain string attributes, a list of business-time
 * strings and a list of nested ShopVibeLiveData entries. Every field starts null. Plain getters
 * and setters store and return references as given, except getImageList, which derives a non-null
 * list of image strings from the nested entries. Both classes are Serializable, so any lists
 * assigned must also be serializable to be written out.
 */
package com.elsazo.omp.modules.store.model;

import androidx.compose.runtime.internal.StabilityInferred;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class ShopDetailExtData implements Serializable {
    public static final int $stable = 8;
    
    @Nullable
    private String shopId;
    /**
     * getShopVibeLiveVos returns this list itself, not a copy, so edits made through it change
     * what getImageList later sees.
     */
    @Nullable
    private List<ShopVibeLiveData> shopVibeLiveVos;
    @Nullable
    private String shopAge;
    @Nullable
    private String shopDecorationAge;
    @Nullable
    private String shopCode;
    /**
     * Kept as a string; nothing here parses it as a date.
     */
    @Nullable
    private String openShopActivityDate;
    /**
     * Returned exactly as stored; no parsing and no null-to-empty conversion happen here.
     */
    @Nullable
    private List<String> bizTimes;

    @Nullable
    public final List<String> getBizTimes() {
        return this.bizTimes;
    }

    @NotNull
    public final List<String> getImageList() {
        // Null and empty both yield Kotlin's immutable empty list, so adding to that result throws
        // UnsupportedOperationException.
        if (shopVibeLiveVos == null || shopVibeLiveVos.isEmpty()) {
            return CollectionsKt.emptyList();
        }
        if (shopVibeLiveVos != null) {
            // Other cases build a fresh ArrayList per call, which callers may modify without
            // touching the stored entries.
            List<String> result = new ArrayList<>();
            // Each entry is dereferenced, so a null element in the list throws
            // NullPointerException here.
            for (ShopVibeLiveData data : shopVibeLiveVos) {
                String image = data.getImage();
                // Entries without an image are dropped, so [a, null, b] gives [a, b], and result
                // positions may not match positions in shopVibeLiveVos.
                if (image != null) {
                    result.add(image);
                }
            }
            return result;
        }
        return CollectionsKt.emptyList();
    }

    @Nullable
    public final String getOpenShopActivityDate() {
        return this.openShopActivityDate;
    }

    @Nullable
    public final String getShopAge() {
        return this.shopAge;
    }

    @Nullable
    public final String getShopCode() {
        return this.shopCode;
    }

    @Nullable
    public final String getShopDecorationAge() {
        return this.shopDecorationAge;
    }

    @Nullable
    public final String getShopId() {
        return this.shopId;
    }

    @Nullable
    public final List<ShopVibeLiveData> getShopVibeLiveVos() {
        return this.shopVibeLiveVos;
    }

    public final void setBizTimes(@Nullable List<String> bizTimes) {
        this.bizTimes = bizTimes;
    }

    public final void setOpenShopActivityDate(@Nullable String openShopActivityDate) {
        this.openShopActivityDate = openShopActivityDate;
    }

    public final void setShopAge(@Nullable String shopAge) {
        this.shopAge = shopAge;
    }

    public final void setShopCode(@Nullable String shopCode) {
        this.shopCode = shopCode;
    }

    public final void setShopDecorationAge(@Nullable String shopDecorationAge) {
        this.shopDecorationAge = shopDecorationAge;
    }

    public final void setShopId(@Nullable String shopId) {
        this.shopId = shopId;
    }

    public final void setShopVibeLiveVos(@Nullable List<ShopVibeLiveData> shopVibeLiveVos) {
        this.shopVibeLiveVos = shopVibeLiveVos;
    }

    /**
     * Nested entry whose image is the only field the enclosing class reads, in getImageList; its
     * other fields only pass through getters and setters.
     */
    @StabilityInferred(parameters = 0)
    public static final class ShopVibeLiveData implements Serializable {
        public static final int $stable = 8;
        
        /**
         * Null here drops this entry from the result of getImageList.
         */
        @Nullable
        private String image;
        @Nullable
        private String shopVibeLiveId;
        @Nullable
        private String code;
        @Nullable
        private String updateName;
        @Nullable
        private String vibeName;
        @Nullable
        private String updateTime;
        @Nullable
        private String shopId;

        @Nullable
        public final String getCode() {
            return this.code;
        }

        @Nullable
        public final String getImage() {
            return this.image;
        }

        @Nullable
        public final String getShopId() {
            return this.shopId;
        }

        @Nullable
        public final String getShopVibeLiveId() {
            return this.shopVibeLiveId;
        }

        @Nullable
        public final String getUpdateName() {
            return this.updateName;
        }

        @Nullable
        public final String getUpdateTime() {
            return this.updateTime;
        }

        @Nullable
        public final String getVibeName() {
            return this.vibeName;
        }

        public final void setCode(@Nullable String code) {
            this.code = code;
        }

        public final void setImage(@Nullable String image) {
            this.image = image;
        }

        public final void setShopId(@Nullable String shopId) {
            this.shopId = shopId;
        }

        public final void setShopVibeLiveId(@Nullable String shopVibeLiveId) {
            this.shopVibeLiveId = shopVibeLiveId;
        }

        public final void setUpdateName(@Nullable String updateName) {
            this.updateName = updateName;
        }

        public final void setUpdateTime(@Nullable String updateTime) {
            this.updateTime = updateTime;
        }

        public final void setVibeName(@Nullable String vibeName) {
            this.vibeName = vibeName;
        }
    }
}
