/*
 * Combines accelerometer and magnetometer readings into a compass-style orientation and publishes
 * both the raw and the derived values to the entity singletons. init stores the on/off switch and
 * checks that both sensor types exist. startListening and stopListening add or remove one shared
 * listener for the two default sensors, and do nothing unless the switch and the availability
 * check are both true. Each event stores its raw values in the matching entity, then recomputes
 * the rotation from the latest pair and publishes orientation with the azimuth in degrees from 0
 * to 360.
 */
package com.jalbemex.location.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.jalbemex.location.entity.AccelerometerEntity;
import com.jalbemex.location.entity.MagneticFieldEntity;
import com.jalbemex.location.entity.OrientationEntity;

import java.util.List;

/*
 * sensor: accelerometer, magnetic field, orientation
 */

public class MotionSensorCollector {

	private SensorManager sensorManager = null;

	private Sensor accelerometerSensor = null; // 加速度

	private Sensor magneticSensor = null; // 磁场

	// 加速度
	float[] accelerometerValues = new float[3];
	// 磁场
	float[] magneticValues = new float[3];
	// 方向
	float[] orientationValues = new float[3];
	/**
	 * 3x3 rotation matrix stored in 9 floats and reused for every event instead of being allocated
	 * each time.
	 */
	float[] rotationMatrix = new float[9];

	long timestamp = 0;

	/**
	 * Defaults to true, but init always overwrites it with the caller's value.
	 */
	private boolean enabled = true;

	private boolean sensorsAvailable;

	private Context context = null;

	private static MotionSensorCollector instance;

	private MotionSensorCollector() {

	}

	public static MotionSensorCollector getInstance() {
		if (instance == null) {
			instance = new MotionSensorCollector();
		}
		return instance;
	}

	public void init(Context context, boolean enabled) {
		this.context = context;
		this.enabled = enabled;

		boolean hasAccelerometer = false;
		boolean hasMagneticField = false;

		sensorManager = (SensorManager) context
				.getSystemService(Context.SENSOR_SERVICE);

		// 验证传感器是否存在

		List<Sensor> sensorsList = sensorManager
				.getSensorList(Sensor.TYPE_ALL);

		// Only the type is checked, so several sensors of one type still just set the flag; both
		// types must be present for sensorsAvailable.
		for (Sensor sensor : sensorsList) {
			if (sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
				hasAccelerometer = true; // 加速度
			} else if (sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
				hasMagneticField = true; // 磁场
			}
		}

		// 一个加速度传感器和一个磁场传感器都存在，则为true
		this.sensorsAvailable = hasAccelerometer && hasMagneticField;

	}

	public void startListening() {
		if (!enabled)
			return;
		if (!sensorsAvailable)
			return;

		// 为传感器注册监听器
		accelerometerSensor = sensorManager
				.getDefaultSensor(Sensor.TYPE_ACCELEROMETER); // 加速度
		magneticSensor = sensorManager
				.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD); // 磁场

		// Both sensors share one listener, which tells their events apart by sensor type.
		sensorManager.registerListener(sensorListener, accelerometerSensor,
				SensorManager.SENSOR_DELAY_NORMAL);

		sensorManager.registerListener(sensorListener, magneticSensor,
				SensorManager.SENSOR_DELAY_NORMAL);

	}

	public void stopListening() {
		if (!enabled)
			return;
		if (!sensorsAvailable)
			return;

		// Unregisters the sensor objects that startListening stored, so this must follow a
		// startListening call.
		sensorManager.unregisterListener(sensorListener, accelerometerSensor);
		sensorManager.unregisterListener(sensorListener, magneticSensor);
	}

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
	}

	/** 感应器事件监听器 */
	final SensorEventListener sensorListener = new SensorEventListener() {

		public void onAccuracyChanged(Sensor sensor, int accuracy) {
		}

		public void onSensorChanged(SensorEvent event) {

			if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
				// The values are cloned because the framework may reuse the event's array for
				// later events.
				accelerometerValues = event.values.clone();

				AccelerometerEntity.getInstance().put(event.values.clone());
				
			}

			if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
				magneticValues = event.values.clone();

				MagneticFieldEntity.getInstance().put(event.values.clone());

			}

			// getRotationMatrix returns false when it cannot build a matrix, for instance in free
			// fall; the raw values are already stored, so only the orientation step is skipped.
			if (!SensorManager.getRotationMatrix(rotationMatrix, null,
					accelerometerValues, magneticValues)) {
				return;
			}
			SensorManager.getOrientation(rotationMatrix, orientationValues);

			// getOrientation gives the azimuth in radians from -π to π; for example -π/2 becomes
			// -90°, and adding 360 gives 270°.
			orientationValues[0] = (float) Math
					.toDegrees(orientationValues[0]);
			if (orientationValues[0] < 0)
				orientationValues[0] = (float) (orientationValues[0] + 360.0f);

			// The same orientation array object is passed on every event, and the next event
			// overwrites its contents.
			OrientationEntity.getInstance().put(orientationValues);

		}
	};

}
