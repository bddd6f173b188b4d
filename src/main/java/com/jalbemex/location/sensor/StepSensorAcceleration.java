/*
 * Counts steps from raw accelerometer readings. Each event's vector magnitude goes to
 * processMagnitude, where detectPeak finds a rise followed by a fall. That peak counts as a step
 * when it comes 200 to 2000 ms after the last accepted peak and its rise from the preceding valley
 * reaches the current threshold. Swings of at least 1.7 also feed a five-slot window from which
 * computeThreshold picks the next threshold. Steps go into the static totalSteps shared with
 * StepSensorBase and are pushed to the listener.
 */
package com.jalbemex.location.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.os.CountDownTimer;

import java.util.Timer;
import java.util.TimerTask;

public class StepSensorAcceleration extends StepSensorBase {

	private final String tag = "StepSensorAcceleration";
	private static StepSensorAcceleration instance = null;

	final int windowSize = 5;
	float[] window = new float[windowSize];
	int windowCount = 0;

	boolean aboveThreshold = false;
	int peakCount = 0;
	int lastPeakCount = 0;
	boolean wasAboveBefore = false;
	float peakValue = 0;
	float valleyValue = 0;

	long lastStepTime = 0;
	long previousStepTime = 0;
	long currentTime = 0;

	public static float lastMagnitude = 0;
	float baseLevel = 0;
	float previousMagnitude = 0;
	final float minPeakDiff = (float) 1.7;

	// step determination threshold
	float threshold = (float) 2.0;
	/**
	 * A peak counts only when its magnitude lies in [11.0, 19.6); gravity alone reads about 9.8,
	 * so a still device never produces a peak.
	 */
	float minThreshold = (float) 11.0;
	float maxThreshold = (float) 19.6;

	private Context context;
	public static int carrySteps = 0;
	private int tickCount = 0;
	private int lastTickSteps = -1;
	private long intervalMillis = 3500;
	private StepCountdownTimer countdown;
	private Timer timer;

	public class StepCountdownTimer extends CountDownTimer {

		public StepCountdownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			// Adds carrySteps to totalSteps, then polls every 2000 ms on a daemon timer. Because
			// lastTickSteps starts at -1, the first run only records totalSteps, so the earliest
			// stop is the second run, 2 s later.
			countdown.cancel();

