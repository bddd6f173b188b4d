/*
 * Keeps a rolling window of the latest orientation readings. put and get are synchronized on the
 * instance.
 */
package com.jalbemex.location.entity;

import java.util.ArrayList;
import java.util.List;

/** The latest 方向 sensor readings (at most MAX), for the locating report. */
public class OrientationEntity {
    private static final int MAX = 50;
    private static final OrientationEntity INSTANCE = new OrientationEntity();
    private final List<float[]> values = new ArrayList<>();

    public static OrientationEntity getInstance() {
        return INSTANCE;
    }

    public synchronized void put(float[] value) {
        // At 50 readings the oldest is removed before adding, so the window holds the newest 50 in
        // arrival order.
        if (values.size() == MAX) values.remove(0);
        values.add(value);
    }

    public synchronized List<float[]> get() {
        // Returns a copy of the list, safe to iterate without the lock. The arrays themselves are
        // shared.
        return new ArrayList<>(values);
    }
}
