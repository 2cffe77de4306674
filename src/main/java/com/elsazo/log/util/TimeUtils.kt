/*
 * Converts between day strings and Logan's day keys, which are midnight in millis. Both use the
 * device's default time zone, so a parsed day and currentDay agree on one device but give
 * different millis on devices in different zones.
 */
package com.elsazo.log.util

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

object TimeUtils {

    /** Logan names its day files by the day's start in millis. */
    object LoganTime {
        private const val DAY_PATTERN = "yyyy-MM-dd"

        /** The start of the day "yyyy-MM-dd" in millis, or 0 when it does not parse. */
        fun parseDate(date: String): Long {
            return try {
                SimpleDateFormat(DAY_PATTERN, Locale.getDefault()).parse(date)?.time ?: 0L
            } catch (e: ParseException) {
                0L
            }
        }

        /**
         * Midnight of today in the default time zone: a call at 15:30 gives 00:00:00.000 of the
         * same day.
         */
        fun currentDay(): Long {
            val calendar = Calendar.getInstance()
            calendar.set(Calendar.HOUR_OF_DAY, 0)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)
            return calendar.timeInMillis
        }
    }
}
