/*
 * Pairs an action kind with its write or send parameters; shouldExecute accepts FLUSH
 * unconditionally, and WRITE or SEND only when the matching parameters exist and report valid.
 */
package com.elsazo.log.logan

import com.elsazo.log.logan.action.LoganParams
import com.elsazo.log.logan.action.WriteAction

class LoganModel {

    enum class Action { WRITE, SEND, FLUSH }

    var writeAction: WriteAction? = null
    var sendAction: LoganParams? = null

    var action: Action? = null

    fun shouldExecute(): Boolean {
        return (action == Action.SEND && sendAction?.isValid() == true)
                || (action == Action.WRITE && writeAction?.isValid() == true)
                || action == Action.FLUSH
    }

}
