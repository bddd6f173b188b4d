/*
 * Combines accelerometer and magnetometer readings into orientation angles in degrees and delivers
 * them on the main thread to a single listener. start registers this object for both sensors, with
 * callbacks running on a background HandlerThread that is created lazily. Each reading is cached,
 * and once both sensor kinds have reported, every new reading recomputes the rotation matrix and
 * the angles. stop unregisters the listener and ends the thread. release also clears
 * sensorManager, so start must not be called after release.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.HandlerThread;

import com.cysalix.lib.thread.ThreadPoolUtil;
import com.google.gson.JsonObject;

/**
 * 手机方向传感器统一管理类
 */
public class OrientationSensorManager implements SensorEventListener {

    public SensorManager sensorManager;
    public Context context;
    public final int sensorDelay = 50;
    public OrientationListener listener;
    /**
     * Lets stop call unregisterListener only when a start has happened.
     */
    public boolean listening = false;

    /**
     * 辅助计算值
     */
    public float[] rotationMatrix = new float[9];
    /**
     * getOrientation fills this array with azimuth, pitch and roll in radians, read from the 3 by
     * 3 rotationMatrix above.
     */
    public float[] orientationAngles = new float[3];
    /**
     * Each array holds the last values array received from its sensor and stays null until that
     * sensor first reports. No angles are computed while either one is null.
     */
    public float[] accelerometerValues = null;
    public float[] magnetometerValues = null;

    public OrientationSensorManager(Context context) {
        super();
        this.context = context;
        sensorManager = (SensorManager) context .getSystemService(Context.SENSOR_SERVICE);
    }

    /**
     * Narrows each angle to float, divides it by 90, and maps gamma to x (negated), beta to y and
     * alpha to z. For example alpha 45, beta -90 and gamma 30 give z 0.5, y -1.0 and x about
     * -0.333.
     */
    public JsonObject toJsonObject(double alpha, double beta, double gamma) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("x", -(double) ((float) gamma / 90f));
        jsonObject.addProperty("y", (double) ((float) beta / 90f));
        jsonObject.addProperty("z", (double) ((float) alpha / 90f));
        return jsonObject;
    }

    public interface OrientationListener {
        /**
         * 传感器读取完成后回调，角度单位为度
         */
        void onOrientationChanged(double azimuth, double pitch, double roll);
    }

    public static final int ACCELEROMETER_TYPE = Sensor.TYPE_ACCELEROMETER;

    private void notifyListener(float azimuth, float pitch, float roll) {
        if (listener != null) {
            listener.onOrientationChanged(azimuth, pitch, roll);
        }
    }

    public final void dispatchOrientation(final float degreeX,final float degreeY,final float degreeZ) {
        // Sensor callbacks run on the sensor thread, so delivery is reposted to the main thread.
        // notifyListener reads the listener only when the posted task runs, so a stop before that
        // drops the pending update.
        ThreadPoolUtil.postMain(()-> notifyListener(degreeX, degreeY,degreeZ));
    }

    public void calculateOrientation() {
        // 获取当前设备方向
        if (accelerometerValues != null && magnetometerValues != null) {
            // getRotationMatrix returns false when the readings do not yield a matrix, and that
            // reading is then skipped with no update sent.
            boolean success = SensorManager.getRotationMatrix(rotationMatrix, null, accelerometerValues, magnetometerValues);
            if (success) {
                SensorManager.getOrientation(rotationMatrix, orientationAngles);
                // Converts radians to degrees. The % 360 keeps the sign, and getOrientation's
                // output stays within plus or minus pi, so the results fall between -180 and 180.
                // For example, -1.5708 rad becomes about -90.
                float degreeX =  (float)(orientationAngles[0] * 180 / Math.PI % 360);
                float degreeY =  (float)(orientationAngles[1] * 180 / Math.PI % 360);
                float degreeZ = (float)(orientationAngles[2] * 180 / Math.PI % 360);
                dispatchOrientation(degreeX,degreeY,degreeZ);
            }
        }
    }

    public Handler sensorHandler;
    public HandlerThread sensorThread;

    /**
     * 获取传感器回调所在线程的 Handler
     */
    public final Handler getSensorHandler() {
        // Created once and shared by both registrations in start, until stopThread clears it.
        if (null != sensorHandler) {
            return sensorHandler;
        }

        // Starting a thread that is already running throws IllegalThreadStateException. The empty
        // catch absorbs that, and getLooper then waits for and returns the running thread's
        // looper.
        if (sensorThread == null) {
            sensorThread = new HandlerThread("sensorThread");
        }
        //避免由于调用不正常，导致崩溃
        try {
            sensorThread.start();
        } catch (Exception e) {
        }

        sensorHandler = new Handler(sensorThread.getLooper());

        return sensorHandler;
    }

    public boolean released = false;

    public void release() {
        released = true;
        stop();
        sensorManager = null;
    }

    public void start(OrientationListener listener) {
        // The flag and listener are set before registering, so a later stop always unregisters.
        listening = true;
        this.listener = listener;
        Sensor accelerometer = sensorManager .getDefaultSensor(ACCELEROMETER_TYPE);
        sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_NORMAL, getSensorHandler());

        Sensor magnetic = sensorManager .getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        sensorManager.registerListener(this, magnetic, SensorManager.SENSOR_DELAY_NORMAL, getSensorHandler());
    }

    public final void stopThread() {
        // 清除还未执行的任务
        if (sensorHandler != null) {
            // Removes queued work, then quits the looper. Both fields are cleared so the next
            // getSensorHandler creates a fresh thread.
            sensorHandler.removeCallbacksAndMessages(null);
        }
        //退出释放线程
        if (sensorThread != null) {
            sensorThread.quit();
        }
        sensorHandler = null;
        sensorThread = null;
    }

    public void stop() {
        // Unregistering without naming a sensor removes this listener from both sensors. The
        // thread is torn down even when start was never called.
        if (sensorManager != null && listening) {
            sensorManager.unregisterListener(this);
            listener = null;
            listening = false;
        }
        stopThread();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Each reading replaces the cached array for its type and triggers a recompute, so updates
        // arrive at the combined rate of both sensors. Other sensor types are ignored.
        switch ( event.sensor.getType()) {
            case ACCELEROMETER_TYPE:
                accelerometerValues = event.values;
                calculateOrientation();
                break;
            case Sensor.TYPE_MAGNETIC_FIELD:
                magnetometerValues = event.values;
                calculateOrientation();
                break;
        }
    }
}
