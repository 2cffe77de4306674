/*
 * Holds punch-rule values as nullable String fields that all default to null, so distance limits,
 * times, tolerance and the cross-day and schedule flags arrive as text and must be parsed by
 * whatever reads them.
 */
package com.elsazo.omp.modules.checkin.punchin.fragment.punch.model

import java.io.Serializable

//获取员工考勤规则
class PunchRulesResponse : Serializable {
    var shopName: String? = null
    var shopId: String? = null
    var punchAddress: String? = null
    var punchDistanceLimit: String? = null

    var punchMode: String? = null //打卡模式
    var workDurationText: String? = null
    var workStartTime: String? = null
    var workEndTime: String? = null
    var restStartTime: String? = null
    var restEndTime: String? = null
    var shiftId: String? = null
    var shiftName: String? = null
    var cycleId: String? = null
    var cycleName: String? = null
    var isCrossDay: String? = null//是否跨天

    var scheduleEnabled: String? = null

    //打卡时间容错时间
    var punchTimeTolerance: String? = null

    companion object {
        /**
         * Fixed version id so serialized instances stay readable across builds while the fields
         * remain compatible.
         */
        private const val serialVersionUID = -6323579240070529822L
    }
}
