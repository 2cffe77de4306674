/*
 * Both forms build the YearMonth from a date's year and month, so they always return equal values.
 */
package com.elsazo.omp.modules.calendar.utils

import org.threeten.bp.LocalDate
import org.threeten.bp.YearMonth

val LocalDate.yearMonth: YearMonth get() = YearMonth.of(year, month)

fun LocalDate.toYearMonth(): YearMonth = yearMonth
