/*
 * Carries four counts for a work-history summary row, stored as strings that each start at "0". It
 * shares group type 6 with the other history items, and item type 4 marks this row.
 */
package com.elsazo.omp.modules.history.model

import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.base.adapter.base.ItemRefreshHelper

class WorkHistorySumItem : IItem {
    var inspectCount: String = "0"
    var activityCount: String = "0"
    var reviewCount: String = "0"
    var restCount: String = "0"

    override fun isRefreshed(): Boolean {
        return ItemRefreshHelper.isRefreshed(this)
    }

    override fun getDataGroupType(): Int {
        return 6
    }

    override fun getDataItemType(): Int {
        return 4
    }
}
