/*
 * Common base of Logan's queued requests; isValid says whether one can be acted on.
 */
package com.elsazo.log.logan.action

abstract class BaseAction {
    abstract fun isValid(): Boolean
}
