/*
 * Parses, formats and compares date-time strings and epoch millis for display and range queries.
 * Most string input is expected in the dash pattern of dateTimeFormat. The static SimpleDateFormat
 * fields are shared by many methods and use the default time zone and locale, while a few methods
 * build their own formatter from a caller-given pattern. Failures are almost always absorbed: the
 * stack trace is printed and a fallback is returned, such as an empty string, 0, null, UNKNOWN or
 * the current time. Some methods use threeten types instead of Calendar, and they convert with the
 * system default zone.
 */
package com.elsazo.omp.base.utils;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.threeten.bp.Instant;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.LocalTime;
import org.threeten.bp.ZoneId;
import org.threeten.bp.format.DateTimeFormatter;

public class DateUtils {
    /**
     * Equals 86,400,000 ms. Because the product starts with a long literal, days * MILLIS_PER_DAY
     * in isWithinDays stays in long arithmetic.
     */
    public static final long MILLIS_PER_DAY = 1000L * 60 * 60 * 24;
    /**
     * These public static formatters are mutable and shared across the methods below. Changing the
     * pattern, time zone or leniency of one of them changes every method that uses it.
     */
    @SuppressLint("SimpleDateFormat")
    public static SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");
    @SuppressLint("SimpleDateFormat")
    public static SimpleDateFormat slashDayFormat = new SimpleDateFormat("yyyy/MM/dd");

    @SuppressLint("SimpleDateFormat")
    public static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public static SimpleDateFormat dotDateTimeFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");

    public static SimpleDateFormat millisFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");

    /**
     * "yyyy年MM月dd日"
     */
    @SuppressLint("SimpleDateFormat")
    public static SimpleDateFormat chineseDateFormat = new SimpleDateFormat("yyyy年MM月dd日");

    /**
     * "MM-dd"
     */
    @SuppressLint("SimpleDateFormat")
    public static SimpleDateFormat monthDayFormat = new SimpleDateFormat("MM-dd");

    /**
     * "HH:mm"
     */
    @SuppressLint("SimpleDateFormat")
    public static SimpleDateFormat hourMinuteFormat = new SimpleDateFormat("HH:mm");

    /**
     * "HH:mm:ss"
     */
    @SuppressLint("SimpleDateFormat")
    public static SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");

    /**
     * "yyyy.MM.dd"
     */
    @SuppressLint("SimpleDateFormat")
    public static SimpleDateFormat dotDayFormat = new SimpleDateFormat("yyyy.MM.dd");

    /**
     * This threeten formatter is used by parseMinutesOfDay. Unlike the SimpleDateFormat fields
     * above, it is immutable.
     */
    public static DateTimeFormatter hourMinuteFormatter = DateTimeFormatter.ofPattern("HH:mm");
    /**
     * "yyyyMMdd"
     */
    @SuppressLint("SimpleDateFormat")
    public static SimpleDateFormat compactDayFormat = new SimpleDateFormat("yyyyMMdd");
    /**
     * "yyyyMM"
     */
    @SuppressLint("SimpleDateFormat")
    public static SimpleDateFormat compactMonthFormat = new SimpleDateFormat("yyyyMM");

    /**
     * 比较两个日期的结果
     */
    public enum DateCompareResult {
        /**
         * date1 > date2
         */
        GREATER(1),

        /**
         * date1 < date2
         */
        LESS(-1),
        /**
         * date1 == date2
         */
        EQUAL(0),

        /**
         * compareDates returns this when a string or the pattern cannot be parsed. Its value lies
         * outside the -1..1 range of the other constants.
         */
        UNKNOWN(-99),;

        private final int value;

        DateCompareResult(int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }

    }

    /**
     * 获取当前时间的毫秒值，
     *
     * @return
     */
    public static Long currentTimeMillis() {
        // Takes the current instant through Calendar and Date and returns it boxed as a Long.
        return Calendar.getInstance().getTime().getTime();
    }

