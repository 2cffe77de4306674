/*
 * When a page has no rows, list stays null rather than empty.
 */
package com.elsazo.omp.modules.message.model.net

import java.io.Serializable

/**
 * One page of messages.
 */
class MessageResponse : Serializable {
    var list: List<MessageData>? = null
}
