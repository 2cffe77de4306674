/*
 * Holds one contract person's name, phone numbers and contract shop number as nullable strings
 * with plain getters and setters. It is Serializable, so a filled instance can be written out with
 * Java serialization, and ContractPersonView receives lists of it.
 */
package com.elsazo.omp.modules.store.search.fragment.contract.model;

import androidx.compose.runtime.internal.StabilityInferred;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class ContractPersonData implements Serializable {
    public static final int $stable = 8;

    /**
     * 人员姓名
     */
    @Nullable
    private String employeeName;

    /**
     * Set independently of originMobilePhone; nothing here keeps the two phone values in step.
     */
    @Nullable
    private String mobilePhone;

    /**
     * 原始手机号
     */
    @Nullable
    private String originMobilePhone;

    /**
     * Read and written only through its own accessors, and no format is checked.
     */
    @Nullable
    private String contractShopNum;

    @Nullable
    public final String getContractShopNum() {
        return contractShopNum;
    }

    @Nullable
    public final String getEmployeeName() {
        return employeeName;
    }

    @Nullable
    public final String getMobilePhone() {
        return mobilePhone;
    }

    @Nullable
    public final String getOriginMobilePhone() {
        return originMobilePhone;
    }

    public final void setContractShopNum(@Nullable String contractShopNum) {
        this.contractShopNum = contractShopNum;
    }

    public final void setEmployeeName(@Nullable String employeeName) {
        this.employeeName = employeeName;
    }

    public final void setMobilePhone(@Nullable String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public final void setOriginMobilePhone(@Nullable String originMobilePhone) {
        this.originMobilePhone = originMobilePhone;
    }
}
