/*
 * Null-tolerant string helpers that treat null and the empty string as the same value.
 */
package com.elsazo.omp.base.utils;

import android.text.TextUtils;

public class StringUtils {

    public static boolean isSameString(String s1, String s2) {
        // Null and empty compare equal to each other; otherwise equals is case-sensitive, so "a"
        // and "A" differ.
        if (TextUtils.isEmpty(s1)) {
            return TextUtils.isEmpty(s2);
        }
        return s1.equals(s2);
    }

    public static String nullToEmpty(String s) {
        return TextUtils.isEmpty(s) ? "" : s;
    }

    public static String defaultIfEmpty(String s, String defaultValue) {
        // Returns defaultValue for both null and empty input, and defaultValue may itself be null.
        return TextUtils.isEmpty(s) ? defaultValue : s;
    }

}
