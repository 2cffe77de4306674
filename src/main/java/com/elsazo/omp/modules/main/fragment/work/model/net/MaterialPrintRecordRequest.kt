/*
 * Carries paging and filter values for a shop's material print record query, defaulting to page 1
 * with 10 rows.
 */
package com.elsazo.omp.modules.main.fragment.work.model.net

import java.io.Serializable

class MaterialPrintRecordRequest : Serializable {
    var limit:Int = 10
    var page:Int = 1
    // 门店Id
    var shopId:String = ""
    /*
     * 物料过期类型 1 已过期，2 即将过期
     */
    var expireType = ""


    var discardStatus = "0" //已报废 1   未报废 0
}
