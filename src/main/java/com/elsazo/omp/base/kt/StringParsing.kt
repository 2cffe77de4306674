@file:JvmName("StringParsingKt")

package com.elsazo.omp.base.kt

import android.net.Uri

/**
 * 扩展名称: String.parseInt
 * 功能说明: String? parse Int 的扩展。
 *          字符串解析为Int的扩展函数
 * 参数说明:
 * - `default`: Int 若解析失败值，默认 0
 * 返回参数: Int 解析结果或默认值
 */
fun String?.parseInt(default: Int = 0): Int {
    // toIntOrNull yields null for blanks, decimals such as "1.5" and values outside Int range such
    // as "2147483648", so all of these return default.
    return this?.toIntOrNull() ?: default
}

/**
 * 扩展名称: String.parseLong
 * 功能说明: String? parse Long 的扩展。
 *          字符串解析为Long的扩展函数
 * 参数说明:
 * - `default`: Long 若解析失败值，默认 0
 * 返回参数: Long 解析结果或默认值
 */
fun String?.parseLong(default: Long = 0): Long {
    return this?.toLongOrNull() ?: default
}

/**
 * 扩展名称: String.parseDouble
 * 功能说明: String? parse Double 的扩展。
 *          字符串解析为Double的扩展函数
 * 参数说明:
 * - `default`: Double 若解析失败值，默认 0.0
 * 返回参数: Double 解析结果或默认值
 */
fun String?.parseDouble(default: Double = 0.0): Double {
    return this?.toDoubleOrNull() ?: default
}

/**
 * 扩展名称: String.parseFloat
 * 功能说明: String? parse Float 的扩展。
 *          字符串解析为Float的扩展函数
 * 参数说明:
 * - `default`: Float 若解析失败值，默认 0f
 * 返回参数: Float 解析结果或默认值
 */
fun String?.parseFloat(default: Float = 0f): Float {
    return this?.toFloatOrNull() ?: default
}

/**
 * 扩展名称: String.parseBoolean
 * 功能说明: String? parse Boolean 的扩展。
 *          字符串解析为Boolean的扩展函数
 * 参数说明:
 * - `default`: Boolean 若解析失败值，默认 false
 * 返回参数: Boolean 解析结果或默认值
 */
fun String?.parseBoolean(default: Boolean = false): Boolean {
    return when {
        // String?.equals accepts null, so a null receiver falls through to default. Only "true" or
        // "false" in any case match, and "1" or "yes" also give default.
        this.equals("true", ignoreCase = true) -> true
        this.equals("false", ignoreCase = true) -> false
        else -> default
    }
}

/**
 * 扩展名称: String.parseBigDecimal
 * 功能说明: String? parse BigDecimal 的扩展。
 *          字符串解析为BigDecimal的扩展函数
 * 参数说明:
 * - `default`: Int 默认值，默认 0
 * 返回参数: BigDecimal 解析结果或默认值
 */
fun String?.parseBigDecimal(default: Int = 0): java.math.BigDecimal {
    return if (this.isNullOrBlank()) {
        java.math.BigDecimal(default)
    } else {
        // A string that is not a plain number, such as "abc" or " 1 ", gives default as well.
        try { java.math.BigDecimal(this) } catch (e: NumberFormatException) { java.math.BigDecimal(default) }
    }
}

/**
 * 扩展名称: String.nonEmptyOrDefault
 * 功能说明: String? nonEmpty Or Default 的扩展。
 *          提供字符串的非空校验，若字符串为空则返回默认值
 * 参数说明:
 * - `default`: String 默认值，默认 ""
 * 返回参数: String 非空字符串或默认值
 */
fun String?.nonEmptyOrDefault(default: String = ""): String {
    return if (this.isNullOrEmpty()) default else this
}

/**
 * 扩展名称: String.nonBlankOrDefault
 * 功能说明: String? nonBlank Or Default 的扩展。
 *          提供字符串的非空校验，若字符串为空白则返回默认值
 * 参数说明:
 * - `default`: String 默认值，默认 ""
 * 返回参数: String 非空字符串或默认值
 */
fun String?.nonBlankOrDefault(default: String = ""): String {
    return if (this.isNullOrBlank()) default else this
}

/**
 * 扩展名称: String.parseDateToMillis
 * 功能说明: String? parse Date To Millis 的扩展。
 *          将日期字符串转换为毫秒时间戳
 * 参数说明:
 * - `format`: String 日期格式，默认 "yyyy-MM-dd"
 * 返回参数: String 毫秒时间戳字符串，解析失败返回""
 */
fun String?.parseDateToMillis(format: String = "yyyy-MM-dd"): String {
    return try {
        val dateFormat = java.text.SimpleDateFormat(format, java.util.Locale.getDefault())
        if (this.isNullOrBlank()) {
            ""
        } else {
            val date = dateFormat.parse(this)
            date?.time?.toString() ?: ""
        }
    } catch (e: Exception) {
        e.printStackTrace()
        ""
    }
}

/**
 * 扩展名称: String.formatTimestamp
 * 功能说明: String? format Timestamp 的扩展。
 *          时间戳（毫秒）转格式化日期
 * 参数说明:
 * - `format`: String 格式，默认 "yyyy-MM-dd"
 * 返回参数: String 格式化日期字符串，解析失败返回""
 */
fun String?.formatTimestamp(format: String = "yyyy-MM-dd"): String {
    val timestamp = this?.toLongOrNull() ?: -1L
    // Zero, negative and non-numeric input all give an empty string. Formatting uses the device's
    // default locale and time zone.
    return if (timestamp > 0) {
        val dateFormat = java.text.SimpleDateFormat(format, java.util.Locale.getDefault())
        dateFormat.format(java.util.Date(timestamp))
    } else {
        ""
    }
}

/**
 * 扩展名称: String.appendQueryParams
 * 功能说明: String? append Query Params 的扩展。
 *          向URL追加查询参数
 * 参数说明:
 * - `params`: Map<String, String> 要追加的参数Map
 * 返回参数: String 包含新参数的URL
 */
fun String?.appendQueryParams(params: Map<String, String>): String {
    return try {
        val uriBuilder = Uri.parse(this).buildUpon()
        for ((key, value) in params) {
            // Keys already present are not replaced, so repeating a key adds a second value. Any
            // exception returns an empty string rather than the input.
            uriBuilder.appendQueryParameter(key, value)
        }
        uriBuilder.build().toString()
    } catch (e: Exception) {
        e.printStackTrace()
        ""
    }
}
