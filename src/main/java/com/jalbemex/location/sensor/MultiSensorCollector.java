/*
 * Extends the accelerometer-and-magnetometer orientation pipeline with gyroscope and pressure
 * readings, each sensor group behind its own on/off switch. init stores the three switches and
 * scans the sensor list once to record which types exist. startListening and stopListening add or
 * remove the shared listener one group at a time; each group needs both its switch and its
 * availability flag. Every event updates the entity for its own type. After that, every event of
 * any type tries to recompute orientation from the latest accelerometer and magnetic values, so
 * gyroscope and pressure events can publish orientation as well.
 */
package com.jalbemex.location.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.jalbemex.location.entity.AccelerometerEntity;
import com.jalbemex.location.entity.GyroscopeFieldEntity;
import com.jalbemex.location.entity.MagneticFieldEntity;
import com.jalbemex.location.entity.OrientationEntity;
import com.jalbemex.location.entity.PressureEntity;

import java.util.List;

/*
 * sensor: accelerometer, magnetic field, gyroscope, pressure
 */

public class MultiSensorCollector {

    private SensorManager sensorManager = null;

    private Sensor accelerometerSensor = null; // 加速度

    private Sensor magneticSensor = null; // 磁场

    private Sensor gyroscopeSensor = null; // 陀螺仪

    private Sensor pressureSensor = null; // 气压

    // 加速度
    float[] accelerometerValues = new float[3];
    /**
     * These flags are only ever set to true by init and never reset, so a later init keeps what
     * earlier scans found.
     */
    boolean gyroscopeAvailable = false;
    boolean pressureAvailable = false;
    // 磁场
    float[] magneticValues = new float[3];
    // 方向
    float[] orientationValues = new float[3];
    float[] rotationMatrix = new float[9];
    long timestamp = 0;

    /**
     * Also controls the magnetometer, because the two are registered and removed together as one
     * group.
     */
    private boolean accelerometerEnabled = true;

    private boolean gyroscopeEnabled = true;

    private boolean pressureEnabled = true;

    /**
     * True only when both an accelerometer and a magnetometer are listed.
     */
    private boolean sensorsAvailable;

    private Context context = null;

    private static MultiSensorCollector instance;

    private MultiSensorCollector() {

    }

    public static MultiSensorCollector getInstance() {
        if (instance == null) {
            instance = new MultiSensorCollector();
        }
        return instance;
    }

    public void init(Context context, boolean accelerometerEnabled, boolean gyroscopeEnabled,
                     boolean pressureEnabled) {
        this.context = context;
        this.accelerometerEnabled = accelerometerEnabled;
        this.gyroscopeEnabled = gyroscopeEnabled;
        this.pressureEnabled = pressureEnabled;

        boolean hasAccelerometer = false;
        boolean hasMagneticField = false;

        sensorManager = (SensorManager) context
                .getSystemService(Context.SENSOR_SERVICE);

        // 验证传感器是否存在
        List<Sensor> sensorsList = sensorManager
                .getSensorList(Sensor.TYPE_ALL);

        // Each sensor matches at most one branch; types not named here are ignored.
        for (Sensor sensor : sensorsList) {
            if (sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                hasAccelerometer = true; // 加速度
            } else if (sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
                hasMagneticField = true; // 磁场
            } else if (sensor.getType() == Sensor.TYPE_GYROSCOPE) {
                gyroscopeAvailable = true; // 陀螺仪
            } else if (sensor.getType() == Sensor.TYPE_PRESSURE) {
                pressureAvailable = true; // 气压
            }
        }

        // 一个加速度传感器和一个磁场传感器都存在，则为true
        this.sensorsAvailable = hasAccelerometer && hasMagneticField;
    }

