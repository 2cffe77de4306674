/*
 * Holds a paged query for the cycles of one shift in one shop. Every field is nullable and starts
 * unset.
 */
package com.elsazo.omp.modules.checkin.punchin.fragment.manage.shift.model

import java.io.Serializable

class ShiftManageRequest : Serializable {
    companion object {
        private const val serialVersionUID = 3459689878478134828L
    }

    var limit: Int? = null // 每页数量限制
    var page: Int? = null
    var shiftId: String? = null // 班次id
    var shopId: String? = null // 门店id
}
