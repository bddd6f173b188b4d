/*
 * Forwards camera preview frames to a Handler as Messages carrying the frame bytes and the preview
 * resolution. setHandler arms the callback for one delivery, and onPreviewFrame sends to that
 * handler and then clears it, so later frames are only logged until setHandler is called again.
 */
package com.cysalix.mixc;

import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

/**
 * Callback for Camera Preview
 */
public final class CameraPreviewCallback implements Camera.PreviewCallback {

    public static final String TAG = "vq5";
    public final CameraConfigManager cameraManager;
    public final boolean oneShot;
    public Handler handler;
    public int message;

    public CameraPreviewCallback(CameraConfigManager configManager, boolean oneShot) {
        this.cameraManager = configManager;
        this.oneShot = oneShot;
    }

    public void setHandler(Handler handler, int msg) {
        this.handler = handler;
        message = msg;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Point cameraResolution = cameraManager.getCameraResolution();
        // When oneShot is false, the callback unregisters itself from the camera after this frame.
        if (!oneShot) {
            camera.setPreviewCallback(null);
        }
        if (null != handler) {
            Message theMessage = handler.obtainMessage(message,
                    cameraResolution.x, cameraResolution.y, data);
            theMessage.sendToTarget();
            handler = null;
        } else {
            Log.d(TAG, "Got preview callback, but no handler for it");
        }
    }

}
