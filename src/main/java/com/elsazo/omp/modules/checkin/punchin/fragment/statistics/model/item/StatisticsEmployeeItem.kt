/*
 * Wraps an optional attendance employee record as a list item with fixed group and item type
 * codes, leaving the refresh check to ItemRefreshHelper.
 */
package com.elsazo.omp.modules.checkin.punchin.fragment.statistics.model.item

import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.base.adapter.base.ItemRefreshHelper
import com.elsazo.omp.modules.checkin.punchin.fragment.statistics.model.AttendanceEmployeeRecord

class StatisticsEmployeeItem(var data: AttendanceEmployeeRecord? = null): IItem {

    override fun isRefreshed(): Boolean {
        return ItemRefreshHelper.isRefreshed(this)
    }

    override fun getDataGroupType(): Int {
        // Constant for every instance, whether or not data is set.
        return 5
    }

    override fun getDataItemType(): Int {
        return 16
    }
}
