package com.cloud.sdk.util;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.nio.charset.Charset;
import java.util.Date;

/**
 * Generic utility functions to help with unmarshalling/marshalling of various
 * data types.
 */
public class ConvertUtils {

    /**
     * UTF8_NAME is for APIs that take a charset name, and UTF8_CHARSET is for APIs that take a
     * Charset.
     */
    public static final String UTF8_NAME = "UTF-8";
    public static final String COMMA = ",";
    /**
     * Resolved once at class load. Every Java platform must support UTF-8, so this lookup cannot
     * fail.
     */
    public static final Charset UTF8_CHARSET = Charset.forName("UTF-8");

    /** Converts {@link BigDecimal} to String. **/
    public static String bigDecimalToString(BigDecimal bigDecimal) {
        // A null argument throws NullPointerException here, as in every xToString converter in
        // this class.
        return bigDecimal.toString();
    }

    /** Converts {@link BigInteger} to String. **/
    public static String bigIntegerToString(BigInteger bigInteger) {
        return bigInteger.toString();
    }

    /** Converts {@link Boolean} to String. **/
    public static String booleanToString(Boolean bool) {
        return bool.toString();
    }

    /** Converts {@link Byte} to String. **/
    public static String byteToString(Byte aByte) {
        return aByte.toString();
    }

    /** Converts {@link Date} to String. **/
    public static String dateToString(Date date) {
        return DateUtils.formatDate(date);
    }

    /** Converts {@link Double} to String. **/
    public static String doubleToString(Double doubleNum) {
        return doubleNum.toString();
    }

    /** Converts {@link Float} to String. **/
    public static String floatToString(Float fl) {
        return fl.toString();
    }

    /** Converts {@link Integer} to String. **/
    public static String integerToString(Integer integer) {
        return integer.toString();
    }

    /** Converts {@link Long} to String. **/
    public static String longToString(Long longNum) {
        return longNum.toString();
    }


    /**
     * Returns the argument unchanged, null included.
     */
    public static String asString(String string) {
        return string;
    }

    /** Returns true if the string is null or empty. **/
    public static boolean isNullOrEmpty(String value) {
        // Whitespace-only strings such as " " are not treated as empty.
        if (value == null) return true;

        return value.isEmpty();
    }

    /** Joins multiple parts using delimiter. **/
    public static String join(String delimiter, String... parts) {
        StringBuilder builder = new StringBuilder();
        // The delimiter goes only between parts: join(",", "a", "b", "c") gives "a,b,c", and no
        // parts gives "". A null part is appended as "null".
        for (int i = 0; i < parts.length; i++) {
            builder.append(parts[i]);
            if (i < parts.length - 1) {
                builder.append(delimiter);
            }
        }
        return builder.toString();
    }

    /**
     * Replaces every occurrence of the literal string {@code pattern} in the input with
     * {@code replacement}, searching on after each replacement; an empty pattern replaces nothing.
     */
    public static String replaceAll(String input, String pattern, String replacement) {
        StringBuffer in = new StringBuffer(input.length());
        in.append(input);
        // Each search goes on after the replacement just made, so replacement text is not matched
        // again: ("aaa", "aa", "a") gives "aa".
        int index = pattern.isEmpty() ? -1 : in.indexOf(pattern);
        while (index != -1) {
            in = in.replace(index, (index + pattern.length()), replacement);
            index = in.indexOf(pattern, index + replacement.length());
        }
        return in.toString();
    }

    /** Converts a {@link String} to {@link BigDecimal}. **/
    public static BigDecimal toBigDecimal(String value) {
        // Malformed text throws NumberFormatException.
        return new BigDecimal(value);
    }

    /** Converts a {@link String} to {@link BigInteger}. **/
    public static BigInteger toBigInteger(String value) {
        return new BigInteger(value);
    }

    /** Converts a {@link StringBuilder} to {@link Boolean}. **/
    public static Boolean toBoolean(StringBuilder value) {
        // Only "true", in any case, gives TRUE; "1", "yes" and "" all give FALSE.
        return Boolean.valueOf(value.toString());
    }

    public static Integer toInteger(StringBuilder value) {
        // Not trimmed: surrounding spaces, non-digits or values outside int range throw
        // NumberFormatException.
        return Integer.parseInt(value.toString());
    }

    public static String builderToString(StringBuilder builder) {
        return builder.toString();
    }

    /**
     * Null stays null, but a blank string becomes "" rather than null.
     */
    public static String trimOrNull(String value) {
        if (value == null) {
            return null;
        } else {
            return value.trim();
        }
    }

}
