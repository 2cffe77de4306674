/*
 * Per-shop entry in a multi-store monthly summary, holding the shop's id, code, name, address and
 * status, a jump URL, the month's in-store minutes, and a minimum in-store minute figure with its
 * unit and status. All ten fields are nullable text that starts null, each with a getter and
 * setter and no other logic. MultiStoreMonthlyTaskDto holds a list of these entries.
 */
package com.elsazo.omp.modules.checkincompose.model;

import androidx.compose.runtime.internal.StabilityInferred;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class MultiStoreShopTabDto implements Serializable {
    public static final int $stable = 8;

    @Nullable
    private String address;

    /**
     * Same name as the field in MultiStoreMonthlyTaskDto but per shop, and nothing here sums these
     * values into that total.
     */
    @Nullable
    private String inStoreMinuteMonth;

    /**
     * Stored as given, with no URL parsing or validation.
     */
    @Nullable
    private String jumpUrl;

    /**
     * The minimum is text, with its own unit and status fields beside it. All three are
     * independent values, and nothing here derives the status from the number.
     */
    @Nullable
    private String minInStoreMinute;

    @Nullable
    private String minInStoreMinuteStatus;

    @Nullable
    private String minInStoreMinuteUnit;

    @Nullable
    private String shopCode;

    @Nullable
    private String shopId;

    @Nullable
    private String shopName;

    /**
     * Free-text status, with no fixed set of values enforced.
     */
    @Nullable
    private String shopStatus;

    @Nullable
    public final String getAddress() {
        return this.address;
    }

    @Nullable
    public final String getInStoreMinuteMonth() {
        return this.inStoreMinuteMonth;
    }

    @Nullable
    public final String getJumpUrl() {
        return this.jumpUrl;
    }

    @Nullable
    public final String getMinInStoreMinute() {
        return this.minInStoreMinute;
    }

    @Nullable
    public final String getMinInStoreMinuteStatus() {
        return this.minInStoreMinuteStatus;
    }

    @Nullable
    public final String getMinInStoreMinuteUnit() {
        return this.minInStoreMinuteUnit;
    }

    @Nullable
    public final String getShopCode() {
        return this.shopCode;
    }

    @Nullable
    public final String getShopId() {
        return this.shopId;
    }

    @Nullable
    public final String getShopName() {
        return this.shopName;
    }

    @Nullable
    public final String getShopStatus() {
        return this.shopStatus;
    }

    public final void setAddress(@Nullable String address) {
        this.address = address;
    }

    public final void setInStoreMinuteMonth(@Nullable String inStoreMinuteMonth) {
        this.inStoreMinuteMonth = inStoreMinuteMonth;
    }

    public final void setJumpUrl(@Nullable String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public final void setMinInStoreMinute(@Nullable String minInStoreMinute) {
        this.minInStoreMinute = minInStoreMinute;
    }

    public final void setMinInStoreMinuteStatus(@Nullable String minInStoreMinuteStatus) {
        this.minInStoreMinuteStatus = minInStoreMinuteStatus;
    }

    public final void setMinInStoreMinuteUnit(@Nullable String minInStoreMinuteUnit) {
        this.minInStoreMinuteUnit = minInStoreMinuteUnit;
    }

    public final void setShopCode(@Nullable String shopCode) {
        this.shopCode = shopCode;
    }

    public final void setShopId(@Nullable String shopId) {
        this.shopId = shopId;
    }

    public final void setShopName(@Nullable String shopName) {
        this.shopName = shopName;
    }

    public final void setShopStatus(@Nullable String shopStatus) {
        this.shopStatus = shopStatus;
    }
}