			StepSensorBase.totalSteps += carrySteps;
			lastTickSteps = -1;
			timer = new Timer(true);
			TimerTask tt = new TimerTask() {
				@Override
				public void run() {
					if (lastTickSteps == totalSteps) {
						// 连续几秒计步器的步数没有改变，认为用户停止了走路
						timer.cancel();
						tickCount = 0;
						lastTickSteps = -1;
						carrySteps = 0;
					} else {
						// 未稳定之前，所有的步数都应该保留
						lastTickSteps = totalSteps;
					}
				}
			};
			timer.schedule(tt, 0, 2000);
			tickCount = 2;
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// The first tick only records carrySteps because lastTickSteps is -1; a later tick
			// seeing the same value cancels the countdown and clears the carried state.
			if (lastTickSteps == carrySteps) {
				countdown.cancel();
				tickCount = 0;
				lastTickSteps = -1;
				carrySteps = 0;
			} else {
				lastTickSteps = carrySteps;
			}
		}

	}

	public StepSensorAcceleration() {
	}

	/**
	 * get singleton instance
	 */
	public static synchronized StepSensorAcceleration getInstance() {
		if (instance == null) {
			instance = new StepSensorAcceleration();
		}
		return instance;
	}

	/**
	 * Example: totalSteps 120 and lastTotalSteps 100 return 20, and a second call with no new
	 * steps returns 0; the fields are static, so every subclass shares this delta.
	 */
	public int consumeStepDelta() {
		stepDelta = totalSteps - lastTotalSteps;
		lastTotalSteps = totalSteps;
		return stepDelta;
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		Sensor sensor = event.sensor;
		synchronized (this) {
			if (sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
				handleEvent(event);
			}
		}

	}

	@Override
	public void startListening() {
		registered = sensorManager.registerListener(this,
				sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
				SensorManager.SENSOR_DELAY_GAME);
	}

	@Override
	public void stopListening() {
		sensorManager.unregisterListener(this);
	}

	private synchronized void handleEvent(SensorEvent event) {
		lastMagnitude = (float) Math.sqrt(Math.pow(event.values[0], 2)
				+ Math.pow(event.values[1], 2) + Math.pow(event.values[2], 2));
		processMagnitude(lastMagnitude);
	}

	public void processMagnitude(float magnitude) {
		// first see if the magnitude value was a peak
		if (previousMagnitude == 0) {
			previousMagnitude = magnitude;
		} else {
			boolean isPeak = detectPeak(magnitude, previousMagnitude);
			if (isPeak) {
				// lastStepTime starts at 0, so the first peak is over 2000 ms away and is never
				// counted, but it can still enter the window and set lastStepTime, letting a peak
				// 200 to 2000 ms later count.
				previousStepTime = lastStepTime;
				currentTime = System.currentTimeMillis();
				long timeDiff = currentTime - previousStepTime;
				// avoid processing if less than minimal time has passed
				if (timeDiff >= 200
						&& (peakValue - valleyValue) >= threshold
						&& timeDiff <= 2000) {
					lastStepTime = currentTime;
					totalSteps++;
					listener.onStepChanged(totalSteps);
				}

				// check to see we should update the stepThreshold
				long timeDiff2 = currentTime - previousStepTime;
				// timeDiff2 equals timeDiff, but this branch has no upper limit, so after a pause
				// over 2 s a peak restarts the timing without being counted.
				if (timeDiff2 >= 200
						&& (peakValue - valleyValue) >= minPeakDiff) {
					lastStepTime = currentTime;
					// if the time and diff support it, add this to the
					// threshold's window
					threshold = addToWindow((peakValue - valleyValue));
				}
			}
		}
		previousMagnitude = magnitude;
	}

	public float addToWindow(float val) {
		float threshold = this.threshold;
		// While filling, the threshold is returned unchanged; afterwards it is computed before val
		// is shifted in, so the newest swing affects only the next call.
		if (windowCount < windowSize) {
			window[windowCount] = val;
			windowCount++;
		} else {
			threshold = computeThreshold(window, windowSize);
			// shift the window and append the new value
			for (int i = 1; i < windowSize; i++) {
				window[i - 1] = window[i];
			}
			window[windowSize - 1] = val;
		}
		return threshold;
	}

	/***
	 * determine whether a peak was encountered
	 */
	public boolean detectPeak(float point, float previous) {
		boolean isPeak = false;
		// Example: after a fall to 9.2, magnitudes 10, 12, 13, 12.5 set the valley to 9.2, count
		// three non-decreasing samples, and report 13 as a peak with a swing of 3.8.
		wasAboveBefore = aboveThreshold;
		if (point >= previous) {
			aboveThreshold = true;
			peakCount++;
		} else {
			lastPeakCount = peakCount;
			peakCount = 0;
			aboveThreshold = false;
		}
		if (!aboveThreshold && wasAboveBefore) {
			// There was a previous peak, we've just passed from above to
			// below threshold
			if (lastPeakCount >= 2 && previous >= minThreshold
					&& previous < maxThreshold) {
				peakValue = previous;
				isPeak = true;
			}
		} else if (!wasAboveBefore && aboveThreshold) {
			// we've just passed from below to above the threshold, set
			// the valley value
			valleyValue = previous;
		}
		return isPeak;
	}

	/**
	 * 计算应该计步的阈值
	 */
	public float computeThreshold(float[] window, int size) {
		float threshold;
		float sum = (float) 0.0;
		for (int i = 0; i < size; i++) {
			sum = sum + window[i];
		}
		// For swings 5, 6, 4, 7 and 5 the mean is 5.4, which falls in [4, 7) and gives 2.3; a mean
		// of 8 or more gives 4.3.
		float avg = sum / (float) windowSize;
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

}
