/*
 * Formats a second count as mm:ss, or as hh:mm:ss when it exceeds an hour, zero-padding each part
 * below 10.
 */
package com.cysalix.mixc;

public class TimeFormatter {

    public static String formatDuration(long seconds){
        long minute;
        long hour;
        long yushu = seconds % 3600;
        // The check is strictly greater, so 3600 takes the other branch and prints "60:00". 3725
        // gives hour 1 and remainder 125, so minute 2 and second 5, printed "01:02:05".
        if (seconds > 3600) {
            hour = seconds / 3600;
            if (yushu != 0) {
                //判断余数是否不小于60s,即是否满1分钟
                if (yushu >= 60) {
                    minute = yushu / 60;
                    yushu = yushu % 60;
                    if (yushu == 0) {
                        yushu = 0;
                    }
                } else {
                    // A remainder under a minute keeps its seconds, so 3630 prints "01:00:30".
                    minute = 0;
                }
            } else {
                minute = 0;
                yushu = 0;
            }
        } else {
            // Below an hour, minutes are not capped: 125 prints "02:05".
            minute = seconds / 60;
            yushu = seconds % 60;
            if (yushu == 0) {
                hour = 0;
                yushu = 0;
            } else {
                hour = 0;
            }
        }
        String result;
        if (hour > 0) {
            // Hours of 10 or more print without padding, e.g. 36000 prints "10:00:00".
            result = (hour < 10 ? "0" + hour : hour) + ":"
                    + (minute < 10 ? "0" + minute : minute) + ":"
                    + (yushu < 10 ? "0" + yushu : yushu);
        } else {
            result = (minute < 10 ? "0" + minute : minute) + ":"
                    + (yushu < 10 ? "0" + yushu : yushu);
        }
        return result;
    }
}
