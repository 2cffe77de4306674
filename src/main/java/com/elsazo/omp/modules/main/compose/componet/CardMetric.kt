/*
 * Holds one metric's title, value and secondary text, all defaulting to empty.
 */
package com.elsazo.omp.modules.main.compose.componet

import androidx.compose.runtime.Stable

@Stable
data class CardMetric(
    val title: String = "",
    val value: String = "",
    val subValue: String = ""
)
