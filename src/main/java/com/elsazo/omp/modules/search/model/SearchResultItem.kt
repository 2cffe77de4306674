/*
 * Models one search result row for a list adapter, holding an optional app entry, an optional
 * content entry and flags marking the row's position in its section.
 */
package com.elsazo.omp.modules.search.model

import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.base.adapter.base.ItemRefreshHelper
import com.elsazo.omp.modules.common.model.CardDataItem

class SearchResultItem(
    val keyword: String = "",
    private val itemType: Int = 1,
    val appItem: CardDataItem.TabDetailItem? = null,
    val contentItem: SearchContentItem? = null,
    var isFirstInSection: Boolean = false,
    var isLastInSection: Boolean = false,
): IItem {
    /**
     * Comes from the constructor and defaults to 1, while SearchSectionItem always reports 3.
     */
    override fun getDataItemType() = itemType

    override fun isRefreshed() = ItemRefreshHelper.getIsRefreshed(this)

    /**
     * Shares group 11 with SearchSectionItem.
     */
    override fun getDataGroupType() = 11
}
