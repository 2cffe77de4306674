package com.elsazo.omp.modules.checkincompose.model

/**
 * Rule sheet UI model.
 */
data class RuleSheetUiModel(
    val isVisible: Boolean = false,
    val title: String = "",
    val content: String = ""
)
