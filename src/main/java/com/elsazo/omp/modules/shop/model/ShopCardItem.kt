/*
 * Wraps a ShopData as a list item with a mutable selected flag, and reports group type and item
 * type 0.
 */
package com.elsazo.omp.modules.shop.model

import com.elsazo.omp.base.adapter.base.IItem

class ShopCardItem(var shopData: ShopData) : IItem {

    var selected: Boolean = false

    override fun getDataGroupType(): Int {
        return 0
    }

    override fun getDataItemType(): Int {
        return 0
    }
}
