/*
 * Holds the date and name for a work-history heading row, with group type 6 like the other history
 * items and item type 1; ItemRefreshHelper answers the refresh check.
 */
package com.elsazo.omp.modules.history.model

import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.base.adapter.base.ItemRefreshHelper

class WorkHistoryTitleItem : IItem {
    var date: String = ""
    var name: String = ""

    override fun isRefreshed(): Boolean {
        return ItemRefreshHelper.isRefreshed(this)
    }

    override fun getDataGroupType(): Int {
        return 6
    }

    override fun getDataItemType(): Int {
        return 1
    }
}
