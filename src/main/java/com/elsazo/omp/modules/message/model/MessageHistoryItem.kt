/*
 * Marker row with no data. Both type methods return constants, so every instance looks the same to
 * the list.
 */
package com.elsazo.omp.modules.message.model

import com.elsazo.omp.base.adapter.base.IItem
import java.io.Serializable

/**
 * The "历史消息" entry after today's messages.
 */
class MessageHistoryItem : IItem, Serializable {
    override fun getDataGroupType() = 7

    override fun getDataItemType() = 100
}
