/*
 * Holds one page of CycleInfo results together with its paging counters. All fields are nullable,
 * so callers must handle a missing list or missing counts.
 */
package com.elsazo.omp.modules.checkin.punchin.fragment.manage.shift.model

import java.io.Serializable

class ShiftManageResponse : Serializable {
    companion object {
        private const val serialVersionUID = 7260858153811387053L
    }

    var currPage : Int? = null  // 当前页数
    var list: List<CycleInfo>? = null
    var pageSize: Int? = null
    var totalCount: Int? = null
    var totalPage: Int? = null
}
