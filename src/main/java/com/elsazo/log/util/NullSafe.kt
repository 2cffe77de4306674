/*
 * Turns a null string into an empty one. orDefault also replaces an empty value with the given
 * default.
 */
package com.elsazo.log.util

object NullSafe {
    @JvmStatic
    fun orEmpty(value: String?): String = value ?: ""

    @JvmStatic
    fun orDefault(value: String?, defaultValue: String): String = if (value.isNullOrEmpty()) defaultValue else value
}

/**
 * Returns the receiver, or an empty string when it is null; an empty receiver is returned as it
 * is.
 */
fun String?.isNullOrEmptyn(): String = this ?: ""

fun String?.orDefault(): String = this ?: ""
