/*
 * Holds the fields of one check-in submission and whether its location can be sent.
 */
package com.elsazo.omp.modules.checkin.checkin.modules.submit.model.data

import java.io.Serializable

class CheckInRequest : Serializable {
    var type: Int? = null
    var longitude: Double? = null
    var latitude: Double? = null
    var address: String? = null
    var pic: String? = null
    var device: String? = null
    var cause: String? = null
    var travelPlanId: String? = null
    var signInType: String? = null

    /**
     * True only with both coordinates set, a non-blank address and values in the inclusive ranges
     * -180..180 and -90..90; the asserts rely on the earlier null checks.
     */
    val locationValid: Boolean
        get() = (longitude != null && latitude != null)
                && !address.isNullOrBlank()
                && (longitude!! in -180.0..180.0)
                && (latitude!! in -90.0..90.0)
}
