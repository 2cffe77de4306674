package com.elsazo.omp.modules.checkin.punchin.fragment.punch.model

import java.io.Serializable

/**
 * The answer to a finished punch: the success card's texts and the day's punch times and statuses.
 */
class PunchInResultResponse : Serializable {
    var title: String? = null
    var time: String? = null
    var describe: String? = null
    var punchMode: String? = null
    var punchInTime: String? = null
    var punchOutTime: String? = null
    var punchInStatus: String? = null
    var punchInStatusText: String? = null
    var punchOutStatus: String? = null
    var punchOutStatusText: String? = null
}
