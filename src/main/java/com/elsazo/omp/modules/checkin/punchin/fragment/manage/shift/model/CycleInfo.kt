/*
 * Holds one shift cycle as the backend returns it: times, dates and "0"/"1" flags are all nullable
 * strings. It can also stand directly as a list item of type 10, group 1, the same types that
 * PeriodItemDelegate matches. isChecked is UI-only state.
 */
package com.elsazo.omp.modules.checkin.punchin.fragment.manage.shift.model

import com.elsazo.omp.base.adapter.base.IItem
import java.io.Serializable

/**
 * 后台数据模型：班次管理
 */
class CycleInfo : IItem, Serializable{
    companion object {
        private const val serialVersionUID = 1837064963456615262L
    }

    /**
     * Unlike every other field, conflict starts as "0" rather than null.
     */
    var conflict: String? = "0" // 是否有冲突
    var crossDay: String? = null // 是否跨天上班 0-否 1-是
    var cycleId: String? = null // 周期id
    var cycleName: String? = null
    var cycleType: String? = null // 周期类型,1-长期有效;2-短期有效
    /**
     * A value of "1" marks the default cycle. PeriodItemDelegate shows a tag for it and refuses to
     * delete it.
     */
    var defaultFlag: String? = null
    var endDate: String? = null // 结束日期
    var restCrossDay: String? = null // 休息是否跨天
    var restEndTime: String? = null // 休息结束时间
    var restStartTime: String? = null // 休息开始时间
    var shiftId: String? = null // 班次id
    var shiftName: String? = null
    var shopId: String? = null // 店铺

    var startDate: String? = null // 开始日期
    var workEndTime: String? = null // 上班结束时间
    var workStartTime: String? = null

    // 记录UI是不是选中
    var isChecked = false

    override fun getDataItemType(): Int {
        return 10
    }

    override fun getDataGroupType(): Int {
        return 1
    }
}
