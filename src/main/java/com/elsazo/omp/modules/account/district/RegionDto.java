/*
 * Holds one region as a mutable, serializable bean: id, name, sort key and status as nullable
 * strings, plus a nullable list of CountryDto entries that forms the second level of a
 * region-then-country hierarchy. Setters assign the given reference directly, so the country list
 * held here is the caller's own list, and later changes to it show through the getter.
 */
package com.elsazo.omp.modules.account.district;

import androidx.compose.runtime.internal.StabilityInferred;

import java.io.Serializable;
import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * 大区
 */
@StabilityInferred(parameters = 0)
public final class RegionDto implements Serializable {

    public static final int $stable = 8;

    /**
     * 国家信息
     */
    @Nullable
    private List<CountryDto> countryRegions;

    /**
     * 大区ID
     */
    @Nullable
    private String regionId;

    /**
     * 大区名
     */
    @Nullable
    private String regionName;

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
     * Returns null, not an empty list, when no countries were set, so callers must check before
     * iterating.
     */
    @Nullable
    public final List<CountryDto> getCountryRegions() {
        return countryRegions;
    }

    @Nullable
    public final String getRegionId() {
        return regionId;
    }

    @Nullable
    public final String getRegionName() {
        return regionName;
    }

    @Nullable
    public final String getSort() {
        return sort;
    }

    @Nullable
    public final String getStatus() {
        return status;
    }

    public final void setCountryRegions(@Nullable List<CountryDto> countryRegions) {
        this.countryRegions = countryRegions;
    }

    public final void setRegionId(@Nullable String regionId) {
        this.regionId = regionId;
    }

    public final void setRegionName(@Nullable String regionName) {
        this.regionName = regionName;
    }

    public final void setSort(@Nullable String sort) {
        this.sort = sort;
    }

    public final void setStatus(@Nullable String status) {
        this.status = status;
    }
}
