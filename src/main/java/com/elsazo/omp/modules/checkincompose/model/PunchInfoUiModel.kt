package com.elsazo.omp.modules.checkincompose.model

/**
 * Punch UI model.
 */
data class PunchInfoUiModel(
    val date: Long = 0L,
    val punchType: String = "",
    val locationState: LocationState = LocationState.LOADING,
    val locationFailReason: LocationFailReason? = null,
    val address: String = "",
    val canPunch: Boolean = false,
    val ruleText: String = ""
)
