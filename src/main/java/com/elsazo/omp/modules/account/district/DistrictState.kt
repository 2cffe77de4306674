/*
 * Describes how a new district selection differs from an old one. compareSelections derives
 * region, country and domestic/overseas flags from the two DistrictSelection values, and toString
 * renders the result as multi-line text for logs. "Domestic" means isDefault() on the
 * DistrictSelection returns true.
 */
package com.elsazo.omp.modules.account.district

data class DistrictState(
    val regionSwitched: Boolean,
    val countrySwitched: Boolean,
    val domesticOverseasSwitched: Boolean,
    val domesticToOverseas: Boolean,
    val overseasToDomestic: Boolean,
    val hasChange: Boolean,
    val oldDistrict: DistrictSelection?,
    val newDistrict: DistrictSelection
) {
    /**
     * When hasChange is false, only that flag and the old and new region-country names are
     * printed. The direction lines appear only when domesticOverseasSwitched is true.
     */
    override fun toString(): String {
        return buildString {
            append("{").appendLine()
            append("  是否有变更: $hasChange")
            if (hasChange) {
                appendLine()
                append("  大区是否切换: $regionSwitched")
                append("  国家是否切换: $countrySwitched")
                appendLine()
                append("  国内海外是否切换: $domesticOverseasSwitched").appendLine()
                if (domesticOverseasSwitched) {
                    append("  国内->海外: $domesticToOverseas").appendLine()
                    append("  海外->国内: $overseasToDomestic").appendLine()
                }
            }
            appendLine()
            val oldRegionName = oldDistrict?.regionName ?: "null"
            val oldCountryName = oldDistrict?.countryName ?: "null"
            append("  旧大区: $oldRegionName-$oldCountryName")
            append("  新大区: ${newDistrict.regionName}-${newDistrict.countryName}").appendLine()
            append("}")
        }
    }

    companion object {
        fun compareSelections(oldSelection: DistrictSelection?, new: DistrictSelection): DistrictState {
            // With no old selection, both region and country count as switched, but there is no
            // domestic/overseas switch because there is no previous side to compare with.
            if (oldSelection == null) {
                // 首次选择，视为重大变化
                return DistrictState(
                    regionSwitched = true,
                    countrySwitched = true,
                    domesticOverseasSwitched = false,
                    domesticToOverseas = false,
                    overseasToDomestic = false,
                    hasChange = true,
                    oldDistrict = null,
                    newDistrict = new
                )
            }

            val regionChanged = oldSelection.regionId != new.regionId
            val countryChanged = oldSelection.countryId != new.countryId

            val oldIsDomestic = oldSelection.isDefault()
            val newIsDomestic = new.isDefault()
            // At most one of the two direction flags can be true. Example: old isDefault true and
            // new false gives domesticToOverseas true, overseasToDomestic false and
            // domesticOverseasChanged true.
            val domesticToOverseas = oldIsDomestic && !newIsDomestic
            val overseasToDomestic = !oldIsDomestic && newIsDomestic
            val domesticOverseasChanged = domesticToOverseas || overseasToDomestic

            // hasChange looks only at the ids, so two selections that differ only in names give
            // hasChange false.
            val overallChanged = regionChanged || countryChanged

            return DistrictState(
                regionSwitched = regionChanged,
                countrySwitched = countryChanged,
                domesticOverseasSwitched = domesticOverseasChanged,
                domesticToOverseas = domesticToOverseas,
                overseasToDomestic = overseasToDomestic,
                hasChange = overallChanged,
                oldDistrict = oldSelection,
                newDistrict = new
            )
        }

    }
}
