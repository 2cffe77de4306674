/*
 * Wraps a nullable CycleInfo as the list item that PeriodItemDelegate binds. It reports type 10,
 * group 1, the same as CycleInfo, and uses the same serialVersionUID value.
 */
package com.elsazo.omp.modules.checkin.punchin.fragment.manage.shift.model

import com.elsazo.omp.base.adapter.base.IItem
import java.io.Serializable

/**
 * 后台数据模型：班次管理
 */
class PeriodItem: IItem, Serializable {
    companion object {
        private const val serialVersionUID = 1837064963456615262L
    }

    var data: CycleInfo? = null

    override fun getDataItemType(): Int {
        return 10
    }

    override fun getDataGroupType(): Int {
        return 1
    }
}
