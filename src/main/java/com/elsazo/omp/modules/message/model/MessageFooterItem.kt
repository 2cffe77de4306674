/*
 * A serializable list footer row that reports fixed group type 7 and item type 101, with editable
 * tail text.
 */
package com.elsazo.omp.modules.message.model

import com.elsazo.omp.base.adapter.base.IItem
import java.io.Serializable

class MessageFooterItem : IItem, Serializable {
    override fun getDataGroupType() = 7

    override fun getDataItemType() = 101

    override fun isRefreshed(): Boolean = super.isRefreshed()

    var tail: String = "已没有更多"
}
