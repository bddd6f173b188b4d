/*
 * Converts date-time strings between display layouts, checks calendar relations between times, and
 * turns second or millisecond counts into countdown and elapsed-time text. Most string methods
 * parse with a yyyy-MM-dd HH:mm:ss formatter, re-format with another pattern, and return "" (or a
 * sentinel number, null or false) instead of throwing when input is empty or does not parse. The
 * public static SimpleDateFormat fields are single shared instances read by many methods, while
 * other methods build a local formatter per call. "Now" is the device clock in most methods, but
 * isToday, getMillisUntil and getRemainingTime use BaseCommonLibApplication's getCurServiceTime.
 * Helpers chain in a few places: formatCountdown uses formatTimeUnitIfNeeded and formatTimeUnit,
 * the two string same-day checks end in isSameDay, and formatTimeRange joins two other formatters.
 */
package com.cysalix.mixc;

import android.text.TextUtils;

import com.cysalix.lib.utils.LogUtil;
import com.melretec.basecommonlib.BaseCommonLibApplication;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期时间格式化工具类（纯静态 API）
 */
public class DateFormats {

    // ========== 基础常量 ==========

    public static final long ONE_MINUTE_MS = 60 * 1000L;
    /**
     * Built from the long ONE_MINUTE_MS, so the products stay in long: 60,000 × 60 = 3,600,000
     * here, and × 24 gives 86,400,000 for a day; formatTimeAgo and formatRelativeTime divide by
     * these.
     */
    public static final long ONE_HOUR_MS = ONE_MINUTE_MS * 60;
    public static final long ONE_DAY_MS = ONE_HOUR_MS * 24;

    public static final String DEFAULT_END_TIME = "2016-12-31 23:59:59";

    // ========== 静态 SimpleDateFormat 实例 ==========

    public static SimpleDateFormat formatDotMonthDayTime = new SimpleDateFormat("MM.dd HH:mm");
    /**
     * The yyyy-MM-dd HH:mm:ss layout is the input most string methods parse. Like every field in
     * this block, it uses the default locale, is not final, and is one instance shared by all
     * callers, so reassigning it changes every method that reads it.
     */
    public static SimpleDateFormat formatDateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public static SimpleDateFormat formatDotDate = new SimpleDateFormat("yyyy.MM.dd");
    /**
     * Month and day are not zero-padded here, unlike formatChineseDate's MM and dd.
     */
    public static SimpleDateFormat formatChineseMonthDay = new SimpleDateFormat("M月d日");
    /**
     * H prints the hour without padding, so nine o'clock renders as 9:05, while formatTimeOfDay's
     * HH gives 09:05.
     */
    public static SimpleDateFormat formatHourMinute = new SimpleDateFormat("H:mm");
    public static SimpleDateFormat formatTimeOfDay = new SimpleDateFormat("HH:mm");
    /**
     * Read only by isValidDate, which turns the four-digit year text back into an int.
     */
    public static SimpleDateFormat formatYear = new SimpleDateFormat("yyyy");
    public static SimpleDateFormat formatDate = new SimpleDateFormat("yyyy-MM-dd");
    public static SimpleDateFormat formatDotDateTime = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
    public static SimpleDateFormat formatDotDateMinute = new SimpleDateFormat("yyyy.MM.dd HH:mm");
    /**
     * Same pattern as formatChineseDateTimeNoPad; formatSmartDateTime uses this one and
     * formatDateYearAware the other.
     */
    public static SimpleDateFormat formatChineseDateTime = new SimpleDateFormat("yyyy年M月d日 HH:mm");
    public static SimpleDateFormat formatDotMonthDay = new SimpleDateFormat("MM.dd");
    public static SimpleDateFormat formatChineseMonthDayTime = new SimpleDateFormat("M月d日 HH:mm");
    public static SimpleDateFormat formatChineseDate = new SimpleDateFormat("yyyy年MM月dd日");
    public static SimpleDateFormat formatChineseDateShort = new SimpleDateFormat("yyyy年M月d日");
    public static SimpleDateFormat formatChineseDateTimeNoPad = new SimpleDateFormat("yyyy年M月d日 HH:mm");
    /**
     * Adds the 时, 分 and 秒 unit markers after each time field; formatExpireChinese is its caller.
     */
    public static SimpleDateFormat formatChineseDateTimeFull = new SimpleDateFormat("yyyy年MM月dd日 HH时mm分ss秒");
    /**
     * Identical pattern to formatDateTime, but a separate instance; getDaysAndSecondsBetween and
     * getRemainingTime parse through this one.
     */
    public static SimpleDateFormat formatIsoDateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    // ========== 时间常量（毫秒/秒/分钟/小时/天） ==========

    public static final int MILLIS_PER_SECOND = 1000;
    /**
     * Int counterparts of the long constants above, used by getRemainingTime; the largest,
     * 86,400,000, is below Integer.MAX_VALUE.
     */
    public static final int MILLIS_PER_MINUTE = 60_000;
    public static final int MILLIS_PER_HOUR = 3600_000;
    public static final int MILLIS_PER_DAY = 86400_000;
    /**
     * Second, minute and hour counts per day, used to strip whole days in getRemainingTime and
     * getCountdownTime.
     */
    public static final int SECONDS_PER_DAY = 86400;
    public static final int MINUTES_PER_DAY = 1440;
    public static final int HOURS_PER_DAY = 24;


