/*
 * The header item of a business group. It shares data group type 12 with the empty item, and item
 * type 190 sets it apart. It reports refreshed from a private flag that starts false.
 */
package com.elsazo.omp.modules.main.fragment.homebiz.model

import com.elsazo.omp.base.adapter.base.IItem

/**
 * 首页业务分组头。
 */
class HomeBizGroupHeaderItem(
    val groupId: String,
    val groupName: String,
    val colorIndex: Int = 0
) : IItem {

    private var refreshed = false

    override fun getDataGroupType(): Int {
        return 12
    }

    override fun getDataItemType(): Int {
        return 190
    }

    override fun isRefreshed(): Boolean {
        return refreshed
    }
}
