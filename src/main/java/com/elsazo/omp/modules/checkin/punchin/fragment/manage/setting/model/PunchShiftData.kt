/*
 * Holds one shift's names and ids, start and end times and cycle list, plus a checked flag that
 * starts false.
 */
package com.elsazo.omp.modules.checkin.punchin.fragment.manage.setting.model

import com.elsazo.omp.modules.checkin.punchin.fragment.manage.shift.model.CycleInfo
import java.io.Serializable

/**
 * describe: 考勤数据
 */
class PunchShiftData : Serializable {

    var shiftName: String? = null
    var shiftId: String? = null
    var shopId: String? = null
    var defaultFlag: String? = null
    var startTime: String? = null
    var endTime: String? = null
    var cycles: MutableList<CycleInfo>? = null
    var isChecked = false

    companion object {
        private const val serialVersionUID: Long = 4545165432617296013L
    }


}