    /**
     * The three groups are independent; for example, with accelerometerEnabled false and
     * gyroscopeEnabled true, only gyroscope and pressure entities receive data.
     */
    public void startListening() {
        /* 加速度传感器和磁场传感器 */
        if (accelerometerEnabled && sensorsAvailable) {
            // 为传感器注册监听器
            accelerometerSensor = sensorManager
                    .getDefaultSensor(Sensor.TYPE_ACCELEROMETER); // 加速度
            magneticSensor = sensorManager
                    .getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD); // 磁场

            sensorManager.registerListener(sensorListener, accelerometerSensor,
                    SensorManager.SENSOR_DELAY_NORMAL);

            sensorManager.registerListener(sensorListener, magneticSensor,
                    SensorManager.SENSOR_DELAY_NORMAL);
        }

        /* 陀螺仪传感器 */
        if (gyroscopeEnabled && gyroscopeAvailable) {
            gyroscopeSensor = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE); //陀螺仪
            sensorManager.registerListener(sensorListener, gyroscopeSensor, SensorManager.SENSOR_DELAY_NORMAL);
        }

        /* 气压 */
        if (pressureEnabled && pressureAvailable) {
            pressureSensor = sensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE); //气压
            sensorManager.registerListener(sensorListener, pressureSensor, SensorManager.SENSOR_DELAY_NORMAL);
        }

    }

    /**
     * Uses the same conditions as startListening, so switches and availability must not change
     * between start and stop, or a registration can stay active.
     */
    public void stopListening() {
        if (accelerometerEnabled && sensorsAvailable) {
            sensorManager.unregisterListener(sensorListener, accelerometerSensor);
            sensorManager.unregisterListener(sensorListener, magneticSensor);
        }
        if (gyroscopeEnabled && gyroscopeAvailable) {
            sensorManager.unregisterListener(sensorListener, gyroscopeSensor);
        }
        if (pressureEnabled && pressureAvailable) {
            sensorManager.unregisterListener(sensorListener, pressureSensor);
        }

    }

    /**
     * Clears references without unregistering anything; stopListening needs sensorManager, so call
     * it before release.
     */
    public void release() {
        if (sensorManager != null) {
            sensorManager = null;
        }

        if (accelerometerSensor != null) {
            accelerometerSensor = null;
        }

        if (magneticSensor != null) {
            magneticSensor = null;
        }

        if (gyroscopeSensor != null) {
            gyroscopeSensor = null;
        }

        if (pressureSensor != null) {
            pressureSensor = null;
        }
    }

    /** 感应器事件监听器 */
    final SensorEventListener sensorListener = new SensorEventListener() {

        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }

        public void onSensorChanged(SensorEvent event) {
            //update the related entity
            if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                accelerometerValues = event.values.clone();

                AccelerometerEntity.getInstance().put(event.values.clone());
            }

            if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
                magneticValues = event.values.clone();

                MagneticFieldEntity.getInstance().put(event.values.clone());
            }

            if (event.sensor.getType() == Sensor.TYPE_GYROSCOPE) {
                GyroscopeFieldEntity.getInstance().put(event.values.clone());
            }

            if (event.sensor.getType() == Sensor.TYPE_PRESSURE) {
                // For pressure sensors the reading is in values[0], atmospheric pressure in hPa;
                // the other elements are not used.
                float[] its = event.values.clone();
                PressureEntity.getInstance().put(its[0]);
            }

            // Runs for every event type, including gyroscope and pressure, using whatever
            // accelerometer and magnetic values were stored last.
            if (!SensorManager.getRotationMatrix(rotationMatrix, null,
                    accelerometerValues, magneticValues)) {
                return;
            }
            SensorManager.getOrientation(rotationMatrix, orientationValues);

            // Radians from -π to π become degrees; a negative result such as -45 is shifted to 315
            // so the azimuth runs from 0 to 360.
            orientationValues[0] = (float) Math
                    .toDegrees(orientationValues[0]);
            if (orientationValues[0] < 0)
                orientationValues[0] = (float) (orientationValues[0] + 360.0f);

            OrientationEntity.getInstance().put(orientationValues);

        }
    };

}
