/*
 * Decides whether a date string is a punch day by looking up that month's day list, which is built
 * once per month key and then cached; every month gets the same days: 1, 5, 10 and 18.
 */
package com.elsazo.omp.modules.checkin.punchin.model

class PunchCalendarModel {

    private val monthDaysCache = mutableMapOf<String, List<Int>>()

    fun getPunchDays(yearMonth: String): List<Int> {
        return monthDaysCache[yearMonth] ?: run {
            val days = defaultPunchDays(yearMonth)
            monthDaysCache[yearMonth] = days
            days
        }
    }

    suspend fun isPunchDay(dateStr: String): Boolean {
        // The month key is the first seven characters and the day is characters 8–9, so shorter
        // strings throw and a non-numeric day fails in toInt.
        val yearMonth = dateStr.substring(0, 7)
        val day = dateStr.substring(8, 10).toInt()
        val punchDays = getPunchDays(yearMonth)
        return day in punchDays
    }

    private fun defaultPunchDays(yearMonth: String): List<Int> =
        listOf(1, 5, 10, 18)
}
