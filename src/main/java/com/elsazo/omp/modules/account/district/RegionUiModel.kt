package com.elsazo.omp.modules.account.district

/**
 * UI model for region section
 */
data class RegionUiModel(
    val regionId: String?,
    val regionName: String?,
    val countries: List<CountryUiModel>,
    val sort: Int,
)
