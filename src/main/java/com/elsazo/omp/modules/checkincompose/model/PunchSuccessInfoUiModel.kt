package com.elsazo.omp.modules.checkincompose.model

/**
 * Punch success tip UI model.
 */
data class PunchSuccessInfoUiModel(
    val title: String = "",
    val time: String = "",
    val describe: String = ""
)
