/*
 * Static helpers that convert between server date strings, milliseconds and display formats. Most
 * helpers build a fresh SimpleDateFormat for each call. Empty or unparsable input yields an empty
 * string, zero or false, or the source unchanged in formatYear, rather than an exception.
 */
package com.cysalix.mixc;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式工具
 */
public class DateUtil {

    /** The server's date-time, e.g. 2024-05-01 10:00:00. */
    public static final SimpleDateFormat formatDateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

    /** A month and day in Chinese, e.g. 5月1日. */
    public static final SimpleDateFormat formatChineseMonthDay = new SimpleDateFormat("M月d日", Locale.CHINA);

    /**
     * yyyy-MM-dd 转 yyyy.MM.dd；空串或无法解析时返回空串
     */
    public static String formatDotDateString(String source) {
        if (TextUtils.isEmpty(source)) {
            return "";
        }
        try {
            // parse reads from the start of the text and ignores what follows a complete date, so
            // "2024-05-01 10:00:00" still gives 2024.05.01.
            Date date = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(source);
            return new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA).format(date);
        } catch (ParseException e) {
            return "";
        }
    }

    /**
     * 两个 yyyy-MM-dd 开头的时间是否同一天；空串或无法解析时为 false
     */
    public static boolean isSameDayString(String first, String second) {
        String day = formatDotDateString(first);
        // Compares only the date part. "2024-05-01 08:00:00" and "2024-05-01 23:59:59" both become
        // 2024.05.01 and match. If the first value is empty or unparsable, the result is false
        // even when the second is the same.
        return !day.isEmpty() && day.equals(formatDotDateString(second));
    }

    /**
     * yyyy-MM-dd HH:mm:ss 转毫秒；空串或无法解析时返回 0
     */
    public static long parseToMillisOrZero(String source) {
        if (TextUtils.isEmpty(source)) {
            return 0;
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(source).getTime();
        } catch (ParseException e) {
            // A result of 0 therefore means both "no value" and "not a date-time"; formatYear
            // relies on this.
            return 0;
        }
    }

    /**
     * 秒数转时长，如 3725 转 "1小时2分钟"，不足一小时只有分钟
     */
    public static String formatCountdown(int seconds) {
        int hours = seconds / 3600;
        // For 3725 seconds, 3725 / 3600 gives 1 hour and 125 / 60 gives 2 minutes, so "1小时2分钟".
        // For 59 seconds, the result is "0分钟".
        int minutes = seconds % 3600 / 60;
        return hours > 0 ? hours + "小时" + minutes + "分钟" : minutes + "分钟";
    }

    /**
     * 今天，yyyy-MM-dd
     */
    public static String getCurrentDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    /**
     * yyyy-MM-dd 的 first 是否早于 second；无法解析时为 false
     */
    public static boolean isBeforeDate(String first, String second) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            // Strictly earlier, so equal dates give false.
            return format.parse(first).before(format.parse(second));
        } catch (ParseException e) {
            return false;
        }
    }

    /**
     * A time shown with its year: 2026-12-19 10:00:00 gives 2026.12.19 10:00; text that is no such
     * time is shown as it came.
     */
    public static String formatYear(String source) {
        long millis = parseToMillisOrZero(source);
        // When parsing fails, the source is returned unchanged, including null or empty text.
        return millis == 0 ? source : new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.CHINA).format(new Date(millis));
    }
}
