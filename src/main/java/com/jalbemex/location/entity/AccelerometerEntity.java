/*
 * Keeps a rolling window of the latest accelerometer readings. Sensor code adds to it, report code
 * reads a copy, and both calls lock on the instance.
 */
package com.jalbemex.location.entity;

import java.util.ArrayList;
import java.util.List;

/** The latest 加速度 sensor readings (at most MAX), for the locating report. */
public class AccelerometerEntity {
    private static final int MAX = 50;
    private static final AccelerometerEntity INSTANCE = new AccelerometerEntity();
    private final List<float[]> values = new ArrayList<>();

    public static AccelerometerEntity getInstance() {
        return INSTANCE;
    }

    public synchronized void put(float[] value) {
        // At 50 readings the oldest is dropped before the new one is added, so the list holds the
        // latest 50 in arrival order.
        if (values.size() == MAX) values.remove(0);
        values.add(value);
    }

    public synchronized List<float[]> get() {
        // Returns a copy of the list, so callers can iterate after the lock is released. The float
        // arrays themselves are shared.
        return new ArrayList<>(values);
    }
}
