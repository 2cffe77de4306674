/*
 * Serializable holder for a contact name, two phone fields and a shop number, each nullable and
 * read and written through plain accessors.
 */
package com.elsazo.omp.modules.recommend.dialog;

import androidx.compose.runtime.internal.StabilityInferred;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class ContractorData implements Serializable {
    public static final int $stable = 8;
    @Nullable
    private String contactName;
    /**
     * mobile and mobilePhone are separate fields; each is read and written on its own, and neither
     * falls back to the other.
     */
    @Nullable
    private String mobile;
    @Nullable
    private String mobilePhone;
    @Nullable
    private String shopNum;

    @Nullable
    public final String getContactName() {
        return this.contactName;
    }

    @Nullable
    public final String getMobile() {
        return this.mobile;
    }

    @Nullable
    public final String getMobilePhone() {
        return this.mobilePhone;
    }

    @Nullable
    public final String getShopNum() {
        return this.shopNum;
    }

    /**
     * Setters accept null, which clears the field; values are stored as given, with no validation
     * or trimming.
     */
    public final void setContactName(@Nullable String contactName) {
        this.contactName = contactName;
    }

    public final void setMobile(@Nullable String mobile) {
        this.mobile = mobile;
    }

    public final void setMobilePhone(@Nullable String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public final void setShopNum(@Nullable String shopNum) {
        this.shopNum = shopNum;
    }
}
