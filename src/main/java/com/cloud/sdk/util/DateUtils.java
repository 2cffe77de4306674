/*
 * Formats a Date as the signer's timestamp. Each call builds its own SimpleDateFormat, because one
 * instance must not be shared between threads. Locale.US keeps the digits ASCII.
 */
package com.cloud.sdk.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date form of the API gateway signer: compact ISO 8601 in UTC, e.g. 20191115T033655Z.
 */
public class DateUtils {

    public static String formatDate(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }
}
