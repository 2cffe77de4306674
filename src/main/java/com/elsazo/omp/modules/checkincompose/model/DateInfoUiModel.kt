/*
 * Holds the date selector text and whether the selector is shown; it is hidden by default.
 */
package com.elsazo.omp.modules.checkincompose.model

data class DateInfoUiModel(
    val dateSelectorText: String = "",
    val showDateSelector: Boolean = false,
)
