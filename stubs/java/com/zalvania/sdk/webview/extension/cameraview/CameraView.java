// Stand-in for the camera preview view library (no Maven Central package serves it): it opens no camera.
package com.zalvania.sdk.webview.extension.cameraview;

import android.content.Context;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/** A camera preview container; start() opens no camera, so no callback is called. */
public class CameraView extends FrameLayout {

    /** Camera events. */
    public abstract static class Callback {
        public void onCameraOpened(CameraView cameraView) {
        }
    }

    private final List<Callback> callbacks = new ArrayList<>();
    private boolean adjustViewBounds;
    private int facing;

    public CameraView(Context context) {
        super(context);
    }

    public void setAdjustViewBounds(boolean adjustViewBounds) {
        this.adjustViewBounds = adjustViewBounds;
    }

    public void setFacing(int facing) {
        this.facing = facing;
    }

    public void addCallback(Callback callback) {
        callbacks.add(callback);
    }

    public void start() {
    }

    public void stop() {
    }
}