    /**
     * 格式化 yyyy/MM/dd
     *
     * @return dateStr: 格式化后的时间字符串
     */
    public static String toSlashDate(String dateStr) {
        // Only the date part of a full dash date-time string is kept. A date-only string throws
        // ParseException, which is printed, and the method falls through to an empty string.
        if (TextUtils.isEmpty(dateStr)) return "";
        try {
            Date date = dateTimeFormat.parse(dateStr);
            if (date != null) {
                return slashDayFormat.format(date);
            } else {
                return "";
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 把 yyyy-MM-dd HH:mm:ss 解析为 Calendar，失败时返回当前时间
     *
     * @return
     */
    public static Calendar getCalendar(String dateStr) {
        // Empty input and unparsable input both return the current moment, so callers cannot tell
        // a bad string from the present time.
        if (TextUtils.isEmpty(dateStr)) return Calendar.getInstance();
        try {
            Date date = dateTimeFormat.parse(dateStr);
            if (date != null) {
                Calendar c = Calendar.getInstance();
                c.setTime(date);
                return c;
            } else {
                return Calendar.getInstance();
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return Calendar.getInstance();
    }

    /**
     * 获得几天前的时间
     *
     * @return
     */
    public static Date getDateHoursAgo(int days) {
        Calendar calendar = Calendar.getInstance();
        // Subtracts 24 hours for each day counted from now. For example, days 3 goes back 72
        // hours, and a negative count moves forward.
        calendar.add(Calendar.HOUR, -24 * days);
        return calendar.getTime();
    }

    /**
     * 昨天此时的毫秒值
     *
     * @return
     */
    public static long getYesterdayMillis() {
        LocalDateTime localDateTime = LocalDateTime.now();
        // Subtracting one day from a LocalDateTime keeps the same wall-clock time, so across a
        // daylight-saving change the result is not exactly 24 hours earlier.
        localDateTime = localDateTime.minusDays(1);
        return localDateTime.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /**
     * 判断时间是否在给定的时间内
     *
     * @param time yyyy-MM-dd HH:mm:ss
     * @param days
     * @return
     */
    public static boolean isWithinDays(String time, int days) {
        long timeInMillis = parseDateTimeMillis(time);
        // A parse failure gives 0, so the difference becomes the whole epoch span and the result
        // is false for any normal day count. A time in the future gives a negative difference and
        // so returns true. For example, days 2 accepts any time less than 172,800,000 ms ago.
        return (System.currentTimeMillis() - timeInMillis) < days * MILLIS_PER_DAY;
    }

    /**
     * 判断 时间是否为今天
     *
     * @param time
     * @return
     */
    public static boolean isToday(@Nullable String time) {
        // The window runs from today's 00:00:00 to 23:59:59 in the default zone. A parse failure
        // yields 0, which falls outside today, so the result is false.
        if (TextUtils.isEmpty(time)) return false;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        Date start = calendar.getTime();
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        Date end = calendar.getTime();
        long timeInMillis = parseDateTimeMillis(time);
        return timeInMillis >= start.getTime() && timeInMillis <= end.getTime();
    }

    /**
     * 判断时间是否在给定的时间内
     *
     * @param time yyyy-MM-dd HH:mm:ss
     * @param within
     * @return
     */
    public static boolean isWithinRange(@Nullable String time, long within) {
        if (TextUtils.isEmpty(time)) return false;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        Date start = calendar.getTime();
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        Date end = calendar.getTime();
        long timeInMillis = parseDateTimeMillis(time);
        // Taken together, the two clauses accept any time at or after the start of today minus
        // within. For example, within equal to MILLIS_PER_DAY accepts everything from yesterday's
        // midnight onward, including future times.
        return timeInMillis >= end.getTime() - within || timeInMillis >= start.getTime() - within && timeInMillis < end.getTime() - within;
    }

    /**
     * 获取两个日期之间的天数
     *
     * @param before
     * @param after
     * @return
     */
    public static long daysBetween(long before, long after) {
        long days = 0;
        try {
            Calendar cadBefore = Calendar.getInstance();
            cadBefore.setTimeInMillis(before);
            //设时为零时
            clearTime(cadBefore);

            Calendar cadAfter = Calendar.getInstance();
            cadAfter.setTimeInMillis(after);
            clearTime(cadAfter);

            long time1 = cadAfter.getTimeInMillis();
            long time2 = cadBefore.getTimeInMillis();
            long between_days = (time1 - time2);
            // Integer division truncates. If after is earlier than before, the result is negative.
            days = between_days / MILLIS_PER_DAY;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return days;
    }

    /**
     * 获取毫秒值所在日期是星期几的名称
     */
    public static String getDayOfWeekName(long millis) {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(millis);
            // Uses the long display form in the device's default locale. The name therefore
            // changes language with the system settings.
            return calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault());
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 获取毫秒值所在月份第一天 00:00:00 的毫秒值
     */
    public static long getMonthStartMillis(long millis) {
        try {
            // Converts the millis to a local date in the system zone, moves it to day 1 and
            // returns the start of that day in the same zone. On any exception, the input is
            // returned unchanged.
            millis = Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).toLocalDate().withDayOfMonth(1)
                    .atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return millis;
    }

    /**
     * 根据当前小时返回问候语
     */
    @NotNull
    public static String getGreeting() {
        Calendar calendar = Calendar.getInstance();
        // The hour bands are 6–10, 11–14, 15–18, 19–23 and 1–5, each with its own greeting. The
        // order of the checks does not matter because the bands do not overlap.
        if (calendar.get(Calendar.HOUR_OF_DAY) > 5 && calendar.get(Calendar.HOUR_OF_DAY) <= 10) {
            return "早上好";
        }
        if (calendar.get(Calendar.HOUR_OF_DAY) > 10 && calendar.get(Calendar.HOUR_OF_DAY) <= 14) {
            return "中午好";
        }
        if (calendar.get(Calendar.HOUR_OF_DAY) > 14 && calendar.get(Calendar.HOUR_OF_DAY) <= 18) {
            return "下午好";
        }
        if (calendar.get(Calendar.HOUR_OF_DAY) > 18) {
            return "晚上好";
        }
        if (calendar.get(Calendar.HOUR_OF_DAY) > 0 && calendar.get(Calendar.HOUR_OF_DAY) <= 5) {
            return "夜深了";
        }
        // Only reached at hour 0, which matches none of the bands above.
        return "你好";
    }

    /**
     * 将时分转换为分钟数，如8点30分将返回510(8 * 60 + 30)
     */

    public static int parseMinutesOfDay(String timeValue) {
        int minutesOfDay = 0;
        try {
            // A string that does not fit "HH:mm" is printed and leaves 0. That result is
            // indistinguishable from an input of "00:00".
            LocalTime localTime = LocalTime.parse(timeValue, hourMinuteFormatter);
            minutesOfDay = localTime.getHour() * 60 + localTime.getMinute();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return minutesOfDay;
    }

    /**
     * Mutates the caller's calendar in place and zeroes the milliseconds as well. daysBetween
     * relies on this to compare two midnights.
     */
    public static void clearTime(Calendar c) {
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
    }

    /**
     * 格式化 yyyy-MM-dd HH:mm:ss
     *
     * @param date
     * @return
     */
    public static String formatDateTime(Date date) {
        return dateTimeFormat.format(date);
    }

    public static String formatDateTimeMillis(long millis) {
        Date date = new Date(millis);
        return dateTimeFormat.format(date);
    }

    public static String formatDotDateTimeMillis(Date millis) {
        // Formats with millisFormat, so the output uses dashes and ends with a three-digit
        // millisecond part.
        return millisFormat.format(millis);
    }

    /**
     * 日期加一年
     *
     * @param millis
     * @return
     */
    public static long addOneYear(long millis) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(millis);
        // Calendar.add keeps the month and clamps the day, so a February 29 moves to February 28
        // of the next year.
        cal.add(cal.YEAR, 1);
        return cal.getTimeInMillis();
    }

    /**
     * 日期减一年
     *
     * @param millis
     * @return
     */
    public static long subtractOneYear(long millis) {
        Calendar ca = Calendar.getInstance();
        ca.setTimeInMillis(millis);
        // The same clamping applies in reverse: a leap day maps to February 28 of the previous
        // year.
        ca.add(ca.YEAR, -1);
        return ca.getTimeInMillis();
    }


    /**
     * 比较两个日期 dateFormat 必须和 strDate1、strDate2 对应
     *
     * @param strDate1
     * @param strDate2
     * @param dateFormat
     * @return
     */
    public static DateCompareResult compareDates(String strDate1, String strDate2, String dateFormat) {
        try {
            // The formatter is built inside the try block, so an invalid pattern is caught and
            // returns UNKNOWN instead of throwing.
            SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
            //将字符串格式的日期转成Date
            java.util.Date date1 = sdf.parse(strDate1);
            java.util.Date date2 = sdf.parse(strDate2);
            if (date1 == null || date2 == null) return DateCompareResult.UNKNOWN;
            long time1 = date1.getTime();
            long time2 = date2.getTime();
            if (time1 > time2) {
                return DateCompareResult.GREATER;
            } else if (time1 < time2) {//日期小
                return DateCompareResult.LESS;
            } else {
                return DateCompareResult.EQUAL;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return DateCompareResult.UNKNOWN;
    }


    /**
     * 根据指定的格式将日期的毫秒数转为格式化后的时间字符串
     *
     * @param millis     日期毫秒值
     * @param dateFormat 格式化的格式字符串
     * @return
     */
    public static String formatMillis(Long millis, String dateFormat) {

        SimpleDateFormat sdf;
        // An empty pattern falls back to the same dash pattern as dateTimeFormat. The formatter is
        // built outside the try block, so an invalid non-empty pattern throws to the caller.
        if (TextUtils.isEmpty(dateFormat)) {
            sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        } else {
            sdf = new SimpleDateFormat(dateFormat);
        }
        try {
            // Unboxing a null millis happens here, inside the try block, so a null value returns
            // an empty string.
            return sdf.format(new Date(millis));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 按给定格式格式化年月日
     *
     * @param year
     * @param month  1-12
     * @param day
     * @param format
     * @return
     */
    public static String formatYearMonth(int year, int month, Integer day, String format) {
        try {
            // The calendar starts at the current moment and is lenient: with day null, today's day
            // of month is kept, capped at the target month's length, and a given day past the
            // target month's length rolls into the next month, e.g. 31 in a 30-day month.
            Calendar c = Calendar.getInstance();
            int today = c.get(Calendar.DAY_OF_MONTH);
            // The day is reset to 1 before the year and month change. If it were not, today's day,
            // for example the 31st, could roll a shorter target month forward before the cap below
            // is computed.
            c.set(Calendar.DAY_OF_MONTH, 1);
            c.set(Calendar.YEAR, year);
            c.set(Calendar.MONTH, month - 1);
            if (day != null) {
                c.set(Calendar.DAY_OF_MONTH, day);
            } else {
                c.set(Calendar.DAY_OF_MONTH, Math.min(today, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
            }
            return new SimpleDateFormat(format).format(c.getTime());
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 把默认格式的日期字符串变成 yyyy.MM.dd
     *
     * @param dateStr
     * @return
     */
    public static String toDotDay(String dateStr) {
        if (TextUtils.isEmpty(dateStr)) return "";
        String result = "";
        try {
            // The input must be a full dash date-time. Any failure, including an exception raised
            // while formatting, leaves the result empty.
            Date date = dateTimeFormat.parse(dateStr);
            result = dotDayFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 把 fromPattern 格式的日期字符串变成 toPattern 格式
     *
     * @param value
     * @param fromPattern
     * @param toPattern
     * @return
     */
    public static String convertPattern(String value, String fromPattern, String toPattern) {
        String result = "";
        try {
            // A threeten LocalDateTime needs both date and time fields from fromPattern. A
            // date-only pattern therefore fails to parse and returns an empty string.
            LocalDateTime fromDate = LocalDateTime.parse(value, DateTimeFormatter.ofPattern(fromPattern));
            result = fromDate.format(DateTimeFormatter.ofPattern(toPattern));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 根据时间戳获取当天 yyyy.MM.dd 00:00:00 - yyyy.MM.dd 23:59:59
     *
     * @param millis
     * @return
     */
    public static String[] getMonthRangeDot(String millis) {
        String monthBegin = "";
        String monthEnd = "";
        try {
            // Returns the start and end of the single day that contains the given epoch millis.
            // Both strings stay empty if the text is not a valid long.
            long currentTimeMillis = Long.parseLong(millis);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
            Calendar beginNow = Calendar.getInstance();
            beginNow.setTimeInMillis(currentTimeMillis);
            beginNow.set(java.util.Calendar.HOUR_OF_DAY, 0);
            beginNow.set(java.util.Calendar.MINUTE, 0);
            beginNow.set(java.util.Calendar.SECOND, 0);
            beginNow.set(Calendar.MILLISECOND, 0);
            monthBegin = sdf.format(beginNow.getTime());

            // The end is set on the same calendar only after the start has been formatted, so the
            // start string is unaffected.
            beginNow.set(java.util.Calendar.HOUR_OF_DAY, 23);
            beginNow.set(java.util.Calendar.MINUTE, 59);
            beginNow.set(java.util.Calendar.SECOND, 59);
            monthEnd = sdf.format(beginNow.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new String[]{monthBegin, monthEnd};
    }

    /**
     * 根据时间戳获取当月 yyyy-MM-dd HH:mm:ss - yyyy-MM-dd HH:mm:ss
     *
     * @param millis
     * @return
     */
    public static String[] getMonthRange(String millis) {
        String monthBegin = "";
        String monthEnd = "";
        try {
            // Moves to day 1 of the month of the given epoch millis. The millisecond field is not
            // reset, but the output pattern does not show it.
            long currentTimeMillis = Long.parseLong(millis);
            Calendar beginNow = Calendar.getInstance();
            beginNow.setTimeInMillis(currentTimeMillis);
            beginNow.set(java.util.Calendar.DAY_OF_MONTH, 1);
            beginNow.set(java.util.Calendar.HOUR_OF_DAY, 0);
            beginNow.set(java.util.Calendar.MINUTE, 0);
            beginNow.set(java.util.Calendar.SECOND, 0);
            monthBegin = dateTimeFormat.format(beginNow.getTime());

            // The month length is read after the day is set to 1, so it is the length of the same
            // month. For example, a leap-year February gives 29.
            int maxDay = beginNow.getActualMaximum(Calendar.DATE);
            beginNow.set(Calendar.DAY_OF_MONTH, maxDay);
            // 设置时间
            beginNow.set(java.util.Calendar.HOUR_OF_DAY, 23);
            beginNow.set(java.util.Calendar.MINUTE, 59);
            beginNow.set(java.util.Calendar.SECOND, 59);
            monthEnd = dateTimeFormat.format(beginNow.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new String[]{monthBegin, monthEnd};
    }

    /**
     * 根据年份的某个月份，返回这个月份的时间区间,
     *
     * @param year
     * @param month      从 1月开始
     * @param isFirstDay
     * @return
     */
    public static String formatMonthBoundary(int year, int month, boolean isFirstDay, boolean isZeroOfDay) {
        String dateStr = "";
        try {
            Calendar calendar = Calendar.getInstance(Locale.CHINA);
            // clear() resets every field, so the day and time fields start from zero before the
            // boundary values are set.
            calendar.clear();
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month - 1); // Note: zero based!
            int first = calendar.getActualMinimum(Calendar.DAY_OF_MONTH);
            int last = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            if (isFirstDay) {
                calendar.set(Calendar.DAY_OF_MONTH, first);
            } else {
                calendar.set(Calendar.DAY_OF_MONTH, last);
            }
            if (isZeroOfDay) {
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
            } else {
                calendar.set(Calendar.HOUR_OF_DAY, 23);
                calendar.set(Calendar.MINUTE, 59);
                calendar.set(Calendar.SECOND, 59);
            }

            Date date = calendar.getTime();
            // For example, month 2 of a leap year with isFirstDay false and isZeroOfDay false
            // gives day 29 at 23:59:59, in the dash format. On any failure the result is an empty
            // string.
            dateStr = dateTimeFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dateStr;
    }

    public static String formatMonthBoundaryDot(int year, int month, boolean isFirstDay, boolean isZeroOfDay) {
        String dateStr = "";
        try {
            Calendar calendar = Calendar.getInstance(Locale.CHINA);
            calendar.clear();
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month - 1); // Note: zero based!
            int first = calendar.getActualMinimum(Calendar.DAY_OF_MONTH);
            int last = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            if (isFirstDay) {
                calendar.set(Calendar.DAY_OF_MONTH, first);
            } else {
                calendar.set(Calendar.DAY_OF_MONTH, last);
            }
            if (isZeroOfDay) {
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
            } else {
                calendar.set(Calendar.HOUR_OF_DAY, 23);
                calendar.set(Calendar.MINUTE, 59);
                calendar.set(Calendar.SECOND, 59);
            }

            Date date = calendar.getTime();
            // Same computation as formatMonthBoundary, but the output uses dots and has a time
            // part.
            dateStr = dotDateTimeFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dateStr;
    }


    /**
     * 把 yyyy-MM-dd 转为 yyyy-MM-dd 00:00:00
     *
     * @param day
     * @return
     */
    public static String toDateTimeStart(String day) {
        try {
            // dayFormat has no time fields, so the parsed Date is already at midnight and formats
            // with 00:00:00.
            Date tempDate = dayFormat.parse(day);
            if (tempDate == null) return "";
            return dateTimeFormat.format(tempDate);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 得到 yyyy-MM-dd 的 00:00:00 或 23:59:59
     *
     * @return
     */
    public static String getDayBoundary(String day, boolean isZeroOfDay) {
        try {
            if (TextUtils.isEmpty(day)) return "";
            // The input is parsed with dayFormat, so it must use dashes. Empty input returns an
            // empty string before any parsing happens.
            Date tempDate = dayFormat.parse(day);
            if (tempDate == null) return "";
            Calendar cal = Calendar.getInstance();
            cal.setTime(tempDate);
            if (isZeroOfDay) {
                cal.set(Calendar.HOUR_OF_DAY, 0);
                cal.set(Calendar.MINUTE, 0);
                cal.set(Calendar.SECOND, 0);
            } else {
                cal.set(Calendar.HOUR_OF_DAY, 23);
                cal.set(Calendar.MINUTE, 59);
                cal.set(Calendar.SECOND, 59);
            }
            Date date = cal.getTime();
            return dateTimeFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 得到 yyyy.MM.dd 的 00:00:00 或 23:59:59
     *
     * @return
     */
    public static String getDayBoundaryDot(String day, boolean isZeroOfDay) {
        try {
            if (TextUtils.isEmpty(day)) return "";
            // The input is still parsed with the dash pattern of dayFormat. Only the output uses
            // the dotted date-time pattern.
            Date tempDate = dayFormat.parse(day);
            if (tempDate == null) return "";
            Calendar cal = Calendar.getInstance();
            cal.setTime(tempDate);
            if (isZeroOfDay) {
                cal.set(Calendar.HOUR_OF_DAY, 0);
                cal.set(Calendar.MINUTE, 0);
                cal.set(Calendar.SECOND, 0);
            } else {
                cal.set(Calendar.HOUR_OF_DAY, 23);
                cal.set(Calendar.MINUTE, 59);
                cal.set(Calendar.SECOND, 59);
            }
            Date date = cal.getTime();
            return dotDateTimeFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * @param millis 毫秒值
     * @return 返回类似 "x时 y分" 的计时时间
     */
    public static String formatDuration(long millis) {
        // Seconds are dropped by integer division. For example, 3,720,000 ms gives "1时 2分",
        // 3,600,000 gives "1时", and 59,999 gives "0分". Zero and negative input return "0" with no
        // unit.
        if (millis <= 0) return "0";
        int minute = (int) (millis / 60000L);
        int hour = minute / 60;
        minute = minute % 60;
        String showInfo = "";
        if (hour > 0 && minute > 0) {
            showInfo = hour + "时 " + minute + "分";
        } else if (hour > 0) {
            showInfo = hour + "时";
        } else {
            showInfo = minute + "分";
        }
        return showInfo;
    }

    public static String getDay(String time) {
        try {
            // The field is taken from a full dash date-time and rendered zero-padded, for example
            // "05". Only ParseException is caught, so other exceptions from parse reach the
            // caller.
            Date date = dateTimeFormat.parse(time);
            if (date != null) {
                return String.format("%td", date);
            } else {
                return "";
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getHour(String time) {
        try {
            Date date = dateTimeFormat.parse(time);
            if (date != null) {
                // Renders the hour as 00–23. The same parsing rules apply as in getDay.
                return String.format("%tH", date);
            } else {
                return "";
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 返回 "HH:mm" 形式
     *
     * @param millis
     * @return
     */
    public static String formatHourMinute(long millis) {
        try {
            // The output uses the 24-hour clock in the default time zone.
            return hourMinuteFormat.format(new java.util.Date(millis));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getMinute(String time) {
        try {
            Date date = dateTimeFormat.parse(time);
            if (date != null) {
                // Renders the minute as two digits, for example "07".
                return String.format("%tM", date);
            } else {
                return "";
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getYear(String time) {
        try {
            java.util.Date date = dateTimeFormat.parse(time);
            if (date != null) {
                // Renders the year as four digits.
                return String.format("%tY", date);
            } else {
                return "";
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getMonth(String time) {
        try {
            java.util.Date date = dateTimeFormat.parse(time);
            if (date != null) {
                // Renders the month as 01–12, not zero-based like the Calendar field.
                return String.format("%tm", date);
            } else {
                return "";
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 把 "HH:mm" 换算为今天该时刻的毫秒值，格式不对时返回 null
     */
    public static Long parseTodayTimeMillis(String time) {
        try {
            // Accepts exactly one colon. For example, "8:30" works, but "08:30:00" has three parts
            // and returns null. Non-numeric parts and null input are caught and also return null.
            String[] parts = time.split(":");
            if (parts.length == 2) {
                int hour = Integer.parseInt(parts[0]);
                int minute = Integer.parseInt(parts[1]);
                Calendar calendar = Calendar.getInstance();
                // The calendar is lenient, so out-of-range values roll over. For example, hour 25
                // becomes 01:00 tomorrow instead of failing.
                calendar.set(Calendar.HOUR_OF_DAY, hour);
                calendar.set(Calendar.MINUTE, minute);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                return calendar.getTimeInMillis();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 格式化时分
     */
    public static String formatMinutes(int minutesOfDay) {
        // For example, 125 gives "2小时5分钟". Zero and negative values give the fixed zero string.
        if (minutesOfDay > 0) {
            return minutesOfDay / 60 + "小时" + (minutesOfDay % 60) + "分钟";
        } else {
            return "0小时0分钟";
        }
    }

    /**
     * 格式化 yyyy年MM月dd日
     *
     * @param dateStr
     * @return
     */
    public static String formatChineseDate(String dateStr) {
        try {
            // Expects the dash day pattern and returns an empty string on a parse failure.
            Date date = dayFormat.parse(dateStr);
            if (date != null) {
                return chineseDateFormat.format(date);
            } else {
                return "";
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 解析放回date
     *
     * @return
     */
    public static @Nullable Date parseDotDay(String dotDay) {
        try {
            // Returns null when the input does not match the dotted day pattern.
            return dotDayFormat.parse(dotDay);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 解析时间的毫秒值,
     *
     * @return
     */
    public static Long parseDateTimeMillis(String dateTime) {
        try {
            // Failure returns 0, which is the epoch. isWithinDays, isToday and isWithinRange rely
            // on this value.
            Date date = dateTimeFormat.parse(dateTime);
            if (date != null) {
                return date.getTime();
            } else {
                return 0L;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0L;
    }

    /**
     * 解析时间的毫秒值,
     *
     * @return
     */
    public static Long parseMillis(String dateTimeStr, String format) {
        try {
            // An invalid pattern throws IllegalArgumentException. Only ParseException is caught,
            // so that exception reaches the caller.
            SimpleDateFormat fmt = new SimpleDateFormat(format);
            Date date = fmt.parse(dateTimeStr);
            if (date != null) {
                return date.getTime();
            } else {
                return 0L;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0L;
    }

    /**
     * @return yyyyMMdd
     */
    public static String formatCompactDay(Long millis) {
        try {
            // Null, zero and negative millis all return an empty string, so the epoch itself is
            // never formatted.
            if (millis != null && millis > 0) {
                return compactDayFormat.format(new Date(millis));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * @return 格式化 yyyyMM
     */
    public static String formatCompactMonth(Long millis) {
        try {
            if (millis != null && millis > 0) {
                // Uses the same guard as formatCompactDay and gives a six-digit year and month.
                return compactMonthFormat.format(new Date(millis));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 格式化 yyyy.MM.dd 日期的毫秒值
     *
     * @return dateStr: yyyy.MM.dd
     */
    public static String formatDotDay(long millis) {
        try {
            // Any epoch millis value, including 0 and negative values, is formatted in the default
            // time zone.
            return dotDayFormat.format(new Date(millis));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 格式化 HH:mm:ss
     *
     * @param millis
     * @return
     */
    public static String formatTime(long millis) {
        try {
            // Gives the 24-hour time only and drops the date.
            return timeFormat.format(new Date(millis));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String formatDay(long millis) {
        try {
            // Gives the dash date only, in the default time zone.
            return dayFormat.format(new Date(millis));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String toHourMinute(String dateStr) {
        if (TextUtils.isEmpty(dateStr)) return "";
        String result = "";
        try {
            // The input must use the dotted date with seconds. A missing seconds part makes the
            // parse fail and returns an empty string.
            LocalDateTime fromDate = LocalDateTime.parse(dateStr, DateTimeFormatter.ofPattern("yyyy.MM.dd HH:mm:ss"));
            result = fromDate.format(DateTimeFormatter.ofPattern("HH:mm"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String toTimeOfDay(String dateStr) {
        if (TextUtils.isEmpty(dateStr)) return "";
        String result = "";
        try {
            // Same input rule as toHourMinute, but the output keeps the seconds.
            LocalDateTime fromDate = LocalDateTime.parse(dateStr, DateTimeFormatter.ofPattern("yyyy.MM.dd HH:mm:ss"));
            result = fromDate.format(DateTimeFormatter.ofPattern("HH:mm:ss"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String toDotDateTime(String dateStr) {
        if (TextUtils.isEmpty(dateStr)) return "";
        String result = "";
        try {
            // The input must use the dotted date with hours and minutes and no seconds. Only the
            // date part is returned.
            LocalDateTime fromDate = LocalDateTime.parse(dateStr, DateTimeFormatter.ofPattern("yyyy.MM.dd HH:mm"));
            result = fromDate.format(DateTimeFormatter.ofPattern("yyyy.MM.dd"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
