/*
 * Serializable city record with name, codes, coordinates and section; equality and hashing both
 * come from one hash combined over all six fields.
 */
package com.elsazo.omp.modules.recommend.city.model

import java.io.Serializable

open class City : Serializable {
    var name: String = ""
    var cityCode: String = ""
    var adCode: String = ""
    var latitude: Double = -1.0
    var longitude: Double = -1.0
    var section: String = ""

    // Two cities are considered equal when their hash codes match
    override fun equals(other: Any?): Boolean {
        return other.hashCode() == hashCode()
    }

    override fun hashCode(): Int {
        // Folds each field in as 31 * result + fieldHash; for example, a result of 1 and a next
        // field hash of 2 give 33.
        var result = name.hashCode()
        result = 31 * result + cityCode.hashCode()
        result = 31 * result + adCode.hashCode()
        result = 31 * result + latitude.hashCode()
        result = 31 * result + longitude.hashCode()
        result = 31 * result + section.hashCode()
        return result
    }
}
