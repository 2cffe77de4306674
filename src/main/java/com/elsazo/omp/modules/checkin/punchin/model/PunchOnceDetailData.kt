/*
 * Serializable holder of nullable strings. Latitude and longitude are kept as text, so any caller
 * has to parse them before doing maths with them.
 */
package com.elsazo.omp.modules.checkin.punchin.model

import java.io.Serializable

/**
 * One punch record as the detail page shows it: time, place, device and photo.
 */
class PunchOnceDetailData : Serializable {
    var date: String? = null
    var address: String? = null
    var latitude: String? = null
    var longitude: String? = null
    var device: String? = null
    var pic: String? = null
}
