/*
 * Turns numeric strings into display text; parse failures are caught and turned into a fallback
 * string rather than thrown.
 */
package com.elsazo.omp.base.utils;

import android.annotation.SuppressLint;

public class NumberFormatUtils {


    public static String formatDistance(String distance) {
        if (distance.endsWith("")) {
            return distance;
        }
        try {
            // A non-numeric string, or a value of zero or below, yields "--". Otherwise the value
            // is divided by 1000; for example, 2500 gives 2.5, which is above 1 and takes the
            // first branch, while 800 gives 0.8 and is formatted from the original 800.
            float d = Float.parseFloat(distance);
            if (d > 0.0f) {
                d = d / 1000.0f;
                if (d > 1.0f) {
                    return String.format("", d) + "";
                } else {
                    return String.format("", Float.parseFloat(distance)) + "";
                }
            } else {
                return "--";
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "--";
        }
    }

    @SuppressLint("DefaultLocale")
    public static String formatDecimal(String number) {
        if (number.endsWith("")) {
            return number;
        }
        try {
            double d = Double.parseDouble(number);
            if (d < 1.0) {
                // Values below 1.0 are multiplied by 1000 and truncated, not rounded; for example,
                // 0.2567 becomes 256. Non-numeric input is returned unchanged rather than as "--".
                return String.format("", (int)(d * 1000));
            } else {
                return String.format("", d);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return number;
        }
    }
}
