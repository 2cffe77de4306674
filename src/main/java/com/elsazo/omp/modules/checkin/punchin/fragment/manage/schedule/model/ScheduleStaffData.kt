/*
 * One employee's row in the staff schedule grid that ScheduleStaffPresenter parses: the name, the
 * id and the per-day entries, which default to an empty list.
 */
package com.elsazo.omp.modules.checkin.punchin.fragment.manage.schedule.model

import java.io.Serializable

class ScheduleStaffData : Serializable {
    companion object {
        private const val serialVersionUID = 8694584364770385107L
    }

    var employeeName: String? = null
    var employeeId: String? = null
    var calendarScheduleVoList: List<ScheduleCalendarData>? = emptyList()
}
