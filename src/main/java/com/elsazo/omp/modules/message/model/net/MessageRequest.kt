/*
 * Paging request for messages that adds a type string, empty by default.
 */
package com.elsazo.omp.modules.message.model.net

import com.elsazo.omp.modules.common.model.PageRequest

class MessageRequest : PageRequest() {
    var type: String = ""
}
