/*
 * Smooths signal strength readings by averaging those taken within a time window. b records each
 * reading with an elapsed-realtime timestamp. a prunes readings older than windowMs, sorts the
 * rest by value, trims the extremes and averages the middle. c and d report the stored list's size
 * and emptiness, which may still include expired readings until the next call to a. The window
 * length is static and shared by every instance.
 */
package com.cysalix.mixc;

import android.os.SystemClock;

import androidx.annotation.RestrictTo;

import java.util.ArrayList;
import java.util.Collections;

/**
 * A signal strength filter using a running average over a time window.
 */
public class RunningAverageRssiFilter implements w96 {

    public static final String TAG = "RunningAverageRssiFilter";
    /**
     * 窗口时间为20s。
     * Default Running Average window size in milliseconds.
     *
     * <p>Measurements older than the window are discarded before the average is computed.
     */
    public static final long DEFAULT_WINDOW_MS = 20000;
    /**
     * Static, so setWindowMillis changes the window for all filters at once; it starts equal to
     * DEFAULT_WINDOW_MS.
     */
    public static long windowMs = 20000;
    public ArrayList<Measurement> measurements = new ArrayList<>();

    public class Measurement implements Comparable<Measurement> {
        public long timestampMs;
        /**
         * compareTo looks only at this value, so sorting ignores timestamps.
         */
        public Integer rssi;

        @Override
        public int compareTo(Measurement another) {
            // Only the signal mRssi is taken into account.
            return rssi.compareTo(another.rssi);
        }
    }

    @RestrictTo(RestrictTo.Scope.TESTS)
    public static long getWindowMillis() {
        return windowMs;
    }

    public static void setWindowMillis(long windowMs) {
        RunningAverageRssiFilter.windowMs = windowMs;
    }

    @Override
    public double a() {
        pruneExpired();
        int size = measurements.size();

        int start = 0;
        int end = size - 1;

        // 如果测量值的个数大于2个，则去掉其中最大和最小的10%的测量数据
        if (size > 2) {
            // Example: 25 readings give removeCount 2, start 3 and end 21. That averages 19
            // values, dropping three from each end. With 5 readings, start 1 and end 2, so one low
            // value and two high values are dropped.
            int removeCount = size / 10;
            start = removeCount + 1;
            end = size - removeCount - 2;
        }

        /**
         * 计算平均值
         */
        double sum = 0;
        for (int i = start; i <= end; i++) {
            sum += measurements.get(i).rssi;
        }
        // With no readings, start 0 and end -1 skip the loop and divide 0.0 by 0, giving NaN. One
        // or two readings are averaged without trimming.
        double avg = sum / (end - start + 1);
        gz3.a(TAG, "Running average mRssi based on %s measurements: %s", size, avg);
        return avg;
    }

    @Override
    public void b(Integer rssi) {
        Measurement measurement = new Measurement();
        measurement.rssi = rssi;
        // elapsedRealtime is monotonic, so changes to the wall clock do not expire or revive
        // readings.
        measurement.timestampMs = SystemClock.elapsedRealtime();
        measurements.add(measurement);
    }

    @Override
    public int c() {
        return measurements.size();
    }


    @Override
    public boolean d() {
        return measurements.size() == 0;
    }

    public final synchronized void pruneExpired() {
        // 把过期的移除（对比时间，超出时间窗口的删除）
        ArrayList<Measurement> unexpired = new ArrayList<>();
        for (Measurement m : measurements) {
            // The comparison is strict, so a reading exactly windowMs old is dropped.
            if (SystemClock.elapsedRealtime() - m.timestampMs < windowMs) {
                unexpired.add(m);
            }
        }
        measurements = unexpired;

        // 按照强度升序排列
        Collections.sort(measurements);
    }
}
