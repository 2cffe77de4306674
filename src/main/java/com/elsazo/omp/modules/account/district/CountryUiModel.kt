/*
 * Immutable holder of one country option's relation id, country id, name and sort order.
 */
package com.elsazo.omp.modules.account.district

data class CountryUiModel(
    val relationId: String?,
    val countryId: String?,
    val countryName: String?,
    val sort: Int
)
