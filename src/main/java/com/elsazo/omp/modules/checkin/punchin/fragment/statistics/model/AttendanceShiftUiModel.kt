/*
 * Pairs a shift's title and scheduled times with its start and end punches.
 */
package com.elsazo.omp.modules.checkin.punchin.fragment.statistics.model

data class AttendanceShiftUiModel(
    val titleText: String,
    val startTime: String,
    val endTime: String,
    val startPunch: AttendancePunchUiModel,
    val endPunch: AttendancePunchUiModel
)
