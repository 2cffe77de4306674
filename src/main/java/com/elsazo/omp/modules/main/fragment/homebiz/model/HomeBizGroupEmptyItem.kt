/*
 * A list item that stands for an empty business group on the home page. It reports data group type
 * 12 and item type 191, and `ItemRefreshHelper` decides whether it has been refreshed.
 */
package com.elsazo.omp.modules.main.fragment.homebiz.model

import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.base.adapter.base.ItemRefreshHelper

/**
 * 首页业务分组空态项。
 */
class HomeBizGroupEmptyItem(
    val groupId: String,
    val groupName: String,
    val emptyText: String = "暂无数据"
) : IItem {

    override fun getDataGroupType(): Int {
        return 12
    }

    override fun getDataItemType(): Int {
        return 191
    }

    override fun isRefreshed(): Boolean {
        return ItemRefreshHelper.isRefreshed(this)
    }
}
