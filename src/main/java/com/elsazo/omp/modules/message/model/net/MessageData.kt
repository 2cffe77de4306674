/*
 * Holds one message record as nullable string fields that stay null until set, and derives its
 * read state from the status.
 */
package com.elsazo.omp.modules.message.model.net

import java.io.Serializable

class MessageData : Serializable {
    var businessDataId: String ?= null
    var messageContent: String ?= null
    var messageRecordId: String ?= null
    var messageStatus: String ?= null
    var messageTitle: String ?= null
    var messageType: String ?= null
    var receiveEmp: String ?= null
    var resourceContent: String ?= null
    var resourceMd5: String ?= null
    var resourceUrl: String ?= null
    var sendTime: String ?= null
    var shopId: String ?= null
    var targetUrl: String ?= null



    /**
     * Only status "2" counts as read; null or any other value gives false.
     */
    fun isRead(): Boolean = "2" == this.messageStatus

}
