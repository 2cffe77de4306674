/*
 * Holds one duration statistic as title and value strings plus a jumpUrl, all defaulting to empty.
 */
package com.elsazo.omp.modules.checkincompose.model

data class DurationStatUiModel(
    val title: String = "",
    val value: String = "",
    val jumpUrl: String = "",
)
