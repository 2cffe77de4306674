/*
 * Converts each value with toString, so null becomes "null" and 2 becomes "2", then hands the
 * result to appendQueryParams.
 */
package com.elsazo.omp.base.utils

import com.elsazo.omp.base.kt.appendQueryParams

/**
 * Adds parameters of any value type to a URL's query, each value as its text.
 */
object UrlBuilder {
    @JvmStatic
    fun appendParams(url: String?, params: Map<String, Any?>): String =
        url.appendQueryParams(params.mapValues { it.value.toString() })
}
