/*
 * Wraps nullable punch record detail data, a showLine flag and a background mode as a list item
 * that reports fixed type and group ids and leaves its refresh check to ItemRefreshHelper.
 */
package com.elsazo.omp.modules.checkin.punchin.fragment.punch.model.item

import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.base.adapter.base.ItemRefreshHelper
import com.elsazo.omp.modules.checkin.punchin.fragment.punch.model.PunchRecordDetailData
import com.elsazo.omp.modules.checkin.punchin.widget.PunchRecordView

class PunchInRecordItem(
    var data: PunchRecordDetailData? = null,
    var showLine: Boolean = false,
    var backgroundMode: PunchRecordView.BackgroundMode = PunchRecordView.BackgroundMode.NORMAL
) : IItem {
    override fun getDataItemType(): Int {
        return 7
    }

    override fun getDataGroupType(): Int {
        return 5
    }

    override fun isRefreshed(): Boolean {
        return ItemRefreshHelper.isRefreshed(this)
    }
}
