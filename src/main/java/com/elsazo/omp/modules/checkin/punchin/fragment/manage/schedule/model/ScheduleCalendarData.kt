/*
 * One day of an employee's schedule: the date string and the shifts on it. The list defaults to
 * empty, though its type still allows null.
 */
package com.elsazo.omp.modules.checkin.punchin.fragment.manage.schedule.model

import java.io.Serializable

class ScheduleCalendarData : Serializable {
    companion object {
        private const val serialVersionUID = -5711787741346777513L
    }

    var scheduleDate: String? = null
    var scheduleVoList: List<ScheduleBean>? = emptyList()
}
