/*
 * Equality compares yearMonth and every cell, which CalendarView relies on to report each visible
 * month only once.
 */
package com.elsazo.omp.modules.calendar.model

import org.threeten.bp.YearMonth

/** A month and its grid: weeks of seven cells, the first and last filled from the neighbours. */
data class CalendarMonth(val yearMonth: YearMonth, val weekDays: List<List<CalendarDay>>) {
    val year: Int get() = yearMonth.year
    val month: Int get() = yearMonth.monthValue
}
