/*
 * Implements PreviewController by passing every call to whichever of three controllers is active;
 * the primary one is active at first. The three controllers receive this delegate when they are
 * built. setActiveDelegate changes the target, so later calls such as startPreview, takePicture or
 * release go to the new controller. The getters expose the three instances, the context and the
 * config. The camera callback passed to the constructor is not stored.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.ralvelix.cameralibrary.listener.CameraCallback;
import com.ralvelix.cameralibrary.listener.FocusCallback;

public class PreviewDelegate implements PreviewController {
    public Context context;
    public PreviewController primaryDelegate;
    public PreviewController secondaryDelegate;

    public PreviewController tertiaryDelegate;
    public PreviewController activeDelegate;
    public CameraConfig config;

    public PreviewDelegate(Context context, CameraConfig config, CameraCallback cameraParams) {
        this.context = context;
        // 初始化三个预览控制器委托实例，默认使用primaryDelegate
        primaryDelegate = new PrimaryPreviewController(this);
        secondaryDelegate = new SecondaryPreviewController(this);
        tertiaryDelegate = new TertiaryPreviewController(this);
        activeDelegate = primaryDelegate;
        this.config = config;
    }

    @Override
    public void openPreview(SurfaceHolder surfaceHolder, float aspectRatio) {
        // Each overridden method adds no logic of its own; behavior depends entirely on
        // activeDelegate at the moment of the call.
        activeDelegate.openPreview(surfaceHolder, aspectRatio);
    }

    @Override
    public void startPreview(Surface mPreviewSurface, float mSurfaceAspectRatio, Context context) {
        activeDelegate.startPreview(mPreviewSurface, mSurfaceAspectRatio, context);
    }

    @Override
    public void release() {
        activeDelegate.release();
    }

    @Override
    public void confirm() {
        activeDelegate.confirm();
    }

    @Override
    public void stop() {
        activeDelegate.stop();
    }

    @Override
    public void setZoom(float zoom, int type) {
        activeDelegate.setZoom(zoom, type);
    }

    @Override
    public void focus(float x, float y, FocusCallback callback) {
        activeDelegate.focus(x, y, callback);
    }

    @Override
    public void takePicture() {
        activeDelegate.takePicture();
    }

    @Override
    public void setFlashMode(String flashMode) {
        activeDelegate.setFlashMode(flashMode);
    }

    @Override
    public void setRecording(boolean recording, long recordingSize) {
        activeDelegate.setRecording(recording, recordingSize);
    }

    @Override
    public void updateSurface(SurfaceHolder holder, float surfaceAspectRatio) {
        activeDelegate.updateSurface(holder, surfaceAspectRatio);
    }

    @Override
    public void resetSurface(SurfaceHolder holder, float surfaceAspectRatio) {
        activeDelegate.resetSurface(holder, surfaceAspectRatio);
    }

    public PreviewController getSecondaryDelegate() {
        return secondaryDelegate;
    }

    public PreviewController getTertiaryDelegate() {
        return tertiaryDelegate;
    }

    public Context getContext() {
        return context;
    }

    public PreviewController getPrimaryDelegate() {
        return primaryDelegate;
    }

    public PreviewController getActiveDelegate() {
        return activeDelegate;
    }

    public CameraConfig getConfig() {
        return config;
    }

    /**
     * No check is made: passing null makes every later forwarded call throw NullPointerException.
     * Passing an unrelated controller routes all calls to it.
     */
    public void setActiveDelegate(PreviewController activeDelegate) {
        this.activeDelegate = activeDelegate;
    }

}
