/*
 * Formats doubles with DecimalFormat, using either a pattern the caller passes or a shared static
 * default pattern.
 */
package com.elsazo.omp.base.utils;

import java.text.DecimalFormat;

public class DecimalFormatUtils {

    /**
     * The field is mutable and shared by every caller of formatWithDefaultPattern, so reassigning
     * it changes all later default-formatted output.
     */
    public static String pattern = "";

    public static String formatWithPattern(String pattern, double number) {
        // A new DecimalFormat is built on each call, so no formatter instance is shared between
        // threads.
        DecimalFormat format = new DecimalFormat(pattern);
        return format.format(number);
    }

    public static String formatWithDefaultPattern(double number) {
        return formatWithPattern(pattern, number);
    }
}
