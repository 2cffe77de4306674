/*
 * Reduces a free-form timestamp string to a two-digit-hour "HH:mm" clock time.
 */
package com.elsazo.mxbase.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class TimeFormatter {

    /**
     * One or two hour digits, then exactly two minute digits. find() takes the first such match,
     * so in "12:34:56" only "12:34" is used.
     */
    private static final Pattern HOUR_MINUTE = Pattern.compile("(\\d{1,2}):(\\d{2})");

    private TimeFormatter() {
    }

    /**
     * The hour and minute of a punch time as "HH:mm" ("2024-05-06 9:03:12" gives "09:03"); text
     * without a time is returned as it is.
     */
    public static String formatPunchTime(String time) {
        if (time == null) {
            return "";
        }
        Matcher matcher = HOUR_MINUTE.matcher(time);
        if (!matcher.find()) {
            return time;
        }
        // The hour is parsed and zero-padded; the minutes are kept as text. Example: "9:03" gives
        // "09:03", and "14:30" stays "14:30".
        return String.format("%02d:%s", Integer.parseInt(matcher.group(1)), matcher.group(2));
    }
}
