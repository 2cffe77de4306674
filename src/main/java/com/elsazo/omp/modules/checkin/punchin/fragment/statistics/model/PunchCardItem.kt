/*
 * Wraps one day's punch record as a list item for the card adapter, reporting 0 for both group
 * type and item type.
 */
package com.elsazo.omp.modules.checkin.punchin.fragment.statistics.model

import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.modules.checkin.punchin.model.PunchDayDetailData

/**
 * 打卡卡片对象
 */
class PunchCardItem(var punchData: PunchDayDetailData) : IItem {
    override fun getDataGroupType(): Int {
        return 0
    }

    override fun getDataItemType(): Int {
        return 0
    }
}
