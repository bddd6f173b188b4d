/*
 * Provides per-thread cached date formatters and helpers that turn epoch milliseconds into text
 * and back. Callers get a formatter for a pattern from getThreadDateFormat and pass it to
 * formatDate or parseDate. Each thread reuses its own formatter for each pattern.
 */
package com.zenvono.library.util;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public final class DateFormatUtils
{
    /**
     * SimpleDateFormat is not thread-safe, so each thread gets its own pattern-to-formatter map
     * instead of sharing instances.
     */
    private static final ThreadLocal<Map<String, SimpleDateFormat>> formatterCache = new ThreadLocal<Map<String, SimpleDateFormat>>()
    {
        @Override
        public Map<String, SimpleDateFormat> initialValue()
        {
            return new HashMap<>();
        }
    };

    @SuppressLint("SimpleDateFormat")
    public static SimpleDateFormat getThreadDateFormat(String pattern)
    {
        Map<String, SimpleDateFormat> cache = formatterCache.get();
        SimpleDateFormat formatter = cache.get(pattern);
        if (formatter == null)
        {
            formatter = new SimpleDateFormat(pattern);
            cache.put(pattern, formatter);
        }
        return formatter;
    }

    public static String formatDate(long date, @NonNull final DateFormat formatter){
        return formatter.format(new Date(date));
    }

    public static long parseDate(String src, @NonNull final DateFormat formatter){
        try {
            return formatter.parse(src).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            // A parse failure is logged and reported as -1 rather than thrown.
            return -1L;
        }
    }
}
