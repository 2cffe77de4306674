/*
 * Gathers the whole punch-record screen state: title, shop, selected employee and choices, month
 * as text and millis, record count, per-day records, and separate loading and error flags.
 */
package com.elsazo.omp.modules.checkin.punchin.fragment.statistics.model

import com.elsazo.omp.base.compose.components.title.TitleViewState

/**
 * Defaults describe an empty, non-loading state with no error message.
 */
data class AttendanceRecordUiState(
    val titleState: TitleViewState = TitleViewState("打卡记录"),
    val shopCode: String = "",
    val employee: AttendanceEmployeeUiModel = AttendanceEmployeeUiModel(),
    val canSelectEmployee: Boolean = false,
    val yearMonthText: String = "",
    val yearMonthMillis: Long = 0L,
    val recordCount: Int = 0,
    val employeeList: List<AttendanceEmployeeUiModel> = emptyList(),
    val days: List<AttendanceDayUiModel> = emptyList(),
    val isInitialLoading: Boolean = false,
    val isRecordLoading: Boolean = false,
    val errorMessage: String? = null
)
