/*
 * Forwards readings from five device sensors to one static ActionListener, tagging each with a
 * numeric type and a text id. start looks up the SensorManager and registers a single
 * MyEventListener for the accelerometer, gyroscope, magnetic field, uncalibrated magnetic field
 * and orientation sensors, and stop unregisters it and clears the shared static state. The
 * listener reads sActionListener on every event, so setActionListener may be called before or
 * after start, and while it is null, readings are dropped.
 */
package com.jaldevex.android.amazinglocator.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.Log;

public class SensorUtil {
    private static final String TAG = "SensorUtil";

    public interface ActionListener {
        void onSensorUpdate(int sensorEventType, String sensorId, float[] value);
    }

    public static class MyEventListener implements SensorEventListener {
        private MyEventListener() {
        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            // Type numbers are set per case and do not follow case order: accelerometer 0,
            // gyroscope 1, magnetic 2, magneticUncalib 3, compass 4, deviceMotion 5. Each case
            // copies values into a fresh array, so the listener may keep it after the callback
            // returns. Only the first three values are forwarded, so the uncalibrated sensor's
            // extra bias values are not passed on.
            switch (event.sensor.getType()) {
                case Sensor.TYPE_ACCELEROMETER:
                    if (sActionListener != null) {
                        sActionListener.onSensorUpdate(0, "accelerometer", new float[]{event.values[0], event.values[1], event.values[2]});
                    }
                    break;
                case Sensor.TYPE_MAGNETIC_FIELD:
                    if (sActionListener != null) {
                        sActionListener.onSensorUpdate(2, "magnetic", new float[]{event.values[0], event.values[1], event.values[2]});
                    }
                    break;
                case Sensor.TYPE_GYROSCOPE:
                    if (sActionListener != null) {
                        sActionListener.onSensorUpdate(1, "gyroscope", new float[]{event.values[0], event.values[1], event.values[2]});
                    }
                    break;
                case Sensor.TYPE_MAGNETIC_FIELD_UNCALIBRATED:
                    if (sActionListener != null) {
                        sActionListener.onSensorUpdate(3, "magneticUncalib", new float[]{event.values[0], event.values[1], event.values[2]});
                    }
                    break;
                // One orientation event produces two updates: the azimuth alone as compass, then
                // deviceMotion with the azimuth mirrored and pitch and roll negated. Example:
                // azimuth 90, pitch 10, roll -5 gives compass {90} and deviceMotion {270, -10, 5}.
                case Sensor.TYPE_ORIENTATION:
                    if (sActionListener != null) {
                        sActionListener.onSensorUpdate(4, "compass", new float[]{event.values[0]});
                        sActionListener.onSensorUpdate(5, "deviceMotion", new float[]{360 - event.values[0], -event.values[1], -event.values[2]});
                    }
                    break;
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    }

    /**
     * Shared by start and stop; null before start, after stop, or when the service lookup failed.
     */
    private static SensorManager sSensorManager;
    private static MyEventListener sEventListener;
    private static ActionListener sActionListener;

    private SensorUtil() {
    }

    public static void setActionListener(ActionListener l) {
        sActionListener = l;
    }

    public static void start(Context context) {
        sSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (sSensorManager == null) {
            Log.e(TAG, "Error! SensorManager is null!");
            return;
        }
        sEventListener = new MyEventListener();

        // All five registrations use the same listener and the game delay rate, so the single
        // unregisterListener call in stop removes every one of them.
        sSensorManager.registerListener(sEventListener, sSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_GAME);
        sSensorManager.registerListener(sEventListener, sSensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE), SensorManager.SENSOR_DELAY_GAME);
        sSensorManager.registerListener(sEventListener, sSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD), SensorManager.SENSOR_DELAY_GAME);
        sSensorManager.registerListener(sEventListener, sSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD_UNCALIBRATED), SensorManager.SENSOR_DELAY_GAME);
        sSensorManager.registerListener(sEventListener, sSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_GAME);
    }

    public static void stop() {
        if (sSensorManager != null) {
            sSensorManager.unregisterListener(sEventListener);
        }

        // Cleared after unregistering so that a later start obtains the manager again and builds a
        // new listener.
        sSensorManager = null;
        sEventListener = null;
    }
}
