/*
 * Carries one punch's display texts alongside its AttendancePunchStatus value.
 */
package com.elsazo.omp.modules.checkin.punchin.fragment.statistics.model

data class AttendancePunchUiModel(
    val typeText: String,
    val statusText: String,
    val punchTimeText: String,
    val status: AttendancePunchStatus
)
