/*
 * A list row with group type 6 and item type 0 that carries no data, sharing group 6 with the
 * category and bottom rows. ItemRefreshHelper decides its refreshed state.
 */
package com.elsazo.omp.modules.history.model

import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.base.adapter.base.ItemRefreshHelper

class WorkHistoryEmptyItem : IItem {
    override fun isRefreshed(): Boolean {
        return ItemRefreshHelper.isRefreshed(this)
    }

    override fun getDataGroupType(): Int {
        return 6
    }

    override fun getDataItemType(): Int {
        return 0
    }
}
