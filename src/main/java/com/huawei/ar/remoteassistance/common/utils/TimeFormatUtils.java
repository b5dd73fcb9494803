/*
 * Formats millisecond timestamps into short display strings, such as "just now", "yesterday", a
 * time, a month/day or a full date, depending on how far the timestamp lies from the current time.
 * Same-day and same-year checks compare the timestamp and now after formatting both with the same
 * pattern. The yesterday check instead parses the formatted date back and compares calendar
 * fields. All results use the device's default time zone.
 */
package com.huawei.ar.remoteassistance.common.utils;

import android.annotation.SuppressLint;
import android.icu.util.Calendar;
import android.text.format.DateUtils;

import com.huawei.ar.remoteassistance.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import unnamed.LogManager;
import unnamed.ResourceStrings;

public class TimeFormatUtils {
    public static final String DATE_FORMAT = "yyyy/MM/dd";

    private static final String TAG = "TimeDateUtil";

    private static final String YEAR_FORMAT = "yyyy";

    private static final String DATE_TIME_FORMAT = "yyyy/MM/dd HH:mm";

    private static final String MONTH_DAY_TIME_FORMAT = "MM/dd HH:mm";

    private static final String TIME_FORMAT = "HH:mm";

    private static final String MONTH_DAY_FORMAT = "MM/dd";

    /**
     * One formatter per thread, because SimpleDateFormat keeps mutable state and is not safe to
     * share between threads.
     */
    private static ThreadLocal<SimpleDateFormat> threadLocalFormatter = new ThreadLocal<>();

    private TimeFormatUtils() {
    }

    /**
     * 将时间戳转换格式
     *
     * @param time time
     * @return 格式化结果
     */
    @SuppressLint("SimpleDateFormat")
    public static String formatRelativeTime(Long time) {
        Date date = new Date(time);
        // A future timestamp gives a negative difference, so it also reads as "just now".
        if (System.currentTimeMillis() - time < DateUtils.MINUTE_IN_MILLIS) {
            return ResourceStrings.getString(R.string.just_now);
        }
        if (isSameDay(time)) {
            // For a time earlier today this produces a relative span in minutes or hours, such as
            // "5 minutes ago".
            return DateUtils.getRelativeTimeSpanString(time, System.currentTimeMillis(),
                    DateUtils.MINUTE_IN_MILLIS,
                    DateUtils.FORMAT_NUMERIC_DATE | DateUtils.FORMAT_SHOW_DATE).toString();
        } else if (isYesterday(time)) {
            return ResourceStrings.getString(R.string.yesterday);
        } else if (isSameYear(time)) {
            // Reached only for days earlier than yesterday in the current year; older years
            // include the year.
            return new SimpleDateFormat(MONTH_DAY_FORMAT).format(date);
        } else {
            return new SimpleDateFormat(DATE_FORMAT).format(date);
        }
    }

    /**
     * 将时间戳转换格式,短时间
     *
     * @param time time
     * @return 格式化结果
     */
    @SuppressLint("SimpleDateFormat")
    public static String formatShortTime(Long time) {
        Date date = new Date(time);
        if (System.currentTimeMillis() - time < DateUtils.MINUTE_IN_MILLIS) {
            return ResourceStrings.getString(R.string.just_now);
        }
        if (isSameDay(time)) {
            // Unlike formatRelativeTime, this version has no "yesterday" case; other days of this
            // year show month, day and time.
            return new SimpleDateFormat(TIME_FORMAT).format(date);
        } else if (isSameYear(time)) {
            return new SimpleDateFormat(MONTH_DAY_TIME_FORMAT).format(date);
        } else {
            return new SimpleDateFormat(DATE_TIME_FORMAT).format(date);
        }
    }

    @SuppressLint("SimpleDateFormat")
    public static boolean isYesterday(long inputTime) {
        Date date = new Date(inputTime);
        // Reduces the timestamp to a date string so that the time of day is dropped before the
        // calendar comparison.
        String inputStr = new SimpleDateFormat(DATE_FORMAT).format(date);
        return isYesterdayDate(inputStr);
    }

    public static boolean isSameDay(long time) {
        return isSameFormattedDate(time, DATE_FORMAT);
    }

    public static boolean isSameYear(long time) {
        return isSameFormattedDate(time, YEAR_FORMAT);
    }

    public static boolean isYesterdayDate(String inputTime) {
        try {
            Calendar current = Calendar.getInstance();
            // Setting the time from System.currentTimeMillis gives the same instant
            // Calendar.getInstance already holds.
            current.setTime(new Date(System.currentTimeMillis()));
            // 回退一天，跨年时也能正确比较
            current.add(Calendar.DAY_OF_YEAR, -1);
            Calendar input = Calendar.getInstance();
            input.setTime(getDateFormatter().parse(inputTime));
            // Comparing YEAR and DAY_OF_YEAR after stepping back one day handles the year edge.
            // For input Dec 31 and today Jan 1, both sides give the previous year and its last
            // day.
            return input.get(Calendar.YEAR) == current.get(Calendar.YEAR)
                    && input.get(Calendar.DAY_OF_YEAR) == current.get(Calendar.DAY_OF_YEAR);
        } catch (ParseException e) {
            LogManager.getInstance().error(TAG, e.getMessage());
        }
        return false;
    }

    private static boolean isSameFormattedDate(long time, String format) {
        Date date = new Date(time);

        // Equality of formatted strings means a match at the pattern's precision: the same
        // calendar day for "yyyy/MM/dd", or the same year for "yyyy".
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        String inputStr = sdf.format(date);
        String currentDate = sdf.format(new Date());
        return inputStr.equals(currentDate);
    }

    private static SimpleDateFormat getDateFormatter() {
        if (threadLocalFormatter.get() == null) {
            // The formatter parses with the China locale, while the strings it receives are made
            // by formatters with the default locale; the pattern is all digits.
            threadLocalFormatter.set(new SimpleDateFormat(DATE_FORMAT, Locale.CHINA));
        }
        return threadLocalFormatter.get();
    }
}
