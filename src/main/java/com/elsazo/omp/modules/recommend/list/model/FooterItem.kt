/*
 * List footer item in group 4 with type 9, which keeps it apart from the type-0 rows that
 * RecommendInfoDelegate binds.
 */
package com.elsazo.omp.modules.recommend.list.model

import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.base.adapter.base.ItemRefreshHelper
import java.io.Serializable

class FooterItem : IItem, Serializable {

    override fun getDataItemType(): Int {
        return 9
    }

    override fun getDataGroupType(): Int {
        return 4
    }

    /**
     * Default end-of-list text.
     */
    var tail: String = "已没有更多"

    var corlor: Int? = null

    override fun isRefreshed(): Boolean {
        return ItemRefreshHelper.isRefreshed(this)
    }
}
