/*
 * Brief employee record that loadStaffList parses from the staff list: the id, the name and the
 * job name, all as nullable strings.
 */
package com.elsazo.omp.modules.checkin.punchin.fragment.manage.schedule.model

import java.io.Serializable

class StaffBean : Serializable {
    companion object {
        private const val serialVersionUID = 8803266684958324499L
    }

    var employeeName: String? = null
    var employeeId: String? = null
    var jobName: String? = null
}
