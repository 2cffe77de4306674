/*
 * Calendar extension helpers compare two calendars at growing precision and give the length of a
 * month or year. Each isSame check first calls the next coarser one, so isSameSecond chains
 * through minute, hour, day and year, and isSameMonth also rests on isSameYear.
 */
package com.elsazo.omp.base.widget.date.ext

import java.util.Calendar
import java.util.GregorianCalendar

fun Calendar.getActualMaxDayOfMonth(): Int {
    return getActualMaximum(Calendar.DAY_OF_MONTH)
}

fun Calendar.isSameMinute(calendar: Calendar): Boolean {
    return isSameHour(calendar) && get(Calendar.MINUTE) == calendar.get(Calendar.MINUTE)
}

fun Calendar.isSameSecond(calendar: Calendar): Boolean {
    return isSameMinute(calendar) && get(Calendar.SECOND) == calendar.get(Calendar.SECOND)
}

fun Calendar.isSameHour(calendar: Calendar): Boolean {
    return isSameDay(calendar) && get(Calendar.HOUR_OF_DAY) == calendar.get(Calendar.HOUR_OF_DAY)
}

/**
 * Day identity is the year plus DAY_OF_YEAR, so the month field is never compared here.
 */
fun Calendar.isSameDay(calendar: Calendar): Boolean {
    return isSameYear(calendar) && get(Calendar.DAY_OF_YEAR) == calendar.get(Calendar.DAY_OF_YEAR)
}

fun Calendar.isSameMonth(calendar: Calendar): Boolean {
    return isSameYear(calendar) && get(Calendar.MONTH) == calendar.get(Calendar.MONTH)
}

fun Calendar.isSameYear(calendar: Calendar): Boolean {
    return get(Calendar.YEAR) == calendar.get(Calendar.YEAR)
}

/**
 * Sets YEAR on the receiver as a side effect, but the result depends only on isLeapYear(year), for
 * example 2024 gives 366 and 2023 gives 365.
 */
fun GregorianCalendar.daysInYear(year: Int): Int {
    set(Calendar.YEAR, year)
    return 365 + (if (isLeapYear(year)) 1 else 0)
}
