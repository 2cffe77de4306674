/*
 * Models a titled section header in search results, with a tab type and data count, reported to
 * the list adapter as item type 3 in group 11.
 */
package com.elsazo.omp.modules.search.model

import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.base.adapter.base.ItemRefreshHelper

class SearchSectionItem(
    val title: String,
    val tabType: Int = -1,
    val dataCount: Int = 0,
) : IItem {
    override fun isRefreshed(): Boolean {
        return ItemRefreshHelper.getIsRefreshed(this)
    }

    override fun getDataGroupType(): Int {
        return 11
    }

    override fun getDataItemType(): Int {
        // Fixed at 3, while SearchResultItem defaults to 1.
        return 3
    }

}
