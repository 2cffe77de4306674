/*
 * Carries the schedule payload that fastjson fills from JSON: an optional task array plus three
 * optional action entries, each bound by @JSONField to a key of the same name. It is Serializable
 * with a fixed serialVersionUID.
 */
package com.elsazo.omp.modules.main.fragment.schedule.model

import com.alibaba.fastjson.annotation.JSONField

import java.io.Serializable

class ScheduleData(
    @field:JSONField(name = "tasks")
    var tasks: Array<TaskItem>? = null,

    @field:JSONField(name = "organizeMemberSchedule")
    var organizeMemberSchedule: TaskActionItem.ActionData? = null,

    @field:JSONField(name = "generateReport")
    var generateReport: TaskActionItem.ActionData? = null,

    @field:JSONField(name = "addSchedule")
    var addSchedule: TaskActionItem.ActionData? = null,
) : Serializable {

    companion object {
        private const val serialVersionUID = -7686110378432311472L
    }
}
