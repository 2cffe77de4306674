/*
 * Value of one grid cell as made by CalendarView's month builder; as a data class, two cells are
 * equal only when both date and owner match.
 */
package com.elsazo.omp.modules.calendar.model

import com.elsazo.omp.modules.calendar.utils.yearMonth
import org.threeten.bp.LocalDate
import org.threeten.bp.YearMonth

/** One cell of a month grid: its date and whether it is a day of that month or of a neighbour. */
data class CalendarDay(val date: LocalDate, val owner: DayOwner) {

    val day: Int get() = date.dayOfMonth

    /** The month whose grid shows this cell. */
    val positionYearMonth: YearMonth
        get() = when (owner) {
            DayOwner.THIS_MONTH -> date.yearMonth
            // A leading cell dated in the earlier month belongs to the following month's grid,
            // hence plus one.
            DayOwner.PREVIOUS_MONTH -> date.yearMonth.plusMonths(1)
            DayOwner.NEXT_MONTH -> date.yearMonth.minusMonths(1)
        }
}
