/*
 * Represents the action row in the schedule list, reporting item type 2 and group type 12, which
 * TaskActionDelegate matches; each ActionData pairs a label with a jump URL, and either action or
 * field may be null.
 */
package com.elsazo.omp.modules.main.fragment.schedule.model

import com.elsazo.omp.base.adapter.base.IItem

import java.io.Serializable

class TaskActionItem(
    var organizeMemberSchedule: ActionData? = null,
    var generateReport: ActionData? = null
) : IItem, Serializable {

    companion object {
       private const val serialVersionUID = -5895857547455630902L
    }

    class ActionData(
        var name: String? = null,
        var jumpUrl: String? = null
    ): Serializable {
        companion object {
            private const val serialVersionUID = 7344817046784160418L
        }
    }

    override fun getDataItemType(): Int {
        return 2
    }

    override fun getDataGroupType(): Int {
        return 12
    }

}
