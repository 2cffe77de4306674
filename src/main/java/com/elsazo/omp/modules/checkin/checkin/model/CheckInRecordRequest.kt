/*
 * Plain serializable holder for the filter fields of a check-in record query.
 */
package com.elsazo.omp.modules.checkin.checkin.model

import java.io.Serializable

class CheckInRecordRequest : Serializable {
    var endTime: String? = null
    var organizationId: String? = null
    var signStatus: String? = null
    var startTime: String? = null
}
