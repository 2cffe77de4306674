/*
 * Serializable holder for a check-in location: administrative code, address text and coordinates,
 * with `isValid` judging whether it can be used.
 */
package com.elsazo.omp.modules.checkin.checkin.model

import java.io.Serializable

class CheckInLocationData : Serializable {
    /// 地址信息
    var adCode: String?= null

    var address: String? = null

    /// 经纬度
    var latitude: Double? = null
    var longitude: Double? = null

    /**
     * Valid only with both coordinates present, latitude within [-90, 90], longitude within [-180,
     * 180] and a non-blank address. For example, latitude 91.0 fails even with an address.
     */
    fun isValid(): Boolean {
        return latitude != null && longitude != null
                && (-90.0 <= latitude!!&& latitude!!<= 90.0)
                && (-180.0 <= longitude!! && longitude!! <= 180.0)
                && !address.isNullOrBlank()
    }

    override fun toString(): String {
        return "adCode:$adCode" +
                " address:$address" +
                " latitude:$latitude" +
                " longitude:$longitude" +
                " "
    }
}
