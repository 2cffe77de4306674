/*
 * Holds one dated work-history entry as plain strings for a list adapter, with group type 6 and
 * item type 3; ItemRefreshHelper answers the refresh check.
 */
package com.elsazo.omp.modules.history.model

import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.base.adapter.base.ItemRefreshHelper

class WorkHistoryContentItem : IItem {
    var date: String = ""
    var type: String = ""
    var content: String = ""

    override fun isRefreshed(): Boolean {
        return ItemRefreshHelper.isRefreshed(this)
    }

    override fun getDataGroupType(): Int {
        return 6
    }

    override fun getDataItemType(): Int {
        return 3
    }
}
