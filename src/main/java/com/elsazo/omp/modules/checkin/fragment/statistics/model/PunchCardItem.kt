/*
 * Wraps one punch day's detail data as a list item that always reports group type 0 and item type
 * 0.
 */
package com.elsazo.omp.modules.checkin.fragment.statistics.model

import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.modules.checkin.model.PunchDayDetailData

class PunchCardItem(
    var punchData: PunchDayDetailData
) : IItem {
    override fun getDataGroupType(): Int {
        return 0
    }

    override fun getDataItemType(): Int {
        return 0
    }
}
