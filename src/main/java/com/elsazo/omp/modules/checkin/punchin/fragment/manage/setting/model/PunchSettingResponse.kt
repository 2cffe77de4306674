/*
 * Holds one page of attendance settings: the paging counts plus the shift entries on that page.
 */
package com.elsazo.omp.modules.checkin.punchin.fragment.manage.setting.model

import java.io.Serializable

/**
 * describe: 考勤设置响应
 *
 */
class PunchSettingResponse : Serializable {

    var currPage: Int? = null
    var totalCount: Int? = null
    var pageSize: Int? = null
    var totalPage: Int? = null
    var list: List<PunchShiftData>? = null


    companion object {
        private const val serialVersionUID: Long = 4546032821253869240L
    }


}
