/*
 * Serializable list row for one employee, holding id, name, job, avatar URL and hourly wage as
 * nullable strings, and reporting the fixed group type 0 and item type 10 to the adapter.
 */
package com.elsazo.omp.modules.checkin.punchin.fragment.manage.salary.model

import com.elsazo.omp.base.adapter.base.IItem
import java.io.Serializable

class EmployeeItem : IItem, Serializable {
    companion object {
        private const val serialVersionUID = 2433873426161945091L
    }

    var employeeId: String? = null
    var jobName: String? = null
    var avatarUrl: String? = null
    var employeeName: String? = null
    var hourlyWage: String? = null

    override fun getDataGroupType(): Int = 0
    override fun getDataItemType(): Int = 10
}
