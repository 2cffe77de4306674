/*
 * Holds the shop id and paging values for an attendance settings request.
 */
package com.elsazo.omp.modules.checkin.punchin.fragment.manage.setting.model

import java.io.Serializable

/**
 * describe: 考勤设置请求
 *
 */
class PunchSettingRequest : Serializable {

    var shopId: String? = null
    var page: Int? = null
    var limit: Int? = null



    companion object {
        private const val serialVersionUID: Long = 3975650644990992741L
    }

}
