/*
 * List footer item for the adapter, reporting group type 4 and item type 9, with editable tail
 * text.
 */
package com.elsazo.omp.modules.recommend.list.model

import com.elsazo.omp.base.adapter.base.IItem
import java.io.Serializable

class ShopFooterItem : IItem, Serializable {

    var tail = "已没有更多"

    override fun getDataGroupType(): Int = 4

    override fun getDataItemType(): Int = 9
}
