package com.jalbemex.location.sensor;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;

public class StepSensorPedometer extends StepSensorBase {
	private final String tag = "StepSensorPedometer";
	private int firstReading = -1;
	private int sensorValue = 0;
	private int baseline = 0;
	private int sensorMode = 0;

	public StepSensorPedometer() {
		
	}
	
	@Override
	public void startListening() {
		// The counter is used only when detector registration fails.
		Sensor detectorSensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR);
		Sensor counterSensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
		if (sensorManager.registerListener(this, detectorSensor,
				SensorManager.SENSOR_DELAY_GAME)) {
			registered = true;
			sensorMode = 0;
		} else if (sensorManager.registerListener(this, counterSensor,
				SensorManager.SENSOR_DELAY_GAME)) {
			registered = true;
			sensorMode = 1;
		} else {
			registered = false;
		}
	}

	@Override
	public void stopListening() {
		sensorManager.unregisterListener(this);
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		sensorValue = (int) event.values[0];
		// The detector sends one event per step, so its values are added. The counter reports a
		// running total since boot, so its first reading is kept as a baseline and subtracted.
		if (sensorMode == 0) {
			totalSteps += sensorValue;
		} else if (sensorMode == 1) {
			if (firstReading < 0) {
				firstReading = sensorValue;
				baseline = sensorValue;
			}
			totalSteps = sensorValue - baseline;
		}
		listener.onStepChanged(totalSteps);
	}

}