    /**
     * 计算两个时间（yyyy-MM-dd HH:mm:ss）之间的间隔
     *
     * @return value[0] 天数（向上取整后减一），value[1] 秒数
     */
    public static long[] getDaysAndSecondsBetween(String startTime, String endTime) {
        // TextUtils.isEmpty covers both null and "", and either one empty yields {0, 0}.
        if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
            long seconds = 0L;
            long days = 0L;
            try {
                Date startDate = formatIsoDateTime.parse(startTime);
                // The difference is in milliseconds and is negative when endTime is earlier than
                // startTime.
                long between = formatIsoDateTime.parse(endTime).getTime() - startDate.getTime();
                // The long is divided by a float day length, rounded up, then reduced by one. A
                // 25-hour gap (90,000,000 ms) gives ceil(1.04) − 1 = 1, an exact 24 hours gives 0,
                // and a zero gap gives −1.
                days = (long) Math.ceil(between / 8.64E07F) - 1L;
                // Integer division truncates toward zero, so 1,999 ms counts as 1 second.
                seconds = between / 1000L;
            } catch (ParseException e) {
                // Both values are assigned only after both parses succeed, so a failure leaves
                // them at 0 and the method returns {0, 0}.
                e.printStackTrace();
            }
            return new long[]{days, seconds};
        }
        return new long[]{0L, 0L};
    }

    /**
     * Reads a yyyy-MM-dd date and rewrites it with dots; returns "" for empty or unparseable
     * input.
     */
    public static String formatValidity(String endTime) {
        if (TextUtils.isEmpty(endTime)) {
            return "";
        }
        try {
            // DateFormat.parse(String) may stop before the end of the text, so a full yyyy-MM-dd
            // HH:mm:ss string also parses here and its time part is dropped.
            Date date = formatDate.parse(endTime);
            return formatDotDate.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Converts a yyyy-MM-dd HH:mm:ss string into the Chinese full layout with 年月日时分秒 markers.
     * There is no empty check, and only ParseException is turned into "".
     */
    public static String formatExpireChinese(String endTime) {
        Date date = null;
        try {
            date = formatDateTime.parse(endTime);
        } catch (ParseException e) {
            return "";
        }

        return formatChineseDateTimeFull.format(date);
    }

    /**
     * 倒计时格式化，前面的单位都为 0 时省略当前单位（秒总是输出）
     */
    public static String formatCountdown(int day, int hour, int minute, int second) {
        // Each unit appears once it or any larger unit is positive, and seconds always appear.
        // Example: (0, 0, 5, 3) gives "05分03秒", and (1, 0, 0, 0) gives "01天00时00分00秒". The day
        // call passes {0} so that days show only when they are positive.
        return formatTimeUnitIfNeeded(day, "天", new int[]{0}) + formatTimeUnitIfNeeded(hour, "时", new int[]{day})
                + formatTimeUnitIfNeeded(minute, "分", new int[]{day, hour}) + formatTimeUnit(second, "秒");
    }

    /**
     * 两位数字加单位，例如 05分
     */
    public static String formatTimeUnit(int time, String text) {
        try {
            // %02d pads to at least two digits but does not truncate: 5 gives "05", 123 gives
            // "123", and −5 gives "-5".
            return String.format("%02d%s", time, text);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * time 大于 0，或前面任一单位大于 0 时才输出，否则返回空串
     */
    public static String formatTimeUnitIfNeeded(int time, String suffixText, int[] preTimeArr) {
        try {
            // A zero or negative value is still printed when any earlier unit in preTimeArr is
            // positive, so hours of 0 with a day of 1 render as "00时". An empty preTimeArr means a
            // non-positive time always returns "".
            if (time <= 0) {
                for (int preTime : preTimeArr) {
                    if (preTime > 0) {
                        return formatTimeUnit(time, suffixText);
                    }
                }
                return "";
            }
            return formatTimeUnit(time, suffixText);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Despite the parameter name, the divisors are seconds per day, hour and minute, so the input
     * is read as seconds. Example: 90,061 gives d = 1, h = 25 − 24 = 1, m = 1501 − 1440 − 60 = 1,
     * s = 1, which prints "1天1小时1分1秒".
     */
    public static String formatDuration(long mSec) {
        long d = mSec / (60 * 60 * 24);
        long h = mSec / (60 * 60) - d * 24;
        long m = mSec / (60) - d * 24 * 60 - h * 60;
        long s = mSec - d * 24 * 60 * 60 - h * 60 * 60 - m * 60;
        StringBuffer sb = new StringBuffer();
        // Each unit is appended only when positive, so zero units are skipped. An input of 0, or
        // any negative input, produces "".
        if (d > 0) {
            sb.append(d);
            sb.append("天");
        }
        if (h > 0) {
            sb.append(h);
            sb.append("小时");
        }
        if (m > 0) {
            sb.append(m);
            sb.append("分");
        }

        if (s > 0) {
            sb.append(s);
            sb.append("秒");
        }
        return sb.toString();
    }

    /**
     * Takes a 0-based month, as in Calendar.MONTH, and returns the English name. Values outside 0
     * to 11 return "".
     */
    public static String getMonthName(int month) {
        String monthName = "";
        switch (month) {
            case 0:
                monthName = "January";
                break;
            case 1:
                monthName = "February";
                break;
            case 2:
                monthName = "March";
                break;
            case 3:
                monthName = "April";
                break;
            case 4:
                monthName = "May";
                break;
            case 5:
                monthName = "June";
                break;
            case 6:
                monthName = "July";
                break;
            case 7:
                monthName = "August";
                break;
            case 8:
                monthName = "September";
                break;
            case 9:
                monthName = "October";
                break;
            case 10:
                monthName = "November";
                break;
            case 11:
                monthName = "December";
                break;
        }
        return monthName;
    }

    /**
     * Same seconds-based breakdown as formatDuration, but minutes use the 分钟 suffix. For example,
     * 125 gives "2分钟5秒".
     */
    public static String formatDurationWithMinutes(long mSec) {
        long d = mSec / (60 * 60 * 24);
        long h = mSec / (60 * 60) - d * 24;
        long m = mSec / (60) - d * 24 * 60 - h * 60;
        long s = mSec - d * 24 * 60 * 60 - h * 60 * 60 - m * 60;
        StringBuffer sb = new StringBuffer();
        if (d > 0) {
            sb.append(d);
            sb.append("天");
        }
        if (h > 0) {
            sb.append(h);
            sb.append("小时");
        }
        if (m > 0) {
            sb.append(m);
            sb.append("分钟");
        }

        if (s > 0) {
            sb.append(s);
            sb.append("秒");
        }
        return sb.toString();
    }

    public static Date getNextDay(String date) {
        try {
            // A local formatter is used here, so the shared formatDate field is not involved.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            Date d = format.parse(date); // 将字符串转换为Date类型
            Calendar c = Calendar.getInstance(); // 获取一个Calendar的实例
            c.setTime(d); // 设置Calendar的时间为date的时间
            // Calendar.add carries over month and year ends. The result is midnight of the
            // following day in the default time zone. Any exception, including a parse failure,
            // returns null.
            c.add(Calendar.DATE, 1); // 加一天
            d = c.getTime(); // 取出加一天后的时间，转换为Date类型

            return d;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * @param timeSpan 时刻，HH:mm
     * @return 今天该时刻未过时返回今天的 yyyy-MM-dd HH:mm:00，否则返回明天的
     */
    public static String getNextOccurrenceTime(String timeSpan) {
        // timeSpan must be H:mm or HH:mm text, because ":00" is appended to form the seconds of a
        // yyyy-MM-dd HH:mm:ss string.
        if (TextUtils.isEmpty(timeSpan)) {
            return "";
        }
        String str = timeSpan;
        String tempDateStr = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(tempDateStr);
        Date date = new Date();

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Tomorrow's date string is built first as the fallback candidate.
        calendar.add(Calendar.DATE, 1);
        String nowDate = new SimpleDateFormat(tempDateStr).format(calendar.getTime());

        Date now = new Date();
        Calendar ca = Calendar.getInstance();
        ca.setTime(now);
        // Today's date from the device clock; str becomes today's candidate, such as "<today>
        // 09:30:00".
        String ydStr = new SimpleDateFormat(tempDateStr).format(ca.getTime());
        str = ydStr;
        str = str.concat(" " + timeSpan).concat(":00");
        nowDate = nowDate.concat(" " + timeSpan).concat(":00");

        // The check is strictly later than now. For "09:30", at 08:00 it returns today's time, and
        // at exactly 09:30:00 or later it returns tomorrow's.
        if (parseDateTime(str).getTime() > System.currentTimeMillis()) {
            return str;
        }
        return nowDate;

    }

    /**
     * 将字符串（yyyy-MM-dd HH:mm:ss）转为 Date，失败返回 null
     *
     * @param user_time
     * @return
     */
    public static Date parseDateTime(String user_time) {
        Date d = null;
        try {
            // A fresh formatter per call keeps this independent of the shared fields. Because the
            // catch takes any Exception, every failure leaves d null.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            d = format.parse(user_time);
        } catch (Exception e) {

        }
        return d;
    }

    /**
     * 转化为小时:分钟:秒 格式
     * @param time
     * @return
     */
    public static String formatClock(long time, boolean showDay) {

        // time is in seconds. Example: 90,061 splits into d = 1, h = 1, m = 1, s = 1. With showDay
        // it prints "1:01:01:01"; without it the day folds into hours as 25, giving "25:01:01".
        long d = time / (60 * 60 * 24);
        long h = time / (60 * 60) - d * 24;
        long m = time / (60) - d * 24 * 60 - h * 60;
        long s = time - d * 24 * 60 * 60 - h * 60 * 60 - m * 60;
        String timeFor = "";
        // The day prefix is written only when d > 0, so under one day the output is the same for
        // both showDay values.
        if (d > 0 && showDay) {
            timeFor = timeFor.concat(String.valueOf(d)).concat(":");
        }
        if (!showDay) {
            h += d * 24;
        }
        // Values under 10 get a leading zero. Hours of 100 or more print in full.
        timeFor = timeFor.concat((h < 10 ? "0".concat(String.valueOf(h)) : h + ""));
        timeFor = timeFor.concat(":").concat(m < 10 ? "0".concat(String.valueOf(m)) : m + "");
        timeFor = timeFor.concat(":").concat(s < 10 ? "0".concat(String.valueOf(s)) : String.valueOf(s));
        return timeFor;
    }

    /**
     * 格式化为 yyyy-MM-dd HH:mm
     */
    public static String formatDateHourMinute(Date date) {
        // A null date returns "", and a new formatter is created on each call.
        if (null == date) {
            return "";
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return sdf.format(date);
    }

    /**
     * Converts yyyy-MM-dd HH:mm:ss to yyyy.MM.dd HH:mm, dropping the seconds, with "" for empty or
     * unparseable input.
     */
    public static String formatDotDateTimeMinute(String source) {
        if (TextUtils.isEmpty(source)) {
            return "";
        }
        try {
            Date date = formatDateTime.parse(source);
            return formatDotDateMinute.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 秒数转换为 x天x小时x分x秒
     */
    public static String formatDurationSeconds(int mSec) {

        // The input is in seconds. Days are shown only when positive, but hours, minutes and
        // seconds are always written, even when zero. Example: 3,661 gives "1小时1分1秒", and 59 gives
        // "0小时0分59秒".
        long d = mSec / (60 * 60 * 24);
        long h = mSec / (60 * 60) - d * 24;
        long m = mSec / (60) - d * 24 * 60 - h * 60;
        long s = mSec - d * 24 * 60 * 60 - h * 60 * 60 - m * 60;

        String str = "";
        if (d > 0) {
            str += d + "天";
        }
        str += h + "小时";
        str += m + "分";
        str += s + "秒";

        return str;
    }

    /**
     * 两个时间的间隔，返回 x天前 / x小时前 / x分钟前 / 刚刚
     */
    public static String formatTimeAgo(Date curDate, Date oldDate) {
        StringBuffer sb = new StringBuffer();
        // The result is positive when oldDate precedes curDate.
        long between = (curDate.getTime() - oldDate.getTime());// 得到两者的毫秒数

        // Each unit is the remainder after the larger units are removed. A 90-minute gap gives day
        // 0, hour 1, minute 30.
        long day = between / ONE_DAY_MS;
        long hour = (between - day * ONE_DAY_MS) / ONE_HOUR_MS;
        long minute = ((between - day * ONE_DAY_MS) - hour * ONE_HOUR_MS) / ONE_MINUTE_MS;

        // Only the largest positive unit is reported, so a 90-minute gap prints "1小时前". Gaps under
        // a minute, and negative gaps where oldDate is later, fall through to "刚刚".
        if (day > 0) {
            sb.append(day).append("天前");
        } else if (hour > 0) {
            sb.append(hour).append("小时前");
        } else if (minute > 0) {
            sb.append(minute).append("分钟前");
        } else {
            sb.append("刚刚");
        }

        return sb.toString();
    }

    /**
     * The numbering follows Calendar.DAY_OF_WEEK, where 1 is Sunday. Values outside 1 to 7 return
     * "".
     */
    public static String getWeekdayName(int weekday) {
        switch (weekday) {
            case 1:
                return "星期日";
            case 2:
                return "星期一";
            case 3:
                return "星期二";
            case 4:
                return "星期三";
            case 5:
                return "星期四";
            case 6:
                return "星期五";
            case 7:
                return "星期六";
            default:
                return "";
        }
    }

    /**
     * month is 1-based here; the +1 lines up Calendar's 0-based MONTH with it. The device clock
     * sets the current year and month.
     */
    public static boolean isCurrentMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        int currentMonth = calendar.get(Calendar.MONTH) + 1;
        return year == currentYear && month == currentMonth;
    }

    public static String formatDateTimeWith(String formatString, String source) {

        // The source must use the full yyyy-MM-dd HH:mm:ss layout; only the output pattern comes
        // from the caller.
        java.text.DateFormat format = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {

            date = format.parse(source);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        // This local variable hides the static formatDate field inside this method. An invalid
        // formatString makes the SimpleDateFormat constructor throw IllegalArgumentException,
        // which is not caught here.
        SimpleDateFormat formatDate = new SimpleDateFormat(formatString);

        return formatDate.format(date);
    }

    /**
     * Converts yyyy-MM-dd HH:mm:ss to yyyy年MM月dd日 with zero-padded month and day.
     */
    public static String formatChineseDateFromDateTime(String source) {
        if (TextUtils.isEmpty(source)) {
            return "";
        }
        Date date = null;
        try {
            date = formatDateTime.parse(source);
            return formatChineseDate.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String formatSmartDateTime(String source) {
        if (TextUtils.isEmpty(source)) {
            return "";
        }
        // The current year comes from the device clock, and the parsed year is read in the default
        // time zone.
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);

        Date date = null;
        try {
            date = formatDateTime.parse(source);
            Calendar ca = Calendar.getInstance();
            ca.setTime(date);
            // Within the current year the year is omitted (M月d日 HH:mm); otherwise it is included
            // (yyyy年M月d日 HH:mm).
            if (currentYear == ca.get(Calendar.YEAR)) {
                return formatChineseMonthDayTime.format(date);
            } else {
                return formatChineseDateTime.format(date);
            }
        } catch (Exception e1) {
            e1.printStackTrace();
            return "";
        }
    }

    /**
     * 2015-08-28 22:55:36 转为 08.28 22:55
     **/
    public static String formatMonthDayTime(String source) {
        if (TextUtils.isEmpty(source)) {
            return "";
        }
        Date date = null;
        try {
            date = formatDateTime.parse(source);
            return formatDotMonthDayTime.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }

    }

    /**
     * Converts yyyy-MM-dd HH:mm:ss to M月d日 HH:mm with no year, whatever year the input has.
     */
    public static String formatChineseMonthDayTimeFromDateTime(String source) {
        if (TextUtils.isEmpty(source)) {
            return "";
        }
        Date date = null;
        try {
            date = formatDateTime.parse(source);
            return formatChineseMonthDayTime.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Takes a date-only yyyy-MM-dd string and renders yyyy年MM月dd日, with both formatters created
     * locally.
     */
    public static String formatChineseDateFromDate(String source) {
        if (TextUtils.isEmpty(source)) {
            return "";
        }
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            date = format.parse(source);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        SimpleDateFormat formatDate = new SimpleDateFormat("yyyy年MM月dd日");

        return formatDate.format(date);
    }

    /**
     * Same fields as the input, with dots in place of dashes and seconds kept: yyyy.MM.dd
     * HH:mm:ss.
     */
    public static String formatDotDateTimeFromDateTime(String source) {
        if (TextUtils.isEmpty(source)) {
            return "";
        }
        Date date = null;
        try {
            date = formatDateTime.parse(source);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        return formatDotDateTime.format(date);
    }

    /**
     * Converts yyyy-MM-dd HH:mm:ss to yyyy年M月d日 with an unpadded month and day.
     */
    public static String formatChineseDateShortFromDateTime(String source) {
        if (TextUtils.isEmpty(source)) {
            return "";
        }
        Date date = null;
        try {
            date = formatDateTime.parse(source);
            return formatChineseDateShort.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Keeps only the zero-padded month and day, as MM.dd.
     */
    public static String formatMonthDay(String source) {
        if (TextUtils.isEmpty(source)) {
            return "";
        }
        Date date = null;
        try {
            date = formatDateTime.parse(source);

            return formatDotMonthDay.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Returns the date part as yyyy.MM.dd. Unlike its siblings, a parse failure returns "" without
     * printing a stack trace.
     */
    public static String formatDotDateFromDateTime(String source) {
        if (TextUtils.isEmpty(source)) {
            return "";
        }
        Date date = null;
        try {
            date = formatDateTime.parse(source);

            return formatDotDate.format(date);
        } catch (ParseException e) {
            return "";
        }
    }

    /**
     * Empty or unparseable input returns 0; otherwise the epoch milliseconds of the parsed time in
     * the default time zone.
     */
    public static long parseToMillisOrZero(String str) {
        if (TextUtils.isEmpty(str)) {
            return 0;
        }

        try {
            return formatDateTime.parse(str).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return 0;
    }

    /**
     * Same parse as parseToMillisOrZero, but empty or unparseable input returns −1.
     */
    public static long parseToMillis(String str) {
        if (TextUtils.isEmpty(str)) {
            return -1;
        }

        try {
            return formatDateTime.parse(str).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return -1;
    }

    /**
     * There is no empty check here. Only a ParseException maps to "", and the output is the
     * yyyy.MM.dd date part.
     */
    public static String formatDotDateOnly(String source) {
        Date date = null;
        try {
            date = formatDateTime.parse(source);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }

        return formatDotDate.format(date);
    }

    public static String formatSmartDateMinute(String source) {
        Date date = null;
        try {
            date = formatDateTime.parse(source);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }

        Date dateNow = new Date(System.currentTimeMillis());
        // Date.getYear counts years from 1900, and both sides use it, so this is a plain same-year
        // check. Same-year times print as MM.dd HH:mm; others print in full as yyyy-MM-dd
        // HH:mm:ss.
        if (date.getYear() == dateNow.getYear()) {
            return formatDotMonthDayTime.format(date);
        } else {
            return formatDateTime.format(date);
        }

    }

    public static String formatDateYearAware(String source) {
        Date date = null;
        try {
            date = formatDateTime.parse(source);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }

        Date dateNow = new Date(System.currentTimeMillis());
        // Same year check as formatSmartDateMinute, with Chinese output: M月d日 HH:mm this year, and
        // yyyy年M月d日 HH:mm otherwise.
        if (date.getYear() == dateNow.getYear()) {
            return formatChineseMonthDayTime.format(date);
        } else {
            return formatChineseDateTimeNoPad.format(date);
        }

    }

    public static String formatDotDateString(String source) {
        if (TextUtils.isEmpty(source)) {
            return "";
        }
        // Parsing and re-formatting with the same pattern normalises the text: unpadded month and
        // day come back zero-padded, and trailing text is dropped.
        java.text.DateFormat format = new java.text.SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            date = format.parse(source);
        } catch (ParseException e) {
            return "";

        }
        String DateTimeStr = format.format(date);
        String tempDateStrWithPoint;
        // Only the date separators are dashes, so the replacement yields yyyy.MM.dd.
        tempDateStrWithPoint = DateTimeStr.replace("-", ".");
        return tempDateStrWithPoint;
    }

    public static String formatDotDateMinuteString(String source) {
        if (TextUtils.isEmpty(source)) {
            return "";
        }
        // Input needs at least yyyy-MM-dd HH:mm. Any seconds are dropped by the re-format, and the
        // colons survive the dash replacement.
        java.text.DateFormat format = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date = null;
        try {
            date = format.parse(source);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        String DateTimeStr = format.format(date);
        String tempDateStrWithPoint;
        tempDateStrWithPoint = DateTimeStr.replace("-", ".");
        return tempDateStrWithPoint;
    }

    /**
     * Round-trips through yyyy-MM-dd to normalise the date and drop any time part. There is no
     * empty check, and only ParseException returns "".
     */
    public static String formatDateOnly(String source) {
        java.text.DateFormat format = new java.text.SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            date = format.parse(source);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        return format.format(date);
    }

    /**
     * The input is parsed with the shared full-layout field and formatted with a local
     * minute-precision formatter; dashes are then dotted to give yyyy.MM.dd HH:mm.
     */
    public static String formatDotDateMinuteFromDateTime(String source) {
        if (TextUtils.isEmpty(source)) {
            return "";
        }
        java.text.DateFormat format = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date = null;
        try {
            date = formatDateTime.parse(source);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        String DateTimeStr = format.format(date);
        String tempDateStrWithPoint;
        tempDateStrWithPoint = DateTimeStr.replace("-", ".");
        return tempDateStrWithPoint;
    }

    /**
     * Normalises input to yyyy-MM-dd HH:mm, dropping seconds or other trailing text.
     */
    public static String formatDateMinute(String source) {
        if (TextUtils.isEmpty(source)) {
            return "";
        }
        java.text.DateFormat format = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date = null;
        try {
            date = format.parse(source);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        return format.format(date);
    }

    /**
     * yyyyMMdd HH:mm:ss 转为 yyyy-MM-dd HH:mm
     */
    public static String formatCompactDateTime(String source) {
        // Reads the compact yyyyMMdd HH:mm:ss layout and hands the Date to formatDateHourMinute,
        // which gives yyyy-MM-dd HH:mm.
        DateFormat format = new SimpleDateFormat("yyyyMMdd HH:mm:ss");
        Date date;
        try {
            date = format.parse(source);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        return formatDateHourMinute(date);
    }

    public static long getHoursBetween(String fmtString, String yearLong) {
        long hour = 0;
        try {

            // Both arguments are decimal epoch-millisecond strings, not formatted dates.
            Long nowLong = Long.valueOf(fmtString);
            Long dataLong = Long.valueOf(yearLong);
            // The division truncates toward zero: a gap of 5,400,000 ms (1.5 h) gives 1. Any
            // exception, such as non-numeric text, sets the result to −1.
            hour = (nowLong - dataLong) / (3600 * 1000);
            // Logs every call through LogUtil.e with the tag "DateUtil", even on success.
            LogUtil.e("DateUtil", "nowLong:" + nowLong + " dataLong:" + dataLong + " diffHour:" + hour);
        } catch (Exception e) {
            e.printStackTrace();
            hour = -1;
        }

        return hour;
    }

    public static boolean isSameDayString(String fmtString, String yearLong) {
        boolean isSameDay = false;
        try {
            Calendar now = Calendar.getInstance();
            Calendar data = Calendar.getInstance();
            DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            DateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // Both strings must be yyyy-MM-dd HH:mm:ss. Any failure leaves isSameDay false, and
            // the day comparison is delegated to isSameDay.
            Date date1 = sdf.parse((fmtString));
            Date date2 = sdf2.parse((yearLong));
            now.setTime(date1);
            data.setTime(date2);

            isSameDay = isSameDay(now, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isSameDay;

    }

    public static boolean isSameDayByMillis(String fmtString, String yearLong) {
        boolean isSameDay = false;
        try {
            Calendar now = Calendar.getInstance();
            Calendar data = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");
            SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");
            // Both arguments are epoch-millisecond strings. Each is formatted to text with a
            // two-space pattern and parsed back with the same pattern, so it lands in a
            // default-time-zone Calendar without its milliseconds.
            Long nowLong = Long.valueOf(fmtString);
            Long dataLong = Long.valueOf(yearLong);
            String nowStr = sdf.format(nowLong);
            String dataStr = sdf2.format(dataLong);
            Date date1 = sdf.parse(nowStr);
            Date date2 = sdf2.parse(dataStr);
            now.setTime(date1);
            data.setTime(date2);
            isSameDay = isSameDay(now, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isSameDay;
    }

    /**
     * A null argument gives false. Otherwise era, year and day of year must all match, each read
     * in its own Calendar's time zone.
     */
    public static boolean isSameDay(Calendar day1, Calendar day2) {
        return day1 != null && day2 != null && day1.get(Calendar.ERA) == day2.get(Calendar.ERA) && day1.get(Calendar.YEAR) == day2.get(Calendar.YEAR)
                && day1.get(Calendar.DAY_OF_YEAR) == day2.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * The result is the start as yyyy.MM.dd HH:mm, a dash, and the end as HH:mm. Either side
     * becomes "" when its input is empty or unparseable, but the dash is still written.
     */
    public static String formatTimeRange(String source, String endTime) {
        StringBuffer sb = new StringBuffer();
        sb.append(formatDotDateMinuteFromDateTime(source));
        sb.append("-");
        sb.append(formatClockTime(endTime));
        return sb.toString();
    }

    /**
     * 秒数转为 HH:mm:ss，不足一小时时为 mm:ss
     */
    public static String formatElapsedTime(long time) {

        // The input is in seconds. Above one hour the value is split into hours, minutes and
        // seconds: 3,725 gives 1 hour and a remainder of 125, which becomes 2 minutes 5 seconds,
        // so "01:02:05".
        long seconds = time % 3600;
        long hours;
        long minutes;
        if (time > 3600) {
            hours = time / 3600;
            if (seconds != 0) {
                if (seconds >= 60) {
                    minutes = seconds / 60;
                    seconds = seconds % 60;
                    if (seconds == 0) {
                        seconds = 0;
                    }
                } else {
                    minutes = 0L;
                }
            } else {
                minutes = 0L;
                seconds = 0L;
            }
        } else {
            // Otherwise only minutes and seconds are used: 125 gives "02:05".
            minutes = time / 60;
            seconds = time % 60;
            if (seconds != 0) {
                hours = 0L;
            } else {
                hours = 0L;
                seconds = 0L;
            }

        }


        if (hours > 0) {
            return (hours < 10 ? "0" + hours : hours) + ":" + (minutes < 10 ? "0" + minutes : minutes) + ":" + (seconds < 10 ? "0" + seconds : seconds);
        }

        return (minutes < 10 ? "0" + minutes : minutes) + ":" + (seconds < 10 ? "0" + seconds : seconds);
    }


    /**
     * 格式化成小时:分钟格式
     *
     * @param dateStr
     * @return
     */
    public static String formatClockTime(String dateStr) {
        // Takes yyyy-MM-dd HH:mm:ss and returns the zero-padded time of day as HH:mm, or "" for
        // empty or unparseable input.
        if (TextUtils.isEmpty(dateStr)) {
            return "";
        }
        Date date = null;
        try {
            date = formatDateTime.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();

            return "";
        }

        return formatTimeOfDay.format(date);
    }

    public static boolean isSameDate(String startTime, String endTime) {

        if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
            return false;
        }

        try {

            // Both times are reduced to their yyyy-MM-dd text in the default time zone and
            // compared as strings, so the hours do not matter.
            return formatDate.format(formatDateTime.parse(startTime)).equals(formatDate.format(formatDateTime.parse(endTime)));

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 2 分钟内为刚刚，30 分钟内为 x分钟前，今年为 MM.dd HH:mm，否则为 yyyy.MM.dd HH:mm
     */
    public static String formatRelativeTime(String dateStr) {
        if (TextUtils.isEmpty(dateStr)) {
            return "";
        }
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        try {
            Date date = formatDateTime.parse(dateStr);
            // Elapsed whole minutes, truncated. A future time gives a negative count and so falls
            // into the "刚刚" branch below.
            int minutes = (int) ((System.currentTimeMillis() - date.getTime()) / ONE_MINUTE_MS);
            if (minutes <= 2) {
                return "刚刚";
            }
            if (minutes <= 30) {
                return String.valueOf(minutes).concat("分钟前");
            }
            Calendar ca = Calendar.getInstance();
            ca.setTime(date);
            // Older than 30 minutes within the current year gives MM.dd HH:mm; in another year the
            // output adds the year as yyyy.MM.dd HH:mm.
            if (currentYear == ca.get(Calendar.YEAR)) {
                return formatDotMonthDayTime.format(date);
            }
            return formatDotDateMinute.format(date);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 今天为 上午/下午 时间，昨天为 昨天 时间，今年为 M月d日，否则为 yyyy.MM.dd
     */
    public static String formatMessageTime(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        // The hour and minute are cut from fixed positions of the yyyy-MM-dd HH:mm:ss layout. This
        // happens before the try block, so input shorter than 16 characters or a non-numeric hour
        // throws here instead of returning "".
        int hour = Integer.valueOf(time.substring(11, 13));
        String minute = time.substring(14, 16);
        Calendar calendarNow = Calendar.getInstance();
        calendarNow.setTime(new Date(System.currentTimeMillis()));
        Calendar cd = Calendar.getInstance();
        try {
            Date date = formatDateTime.parse(time);
            cd.setTime(formatDateTime.parse(time));
            if (cd.get(Calendar.YEAR) == calendarNow.get(Calendar.YEAR)) {
                // The day-of-year difference is taken only when both times are in the same year;
                // −1 means the day before today.
                int dayDiff = cd.get(Calendar.DAY_OF_YEAR) - calendarNow.get(Calendar.DAY_OF_YEAR);
                StringBuffer sb = new StringBuffer();
                if (dayDiff == 0) {
                    // A morning time uses the H:mm formatter, so 09:05 becomes "上午 9:05". An
                    // afternoon time subtracts 12 and uses the raw minute text, so 15:07 becomes
                    // "下午 3:07".
                    if (hour < 12) {
                        sb.append("上午 ");
                        sb.append(formatHourMinute.format(date));
                    } else {
                        sb.append("下午 ");
                        sb.append(hour - 12);
                        sb.append(":");
                        sb.append(minute);
                    }
                    return sb.toString();
                }
                if (dayDiff == -1) {
                    return sb.append("昨天 ").append(formatHourMinute.format(date)).toString();
                }
                // Other days of the current year use M月d日; times from other years use yyyy.MM.dd
                // at the end.
                return formatChineseMonthDay.format(date);
            }
            return formatDotDate.format(date);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 秒数转为 mm:ss
     */
    public static String formatSecondsAsMinutes(int time) {
        // Minutes are not capped at 59: 3,725 gives "62:05". String.format uses the default locale
        // here.
        int seconds = time % 60;
        return String.format("%02d:%02d", time / 60, seconds);
    }

    /**
     * Same-year times print as MM.dd HH:mm and others as yyyy.MM.dd HH:mm, with no relative "刚刚"
     * or "分钟前" forms.
     */
    public static String formatSmartDate(String dateStr) {
        if (TextUtils.isEmpty(dateStr)) {
            return "";
        }
        Date dateNow = new Date(System.currentTimeMillis());
        Calendar calendarNow = Calendar.getInstance();
        calendarNow.setTime(dateNow);

        Calendar cd = Calendar.getInstance();
        Date date = null;
        try {
            date = formatDateTime.parse(dateStr);
            cd.setTime(date);
            if (cd.get(Calendar.YEAR) == calendarNow.get(Calendar.YEAR)) {
                return formatDotMonthDayTime.format(date);
            } else {
                return formatDotDateMinute.format(date);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 获取当前时间
     *
     * @return yyyy-MM-dd HH:mm:ss
     */
    public static String getCurrentDateTime() {
        // Uses the device clock, not the server time that isToday uses.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /**
     * 比较时间是否当前时间（年月日）
     *
     * @param isoDateTime yyyy-MM-dd HH:mm:ss
     * @return
     */
    public static boolean isToday(String isoDateTime) {
        if (TextUtils.isEmpty(isoDateTime)) {
            return false;
        }
        // "Today" is taken from BaseCommonLibApplication's getCurServiceTime, not the device
        // clock. Both dates are rendered as yyyy-MM-dd in the default time zone before the
        // comparison.
        Date today = new Date(BaseCommonLibApplication.getInstance().getCurServiceTime());
        Date startDate = null;
        String modifyDate = "", strToday = "";
        try {
            startDate = formatDateTime.parse(isoDateTime);
            modifyDate = formatDate.format(startDate);
            strToday = formatDate.format(today);
            return modifyDate.equals(strToday);
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }

    }

    /**
     * 判断 today 的日期是否早于 isoDateTime 的日期
     *
     * @param isoDateTime yyyy-MM-dd
     * @return
     */
    public static boolean isBeforeDate(String today, String isoDateTime) {
        if (TextUtils.isEmpty(today) || TextUtils.isEmpty(isoDateTime)) {
            return false;
        }
        Date startDate = null;
        Date modifyDate = null;
        try {
            // Both strings parse to midnight of their day, so equal dates return false. Any time
            // text after the date is ignored by the parse.
            startDate = formatDate.parse(today);
            modifyDate = formatDate.parse(isoDateTime);
            if (startDate.getTime() < modifyDate.getTime()) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean isFutureDate(String selectTime) {

        Date nowDate = new Date(System.currentTimeMillis());
        if (!TextUtils.isEmpty(selectTime)) {
            try {
                // The date parses to midnight, so today's date is never later than now. Only
                // tomorrow or later returns true.
                Date date = formatDate.parse(selectTime);
                if (date.getTime() > nowDate.getTime()) {
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * 格式化为 mm分ss秒
     *
     * @param times
     * @return
     */
    public static String getMinutesSeconds(long times) {
        // Minutes and seconds are read from the clock time of the Date in the default time zone,
        // so whole hours are dropped. For example, 3,725,000 ms gives 02分05秒 where the zone's
        // offset is a whole number of hours.
        SimpleDateFormat sdf3 = new SimpleDateFormat("mm分ss秒", Locale.CHINA);
        return sdf3.format(new Date(times));
    }

    /**
     * 返回当前月
     *
     * @return yyyy-MM
     */
    public static String getCurrentMonth() {
        // Year and month of the device clock, in a new formatter created per call.
        return new SimpleDateFormat("yyyy-MM").format(new Date());
    }

    /**
     * 获取当前日期
     *
     * @return yyyy-MM-dd
     */
    public static String getCurrentDate() {
        // Goes through the shared formatDate field, unlike getCurrentMonth's local formatter.
        return formatDate.format(new Date());
    }

    /**
     * 判断日期是否有效
     *
     * @param d (yyyy-MM-dd)
     * @return
     */
    public static boolean isValidDate(String d) {
        if (TextUtils.isEmpty(d)) {
            return false;
        }
        try {
            Date date = formatDate.parse(d);
            // Parsing is lenient, so out-of-range fields roll over instead of failing. The date
            // then counts as valid only when its year is above 1901, and any exception returns
            // false.
            return Integer.valueOf(formatYear.format(date)) > 1901;
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * 返回时间差，毫秒
     *
     * @param time yyyy-MM-dd HH:mm:ss
     * @return
     */
    public static long getMillisUntil(String time) {
        if (TextUtils.isEmpty(time)) {
            return -1;
        }

        try {
            // Positive while the target time is still ahead of the server time, and negative once
            // it has passed. Empty or unparseable input returns −1.
            return formatDateTime.parse(time).getTime() - BaseCommonLibApplication.getInstance().getCurServiceTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return -1;
    }

    /**
     * 精确到秒的时间差，整理天数后剩下的时间转化为时分秒， -1 异常，0 过期，1 未过期（长短期）
     *
     * @param endDate 结束时间
     * @return value[0] 是否异常，过期，过期
     * @return value[1] 天
     * @return value[2] 时
     * @return value[3] 分
     * @return value[4] 秒
     */
    public static long[] getRemainingTime(String endDate, long[] value) {
        // A caller's array of length 5 is reused and filled in place; any other array or null is
        // replaced, so callers must use the returned array.
        if (value == null || value.length != 5) {
            value = new long[5];
        }
        Date endTime;
        try {
            endTime = formatIsoDateTime.parse(endDate);
        } catch (Exception e) {
            e.printStackTrace();
            // Status −1 means the end time did not parse. Only slot 0 is written, so a reused
            // array keeps its earlier values in slots 1 to 4.
            value[0] = -1;
            return value;
        }


        long between = (endTime.getTime() - BaseCommonLibApplication.getInstance().getCurServiceTime());// 得到两者的毫秒数

        if (between < 0) {
            // Status 0 means already expired. As with a parse failure, the day to second slots are
            // left untouched.
            value[0] = 0;

            return value;
        }

        long day, hour, min, second;

        // MILLIS_PER_DAY is 86,400,000 and still fits in int; the division then happens in long
        // because between is long.
        day = between / MILLIS_PER_DAY; // 剩余多少天
        // Each unit removes the larger units already counted. Example: 90,061,000 ms gives day 1,
        // hour 25 − 24 = 1, minute 1501 − 1440 − 60 = 1, second 90,061 − 86,400 − 3,600 − 60 = 1.
        hour = between / MILLIS_PER_HOUR - day * HOURS_PER_DAY; // 剩余多少小时
        min = between / MILLIS_PER_MINUTE - day * MINUTES_PER_DAY - hour * 60; // 剩余多少分钟
        second = between / MILLIS_PER_SECOND - day * SECONDS_PER_DAY - hour * 3600 - min * 60; // 剩余多少秒


        // Status 1 means still running. A gap of exactly 0 ms reaches here, with every unit zero.
        value[0] = 1;
        value[1] = day;
        value[2] = hour;
        value[3] = min;
        value[4] = second;

        return value;
    }

    public static String getCountdownTime(int time){
        // The input is in seconds. Negative input returns the plain string "0", while zero
        // continues and prints "00分00秒".
        if (time < 0) {
            return "0";
        }

        int day, hour, min, second;

        // Example: 90,061 seconds splits into day 1, hour 1, minute 1, second 1.
        day = time / SECONDS_PER_DAY; // 剩余多少天
        hour = time / 3600 - day * HOURS_PER_DAY; // 剩余多少小时
        min = time / 60 - day * MINUTES_PER_DAY - hour * 60; // 剩余多少分钟
        second = time / 1 - day * SECONDS_PER_DAY - hour * 3600 - min * 60; // 剩余多少秒

        String countDownTime = "";
        // The day is written unpadded and only when positive, and the hour only when positive.
        // Minutes and seconds are always zero-padded, so 90,061 gives "1天01时01分01秒", 86,400 gives
        // "1天00分00秒", and 59 gives "00分59秒".
        if (day > 0) {
            countDownTime = countDownTime.concat(String.valueOf(day)).concat("天");
        }
        if (hour > 0) {
            countDownTime = countDownTime.concat(String.format("%02d时", hour));
        }
        countDownTime = countDownTime.concat(String.format("%02d分", min));
        countDownTime = countDownTime.concat(String.format("%02d秒", second));
        return countDownTime;
    }

    /**
     * 秒数转 mm:ss，如 125 转 "02:05"
     */
    public static String formatMinutesSeconds(int seconds) {
        // Same split as formatSecondsAsMinutes, but with a fixed Locale.CHINA, so the digits do
        // not depend on the device's default locale. Minutes are not capped: 3,725 gives "62:05".
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
