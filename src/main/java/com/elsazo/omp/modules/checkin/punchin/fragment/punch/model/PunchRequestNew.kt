/*
 * Carries one punch request: the store, cycle and shift ids, coordinates as Doubles, address and
 * area code, device, photo and face image, certify id and a rest-day flag.
 */
package com.elsazo.omp.modules.checkin.punchin.fragment.punch.model

import java.io.Serializable

class PunchRequestNew : Serializable {
    var shopId: String? = null
    var longitude: Double? = null
    var cycleId: String? = null
    var shiftId: String? = null
    var image: String? = null
    var address: String? = null
    var adCode: String? = null
    var latitude: Double? = null
    var device: String? = null
    var faceImage: String? = null
    var certifyId: String? = null
    var restDay: Boolean? = false

    companion object {
        private const val serialVersionUID = 4142783840158874504L
    }
}
