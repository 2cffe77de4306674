/*
 * Serializable value holding a region's id and name and a country's id and name, with value
 * equality over all four fields and a readable toString.
 */
package com.elsazo.omp.modules.account.district

import java.io.Serializable
import java.util.Objects

/**
 * Description:区域选择集合(包含国家id(包括国家名)，大区（包括id，名称）)
 *
 */

class DistrictSelection(
    val regionId: String,        // 大区ID
    val regionName: String,      // 大区名称
    val countryId: String,     // 国家ID
    val countryName: String    // 国家名称
) : Serializable {

    /**
     * 是否为默认大区
     */
    fun isDefault(): Boolean {
        // Same region id the view model sends as the default flag.
        return regionId == "-1997"
    }

    /**
     * Names count as well as ids, so equal ids with different names are unequal; hashCode hashes
     * the same four fields to stay consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DistrictSelection) return false
        return regionId == other.regionId &&
                regionName == other.regionName &&
                countryId == other.countryId &&
                countryName == other.countryName
    }

    override fun hashCode(): Int {
        return Objects.hash(regionId, regionName, countryId, countryName)
    }

    override fun toString(): String {
        return "DistrictSelection(regionId='$regionId', regionName='$regionName', " +
                "countryId='$countryId', countryName='$countryName')"
    }
}
