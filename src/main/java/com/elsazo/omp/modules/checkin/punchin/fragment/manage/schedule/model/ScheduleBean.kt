/*
 * One shift scheduled for one employee at one shop, holding the schedule, shift, shop and employee
 * ids plus the shift name.
 */
package com.elsazo.omp.modules.checkin.punchin.fragment.manage.schedule.model

import java.io.Serializable

class ScheduleBean : Serializable {
    companion object {
        private const val serialVersionUID = 3508302038006454027L
    }

    var shiftName: String? = null
    var shopId: String? = null
    var employeeId: String? = null
    var scheduleId: String? = null
    var shiftId: String? = null
}
