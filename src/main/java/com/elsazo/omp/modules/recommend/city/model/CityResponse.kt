/*
 * Plain mutable holder filled by a JSON parser: each instance pairs one index letter with its
 * district entries, and any field the answer omits stays null.
 */
package com.elsazo.omp.modules.recommend.city.model

/**
 * One first-letter group of getGeoDistrictCityData; a fuzzy search returns DistrictVos alone.
 */
class CityResponse {
    var firstLetter: String? = null
    var districtVos: List<DistrictVos>? = null

    class DistrictVos {
        var name: String? = null
        var cityCode: String? = null
        var adCode: String? = null
        var centerLatitude: String? = null
        var centerLongitude: String? = null
    }
}
