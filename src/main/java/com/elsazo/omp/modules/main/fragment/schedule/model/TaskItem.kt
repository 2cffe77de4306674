/*
 * Represents one schedule task as a list item of type 1 in group 12, which TaskItemDelegate
 * matches. All fields are nullable strings, and the codes in workType and status are read against
 * functionalTypeCode.
 */
package com.elsazo.omp.modules.main.fragment.schedule.model

import com.elsazo.omp.base.adapter.base.IItem

import java.io.Serializable

class TaskItem(
    var workType: String? = null,
    var workTypeName: String? = null,
    var shopCode: String? = null,
    var shopAddress: String? = null,
    var startTime: String? = null,
    var endTime: String? = null,
    var status: String? = null,
    var statusName: String? = null,
    var functionalTypeCode: String? = null,
    var functionalTypeName: String? = null,
): IItem, Serializable {

    companion object {
        private const val serialVersionUID = -1676967215507191901L
    }

    override fun getDataItemType(): Int {
        return 1
    }

    override fun getDataGroupType(): Int {
        return 12
    }

}
