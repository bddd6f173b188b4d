package com.jalbemex.location.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.jalbemex.location.entity.StepEntity;

import java.util.Date;
import java.util.List;

/**
 * Counts steps from accelerometer magnitude peaks and publishes the count to StepEntity. The
 * peak-to-valley threshold adapts to recent amplitudes. There is one shared instance, and init
 * must run before startListening.
 */
public class AccelerationStepDetector {

	private boolean hasAccelerometer;
	private static AccelerationStepDetector instance = null;
	private Sensor accelerometer;
	private SensorManager sensorManager;

	float[] axisValues = new float[3];

	final int windowSize = 4;
	float[] window = new float[windowSize];
	int windowCount = 0;

	boolean wasAbove = false;
	int peakCount = 0;
	int lastPeakCount = 0;
	boolean wasAboveBefore = false;
	float peakValue = 0;
	float valleyValue = 0;

	long lastStepTime = 0;
	long previousStepTime = 0;
	long currentTime = 0;

	float magnitude = 0;
	float previousMagnitude = 0;
	final float minPeakDiff = (float) 1.5;
	float threshold = (float) 2.0;
	float minThreshold = (float) 11.0;
	float maxThreshold = (float) 19.6;

	int totalSteps = 0;
	int baseSteps = 0;
	int stepCount = 0;

	private Context context = null;

	private AccelerationStepDetector() {
	}

	/**
	 * The first sample only seeds previousMagnitude. A peak counts as a step when 250 to 2000 ms
	 * have passed since lastStepTime and peak minus valley reaches threshold. lastStepTime starts
	 * at 0, so the first peak is never counted and only starts the timing.
	 */
	public void processMagnitude(float magnitude) {
		// first see if the magnitude value was a peak
		if (previousMagnitude == 0) {
			previousMagnitude = magnitude;
		} else {
			boolean isPeak = detectPeak(magnitude, previousMagnitude);
			if (isPeak) {
				previousStepTime = lastStepTime;
				currentTime = System.currentTimeMillis();
				long timeDiff = currentTime - previousStepTime;
				// avoid processing if less than minimal time has passed
				if (timeDiff >= 250 && (peakValue - valleyValue) >= threshold && timeDiff <= 2000) {
					// record this as a step
					lastStepTime = currentTime;
					// stepCount is relative to baseSteps. For example, totalSteps 10 and baseSteps
					// 4 give 6.
					stepCount = (++totalSteps) - baseSteps;
					long caltime = (new Date()).getTime();
					StepEntity.getInstance().setStep(stepCount);
				}
				// check to see we should update the stepThreshold
				long timeDiff2 = currentTime - previousStepTime;
				// This runs even when no step was counted. Any peak of at least minPeakDiff resets
				// the interval and feeds the threshold window.
				if (timeDiff2 >= 200 && (peakValue - valleyValue) >= minPeakDiff) {
					lastStepTime = currentTime;
					// if the time and diff support it, add this to the
					// threshold's window
					threshold = addToWindow((peakValue - valleyValue));
				}
			}
		}
		previousMagnitude = magnitude;
	}

	/***
	 * determine whether a peak was encountered
	 */
	public boolean detectPeak(float point, float previous) {
		// peakCount counts consecutive non-falling samples. A peak is reported on the first fall
		// after at least two rises, when the top value lies within [minThreshold, maxThreshold].
		// The sample where rising resumes becomes the valley.
		boolean isPeak = false;
		wasAboveBefore = wasAbove;
		if (point >= previous) {
			wasAbove = true;
			peakCount++;
		} else {
			lastPeakCount = peakCount;
			peakCount = 0;
			wasAbove = false;
		}
		if (!wasAbove && wasAboveBefore) {
			// There was a previous peak, we've just passed from above to
			// below threshold
			if (lastPeakCount >= 2 && previous >= minThreshold && previous <= maxThreshold) {
				peakValue = previous;
				isPeak = true;
			}
		} else if (!wasAboveBefore && wasAbove) {
			// we've just passed from below to above the threshold, set
			// the valley value
			valleyValue = previous;
		}
		return isPeak;
	}

	/***
	 * adds the value to the window of values used to determine the threshold
	 */
	public float addToWindow(float val) {
		// The current threshold is kept until windowSize values are collected. After that it comes
		// from the window before the shift, so val only affects the next computation.
		float threshold = this.threshold;
		if (windowCount < windowSize) {
			window[windowCount] = val;
			windowCount++;
		} else {
			threshold = computeThreshold(window, windowSize);
			// shift the window and append the new value
			for (int i = 1; i < windowSize; i++) {
				window[i - 1] = window[i];
			}
			window[3] = val;
		}
		return threshold;
	}

	public void startListening() {
		if (hasAccelerometer) {
			accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
			sensorManager.registerListener(sensorListener, accelerometer,
					SensorManager.SENSOR_DELAY_NORMAL);
		}
	}

	public void stopListening() {
		if (hasAccelerometer) {
			sensorManager.unregisterListener(sensorListener, accelerometer);
		}
	}

	public float computeThreshold(float[] window, int size) {
		float threshold;
		float sum = (float) 0.0;
		for (int i = 0; i < size; i++) {
			sum = sum + window[i];
		}
		// Divides by 4 to match windowSize. For example, amplitudes {5, 6, 7, 8} average 6.5 and
		// give 2.3.
		float avg = sum / (float) 4;
		if (avg >= 8) {
			threshold = (float) 4.3;
		} else if (avg >= 7 && avg < 8) {
			threshold = (float) 3.3;
		} else if (avg >= 4 && avg < 7) {
			threshold = (float) 2.3;
		} else if (avg >= 3 && avg < 4) {
			threshold = (float) 2;
		} else {
			threshold = (float) 1.7;
		}
		return threshold;
	}

	/**
	 * get singleton instance
	 */
	public static synchronized AccelerationStepDetector getInstance() {
		// Synchronized so that concurrent first calls still create only one instance.
		if (instance == null) {
			instance = new AccelerationStepDetector();
		}
		return instance;
	}
	
	public void init(Context context){
		// Stays false when no accelerometer is listed, which makes startListening and
		// stopListening no-ops.
		hasAccelerometer = false;
		this.context = context;
		sensorManager = (SensorManager) context
				.getSystemService(Context.SENSOR_SERVICE);
		// check whether the device has an accelerometer
		List<Sensor> sensors = sensorManager.getSensorList(Sensor.TYPE_ALL);
		for (Sensor sensor : sensors) {
			switch (sensor.getType()) {
			case (Sensor.TYPE_ACCELEROMETER):
				hasAccelerometer = true;
				break;
			}
		}
	}

	final SensorEventListener sensorListener = new SensorEventListener() {
		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {
		}

		@Override
		public void onSensorChanged(SensorEvent event) {
			// update most-recent readings
			for (int i = 0; i < 3; i++) {
				// Only x, y and z are read.
				axisValues[i] = event.values[i];
			}

			// compute the magnitude of the acceleration
			double Axel = axisValues[0];
			double Ayel = axisValues[1];
			double Azel = axisValues[2];

			magnitude = (float) Math.sqrt(Axel * Axel + Ayel * Ayel + Azel * Azel);
			processMagnitude(magnitude);
		}
	};
	
	public void release(){
		// This only drops references and does not unregister. Call stopListening first, because
		// afterwards it would dereference a null sensorManager.
		if(sensorManager != null)
			sensorManager = null;
		if(accelerometer != null)
			accelerometer = null;
	}
}
