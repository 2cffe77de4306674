/*
 * Describes an employee entry; every field has a default, so a no-argument instance serves as a
 * placeholder.
 */
package com.elsazo.omp.modules.checkin.punchin.fragment.statistics.model

data class AttendanceEmployeeUiModel(
    val employeeId: String = "",
    val employeeName: String = "",
    val avatarUrl: String = "",
    val tag: String = "本人"
)
