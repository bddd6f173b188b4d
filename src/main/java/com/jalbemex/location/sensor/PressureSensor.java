/*
 * Streams barometric pressure readings into the PressureEntity singleton. init only records the
 * context and an on/off switch. Each time startListening runs, it checks that the switch is on and
 * that a pressure sensor is listed, then registers the listener and reports whether it did.
 * stopListening unregisters only after a successful start. release clears the manager and the
 * singleton, so the next getInstance builds a new object.
 */
package com.jalbemex.location.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.jalbemex.location.entity.PressureEntity;

import java.util.List;

public class PressureSensor {
    private static PressureSensor instance;

    private Context context = null;

    private SensorManager sensorManager = null;

    private boolean enabled = false;

    private PressureSensor() {
    }

    // 单例：getInstance()
    public static synchronized PressureSensor getInstance() {
        if (instance == null) {
            instance = new PressureSensor();
        }
        return instance;
    }

    /**
     * Returns false when the switch is off, without reading the list; it needs the context from
     * init.
     */
    private boolean hasPressureSensor() {

        // 验证传感器是否存在
        boolean type = false;
        SensorManager manager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);

        List<Sensor> sensorsList = manager
                .getSensorList(Sensor.TYPE_ALL);

        if (this.enabled) {
            for (int i = 0; i < sensorsList.size(); i++) {
                Sensor mSensor = sensorsList.get(i);
                // The loop does not stop at a match; the result is true if any listed sensor has
                // the pressure type.
                if (getSensorType() == mSensor.getType()) {
                    type = true;
                }
            }
        }
        return type;
    }

    public int getSensorType() {
        return Sensor.TYPE_PRESSURE;
    }

    public void init(Context context, boolean enabled) {
        synchronized (this) {
            this.context = context;
            this.enabled = enabled;
        }
    }

    public boolean startListening() {
        boolean hasPressureSensor = false;
        hasPressureSensor = hasPressureSensor();
        if (hasPressureSensor) {
            // sensorManager is set only when registration happens, and stopListening uses it as
            // the sign that there is something to unregister.
            sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            sensorManager.registerListener(
                    pressureListener,
                    sensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE),
                    SensorManager.SENSOR_DELAY_NORMAL);
            return true;
        } else {
            return false;
        }
    }

    public void stopListening() {
        if (sensorManager != null) {
            // Removes the listener from every sensor it was registered for.
            sensorManager.unregisterListener(pressureListener);
        }
    }

    /**
     * Call stopListening first: after this, sensorManager is null and stopListening does nothing.
     */
    public void release() {
        if (sensorManager != null) {
            sensorManager = null;
        }
        if (instance != null) {
            instance = null;
        }
    }

    private SensorEventListener pressureListener = new SensorEventListener() {

        public void onSensorChanged(SensorEvent event) {
            if (event.sensor.getType() == Sensor.TYPE_PRESSURE) {
                float[] its = event.values.clone();
                // values[0] holds atmospheric pressure in hPa, the only element passed on.
                PressureEntity.getInstance().put(its[0]);

            }
        }

        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };
}
