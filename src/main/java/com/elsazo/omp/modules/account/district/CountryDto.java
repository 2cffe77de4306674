/*
 * Holds one country entry as a mutable, serializable bean: an id, a display name, a relation id, a
 * sort key and a status, all kept as nullable strings. RegionDto carries a list of these for each
 * region, and each setter simply replaces its field with no validation.
 */
package com.elsazo.omp.modules.account.district;

import androidx.compose.runtime.internal.StabilityInferred;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

/**
 * 国家
 */
@StabilityInferred(parameters = 0)
public final class CountryDto implements Serializable {

    public static final int $stable = 8;

    /**
     * 国家ID
     */
    @Nullable
    private String countryId;

    /**
     * 国家名称
     */
    @Nullable
    private String countryName;

    /**
     * 关系ID
     */
    @Nullable
    private String relationId;

    /**
     * 排序
     */
    @Nullable
    private String sort;

    /**
     * 状态
     */
    @Nullable
    private String status;

    /**
     * Every field starts null, and a getter returns whatever was last stored, so callers must
     * handle null for any country field that was never filled in.
     */
    @Nullable
    public final String getCountryId() {
        return countryId;
    }

    @Nullable
    public final String getCountryName() {
        return countryName;
    }

    @Nullable
    public final String getRelationId() {
        return relationId;
    }

    @Nullable
    public final String getSort() {
        return sort;
    }

    @Nullable
    public final String getStatus() {
        return status;
    }

    public final void setCountryId(@Nullable String countryId) {
        this.countryId = countryId;
    }

    public final void setCountryName(@Nullable String countryName) {
        this.countryName = countryName;
    }

    public final void setRelationId(@Nullable String relationId) {
        this.relationId = relationId;
    }

    public final void setSort(@Nullable String sort) {
        this.sort = sort;
    }

    public final void setStatus(@Nullable String status) {
        this.status = status;
    }
}
