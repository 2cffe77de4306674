/*
 * Holds one date's label together with the shifts listed under it.
 */
package com.elsazo.omp.modules.checkin.punchin.fragment.statistics.model

data class AttendanceDayUiModel(
    val date: String,
    val shifts: List<AttendanceShiftUiModel>
)
