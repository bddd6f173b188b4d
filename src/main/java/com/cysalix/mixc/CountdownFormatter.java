/*
 * Turns an end-time string into one countdown label and passes it to a CountdownListener with a
 * TYPE_ constant and the end time in milliseconds. scheduleCountdown parses the string, reports
 * past times as expired and otherwise compares calendar days. It then lets notifyRemaining choose
 * hours or minutes for today, words for the next two days, a day count up to five, or a date
 * beyond that. Each call reports once, and startCountdown reuses the listener stored by
 * setListener.
 */
package com.cysalix.mixc;

import android.text.TextUtils;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

/**
 * 负责根据两个时间计算，返回倒计时的单位
 */
public class CountdownFormatter {

    public static final int TYPE_DATE = 1;
    public static final int TYPE_DAYS = 2;
    public static final int TYPE_HOURS = 3;
    public static final int TYPE_MINUTES = 4;
    public static final int TYPE_EXPIRED = 5;
    public static final int TYPE_MONTH_DAY = 6;
    public static final int TYPE_TOMORROW = 7;
    public static final int TYPE_DAY_AFTER_TOMORROW = 8;

    public final long dayMillis = 24 * 60 * 60 * 1000;
    public final long hourMillis = 60 * 60 * 1000;

    public CountdownListener listener;

    public String formatMinutesSeconds(long millis) {
        // Integer division drops the millisecond remainder, so 125,400 ms gives minute 2 and
        // second 5, rendered as "2:5" with no padding.
        int second = (int) (millis / 1000);
        StringBuffer stringBuffer = new StringBuffer();
        int minute = second / 60;
        second %= 60;
        return stringBuffer.append(minute).append(":").append(second).toString();
    }

    /**
     * 获取当前的倒计时监听器
     */
    public CountdownListener getListener() {
        return listener;
    }

    /**
     * 用当前监听器计算一次倒计时
     *
     * @param endTime 结束时间
     */
    public void startCountdown(String endTime) {
        // Does nothing when no listener is stored or endTime is null or empty.
        if (listener != null && !TextUtils.isEmpty(endTime)) {
            scheduleCountdown(endTime, listener);
        }
    }

    /**
     * 计算一次倒计时并回调
     *
     * @param endTime  结束时间
     * @param listener 内容更新监听回调
     */
    public void scheduleCountdown(String endTime, CountdownListener listener) {
        if (listener == null) return;
        final long totalMill;
        try {
            // An unparsable endTime is only printed and produces no callback.
            Date date = DateUtil.formatDateTime.parse(endTime);
            totalMill = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return;
        }

        final long currentMill = System.currentTimeMillis();
        long diffMillis = totalMill - currentMill;
        // 如果已经过期，直接返回，但时间是准确的
        if (diffMillis < 0) {
            listener.onFormatted(TYPE_EXPIRED, DateUtil.formatDotDateMinute.format(new Date(totalMill)), totalMill);
            return;
        }

        Calendar endCalendar = Calendar.getInstance();
        endCalendar.setTimeInMillis(totalMill);
        int endDay = endCalendar.get(Calendar.DAY_OF_YEAR);
        int endYear = endCalendar.get(Calendar.YEAR);

        Calendar currentCalendar = Calendar.getInstance();
        currentCalendar.setTimeInMillis(currentMill);
        int currentDay = currentCalendar.get(Calendar.DAY_OF_YEAR);
        int currentYear = currentCalendar.get(Calendar.YEAR);

        // A day-of-year difference is only meaningful within one year, which is why the year
        // checks below decide how it is used.
        int diff = endDay - currentDay;

        if (endYear == currentYear) {
            notifyRemaining(listener, totalMill, diffMillis, diff, false);

        } else if ((endYear - currentYear == 1) && (endCalendar.get(Calendar.MONTH) + 1 == 1) && (currentCalendar.get(Calendar.MONTH) + 1 == 12)) {

            // December-to-January crossover: the days left in a 31-day December plus the January
            // date, so Dec 30 to Jan 2 gives 2 + 31 - 30 = 3.
            diff = endCalendar.get(Calendar.DATE) + 31 - currentCalendar.get(Calendar.DATE);

            notifyRemaining(listener, totalMill, diffMillis, diff, true);

        } else {
            // Every other year change reports the dotted date as TYPE_MONTH_DAY, whatever the
            // remaining time.
            listener.onFormatted(TYPE_MONTH_DAY, DateUtil.formatDotDate.format(new Date(totalMill)), totalMill);
        }
    }

    private void notifyRemaining(CountdownListener listener, long date, long diffMillis, int diff, boolean isSpanYear) {
        // Reports expired with the minute-precision date when the day difference is negative.
        if (diff < 0) {
            listener.onFormatted(TYPE_EXPIRED, DateUtil.formatDotDateMinute.format(new Date(date)), date);
            return;
        }

        if (diff <= 2) {

            // 今天当日
            if (diff == 0) {
                // More than one hour left today shows whole hours, truncated, so 2.9 hours gives
                // "2小时"; exactly one hour or less goes to minutes:seconds.
                if (diffMillis > hourMillis) {
                    long hour = diffMillis / hourMillis;
                    listener.onFormatted(TYPE_HOURS, hour + "小时", date);
                } else {
                    listener.onFormatted(TYPE_MINUTES, formatMinutesSeconds(diffMillis), date);
                }
            }

            // 明天
            else if (diff == 1) {
                listener.onFormatted(TYPE_TOMORROW, "明天", date);
            }

            // 后天
            else if (diff == 2) {
                listener.onFormatted(TYPE_DAY_AFTER_TOMORROW, "后天", date);
            }
        }

        else if (diff <= 5) {
            // Three to five calendar days ahead show the count, for example "4天".
            listener.onFormatted(TYPE_DAYS, diff + "天", date);
        }

        else {
            // 跨年
            if (isSpanYear) {
                // Beyond five days, a December-to-January end uses formatDotDate, as other year
                // changes do, while same-year ends use formatDotMonthDay.
                listener.onFormatted(TYPE_MONTH_DAY, DateUtil.formatDotDate.format(new Date(date)), date);
            }
            // 同一年
            else {
                listener.onFormatted(TYPE_DATE, DateUtil.formatDotMonthDay.format(new Date(date)), date);
            }
        }
    }

    public void setListener(CountdownListener listener) {
        this.listener = listener;
    }

    /**
     * 时间更新回调
     */
    public interface CountdownListener {
        /**
         * 每次格式化好后的倒计时回调
         *
         * @param type 详见 TYPE_XXX
         * @param desc 描述性字段
         * @param date 日期
         */
        void onFormatted(int type, String desc, long date);
    }
}
