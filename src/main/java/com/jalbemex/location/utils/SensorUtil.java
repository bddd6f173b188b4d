/*
 * Hands out one SensorManager, fetched lazily from the application context on first request and
 * reused by every later caller.
 */
package com.jalbemex.location.utils;

import android.content.Context;
import android.hardware.SensorManager;

/** The one sensor manager the step sensors share. */
public class SensorUtil {
    private static final SensorUtil INSTANCE = new SensorUtil();
    private SensorManager sensorManager;

    public static SensorUtil getInstance() {
        return INSTANCE;
    }

    /**
     * synchronized stops concurrent first calls from fetching twice; later calls ignore the
     * context passed in.
     */
    public synchronized SensorManager getSensorManager(Context context) {
        if (sensorManager == null) {
            sensorManager = (SensorManager) context.getApplicationContext().getSystemService(Context.SENSOR_SERVICE);
        }
        return sensorManager;
    }
}
