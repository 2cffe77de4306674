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
}
