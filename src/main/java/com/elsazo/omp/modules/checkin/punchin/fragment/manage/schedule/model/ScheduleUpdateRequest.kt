/*
 * Body that ScheduleEditPresenter.updateSchedule sends as given. It carries the shop and employee
 * ids, a start and end date, restShift, and a list of CycleForm pairs that each tie a cycle id to
 * a shift id. Every field is nullable and starts unset.
 */
package com.elsazo.omp.modules.checkin.punchin.fragment.manage.schedule.model

import java.io.Serializable

class ScheduleUpdateRequest : Serializable {
    companion object {
        private const val serialVersionUID = -1153718464371514984L
    }

    var cycleInfoFormList: List<CycleForm>? = null
    var startDate: String? = null
    var endDate: String? = null
    var shopId: String? = null
    var employeeId: String? = null
    var restShift: String? = null

    class CycleForm : Serializable {
        companion object {
            private const val serialVersionUID = 4077847069362456013L
        }

        var cycleId: String? = null
        var shiftId: String? = null
    }
}
