/*
 * Plain Serializable holder for the result of one punch: a display title, time and description,
 * then the day's mode, in and out times, status codes and status texts. Every field is a nullable
 * String and starts as null.
 */
package com.elsazo.omp.modules.checkin.punchin.fragment.punch.model

import java.io.Serializable

/** 打卡结果 */
class PunchInResultResponse : Serializable {
    // 标题：
    var title: String? = null

    // 打卡时间：
    var time: String? = null

    // 说明：
    var describe: String? = null

    // The day's punch mode, times and statuses after this punch (the punch tab merges them in).
    var punchMode: String? = null
    var punchInTime: String? = null
    var punchOutTime: String? = null
    var punchInStatus: String? = null
    var punchInStatusText: String? = null
    var punchOutStatus: String? = null
    var punchOutStatusText: String? = null
}
