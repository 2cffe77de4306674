/*
 * Wraps one MessageData for the list, with a mute flag that defaults to false. data stays null
 * until it is set.
 */
package com.elsazo.omp.modules.message.model

import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.modules.message.model.net.MessageData
import java.io.Serializable

/**
 * One message of the list. A muted item shows no unread dot and is not marked read when tapped.
 */
class MessageNormalItem : IItem, Serializable {
    override fun getDataGroupType() = 7

    override fun getDataItemType() = 1007

    var data: MessageData? = null

    var mute: Boolean = false
}
