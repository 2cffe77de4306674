/*
 * Serializable holder for an employee's in-store status at a shop. Each field is a nullable String
 * that fastjson maps by name, except inStore, which is bound to the key isInStore. Dates and the
 * in-store flag stay unparsed text, and the class does no parsing, comparison or checking.
 */
package com.elsazo.omp.modules.main.fragment.home.model.net;

import androidx.compose.runtime.internal.StabilityInferred;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class HomeInStoreFloatingCardInfo implements Serializable {
    public static final int $stable = 8;


    /**
     * Held as raw text with no enforced date format. Comparing it with maxInStoreDate is not done
     * here.
     */
    @Nullable
    private String currentPunchDate;

    @Nullable
    private String employeeId;

    /**
     * Bound to the JSON key isInStore and kept as a String, not a boolean, so any check is a text
     * comparison made elsewhere.
     */
    @JSONField(name = "isInStore")
    @Nullable
    private String inStore;

    @Nullable
    private String maxInStoreDate;

    @Nullable
    private String shopCode;

    @Nullable
    private String shopId;

    @Nullable
    public final String getCurrentPunchDate() {
        return this.currentPunchDate;
    }

    @Nullable
    public final String getEmployeeId() {
        return this.employeeId;
    }

    @Nullable
    public final String getInStore() {
        return this.inStore;
    }

    @Nullable
    public final String getMaxInStoreDate() {
        return this.maxInStoreDate;
    }

    @Nullable
    public final String getShopCode() {
        return this.shopCode;
    }

    @Nullable
    public final String getShopId() {
        return this.shopId;
    }

    /**
     * Setters store the value as given without validation, and null clears a field.
     */
    public final void setCurrentPunchDate(@Nullable String currentPunchDate) {
        this.currentPunchDate = currentPunchDate;
    }

    public final void setEmployeeId(@Nullable String employeeId) {
        this.employeeId = employeeId;
    }

    public final void setInStore(@Nullable String inStore) {
        this.inStore = inStore;
    }

    public final void setMaxInStoreDate(@Nullable String maxInStoreDate) {
        this.maxInStoreDate = maxInStoreDate;
    }

    public final void setShopCode(@Nullable String shopCode) {
        this.shopCode = shopCode;
    }

    public final void setShopId(@Nullable String shopId) {
        this.shopId = shopId;
    }
}
