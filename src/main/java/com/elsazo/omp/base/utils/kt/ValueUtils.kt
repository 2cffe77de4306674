/*
 * Provides app-wide value helpers: a string-resource lookup through the application context, and
 * lenient conversions that turn null or unparsable input into an empty string or zero instead of
 * throwing.
 */
package com.elsazo.omp.base.utils.kt

import com.elsazo.omp.base.AppContext

object ValueUtils {
    fun getStringRes(id: Int): String {
        return AppContext.application.resources.getString(id)
    }
    /**
     * Treats null and empty strings as an empty string, while preserving normal string values.
     */
    fun nullToEmpty(str: String?): String = if (str.isNullOrEmpty()) "" else str

    /**
     * 安全转double
     */
    fun Any?.toDoubleOrZero(): Double {
        if (this == null) {
            return 0.0
        }
        return try {
            // Parses the value's text form, so an Int 3 gives 3.0 and a String "abc" throws and
            // falls back to 0.0.
            this.toString().toDouble()
        } catch (e: Exception) {
            0.0
        }
    }

    /**
     * 安全转int
     */
    fun Any?.toIntOrZero(): Int {
        if (this == null) {
            return 0
        }
        return try {
            // Parses the text form, so a Double 2.5 (text "2.5") fails toInt and yields 0, not 2.
            this.toString().toInt()
        } catch (e: Exception) {
            0
        }
    }
}
