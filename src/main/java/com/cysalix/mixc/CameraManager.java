package com.cysalix.mixc;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * This object wraps the Camera service object. It takes preview-sized images, which are used for
 * both preview and decoding.
 */
public final class CameraManager {

    public static final String TAG = "hb0";

    public static final int sdkVersion;
    static{
        // A non-numeric SDK string is treated as a version newer than any known one.
        int sdk;
        try {
            sdk = Integer.parseInt(Build.VERSION.SDK);
        } catch (NumberFormatException e) {
            sdk = 10000;
        }
        sdkVersion = sdk;
    }
    /**
     * Frame size in screen pixels, set by callers before getFramingRect is used; -1 means not set.
     * A frameTop of -1 centres the frame vertically.
     */
    public static int frameWidth = -1;
    public static int frameHeight = -1;
    public static int frameTop = -1;

    public static CameraManager instance;

    public final Context context;
    public final CameraConfigManager configManager;
    public final boolean oneShotPreviewSupported;

    public Camera camera;
    public Rect framingRect;
    public Rect framingRectInPreview;
    public boolean initialized;
    public boolean previewing;

    public final CameraPreviewCallback previewCallback;
    /**
     * Autofocus callbacks arrive here, and are dispatched to the Handler which requested them.
     */
    public final AutoFocusDispatcher autoFocusCallback;

    /**
     * Initializes this static object with the Context of the calling Activity.
     *
     * @param context The Activity which wants to use the camera.
     */
    public static void init(Context context) {
        // Only the first context is kept; later calls are ignored, even with a different context.
        if (instance == null) {
            instance = new CameraManager(context);
        }
    }

    /**
     * Gets the CameraManager singleton instance.
     *
     * @return A reference to the CameraManager singleton.
     */
    public static CameraManager getInstance() {
        // Returns null until init has been called.
        return instance;
    }

    public CameraManager(Context context) {

        this.context = context;
        this.configManager = new CameraConfigManager(context);

        // The one-shot preview callback is only used above Cupcake.
        boolean oneShot = Integer.parseInt(Build.VERSION.SDK) > Build.VERSION_CODES.CUPCAKE;
        oneShotPreviewSupported=oneShot;
        previewCallback = new CameraPreviewCallback(configManager, oneShot);
        autoFocusCallback = new AutoFocusDispatcher();

    }


    /**
     * Opens the camera driver and initializes the hardware parameters.
     *
     * @param holder The surface object which the camera will draw preview frames into.
     * @throws IOException Indicates the camera driver failed to open.
     */
    public void openDriver(SurfaceHolder holder) throws IOException {
        if (this.camera == null) {
            Camera theCamera = Camera.open();
            // Assigned before the null check, so a failed open leaves camera null and the next
            // call tries again.
            this.camera = theCamera;
            if (theCamera == null) {
                throw new IOException();
            }
            theCamera.setPreviewDisplay(holder);

            Log.e(TAG,"initialized:"+initialized);
            // Camera resolution and format are read only on the first open; every open still
            // reapplies the desired parameters.
            if (!initialized) {
                initialized = true;
                configManager.initFromCameraParameters(camera);
            }
            configManager.setDesiredCameraParameters(camera);
            holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
            CameraEvents.onOpened();

        }
    }

    public void closeDriver() {
        if (camera != null) {
            CameraEvents.onClosing();
            try {
                camera.release();
            }catch (Exception e){
                e.printStackTrace();
            }
            // Cleared even if release threw, so the next openDriver opens the camera again.
            camera = null;
        }
    }

    public AutoFocusDispatcher getAutoFocusCallback() {
        return autoFocusCallback;
    }
    /**
     * Asks the camera hardware to begin drawing preview frames to the screen.
     */
    public void startPreview() {
        Camera theCamera = camera;
        if (theCamera != null) {
            // The previewing flag stops a second startPreview; only stopPreview or setPreviewing
            // clears it.
            if (!previewing) {
                theCamera.startPreview();
                previewing = true;
            }
        }
    }

    /**
     * Tells the camera to stop drawing preview frames.
     */
    public void stopPreview() {
        if (camera != null) {
            if (previewing) {
                // A one-shot callback is dropped by the camera after it delivers one frame, so
                // only the repeating callback has to be removed here.
                if (!oneShotPreviewSupported) {
                    camera.setPreviewCallback(null);
                }
                camera.stopPreview();
                previewCallback.setHandler(null, 0);
                autoFocusCallback.setHandler(null, 0);

                previewing = false;
            }
        }
    }

    /**
     * A single preview frame will be returned to the handler supplied.
     *
     * @param handler The handler to send the message to.
     * @param message The what field of the message to be sent.
     */
    public void requestPreviewFrame(Handler handler, int message) {
        Camera theCamera = camera;
        if (theCamera != null) {
            if (previewing) {
                // The handler is set before the callback is registered, so the next frame has
                // somewhere to go.
                previewCallback.setHandler(handler, message);
                // One-shot mode delivers one frame per request; the repeating callback keeps
                // delivering frames until stopPreview clears it.
                if (oneShotPreviewSupported) {
                    theCamera.setOneShotPreviewCallback(previewCallback);
                } else {
                    theCamera.setPreviewCallback(previewCallback);
                }
            }
        }
    }

    /**
     * 自动对焦通过Handler回调,具体触发的时机由调用方决定
     */
    public void requestAutoFocus(Handler handler, int message){
        Camera theCamera = camera;
        if (theCamera != null && previewing) {
            autoFocusCallback.setHandler(handler,message);
            try {
                // autoFocus can throw on some devices. Any exception is swallowed, so the handler
                // may never get a result.
                theCamera.autoFocus(autoFocusCallback);
            }catch (Exception e){
                // 对焦失败时忽略
            }
        }
    }

    public Camera getCamera() {
        return camera;
    }


    /**
     * Calculates the framing rect which the UI should draw to show the user where to place the
     * barcode.
     *
     * @return The rectangle to draw on screen in window coordinates.
     */
    public Rect getFramingRect() {
        Point screenResolution = configManager.getScreenResolution();

        // Centres the frame horizontally. For example, a screen 1080 wide with frameWidth 600
        // gives left = 240.
        int left = (screenResolution.x - frameWidth) / 2;
        int top = frameTop == -1 ? (screenResolution.y - frameHeight) / 2 : frameTop;

        // The rect is created only once a camera is open. After that it is updated in place, so
        // callers holding it see the new bounds.
        if (framingRect == null) {
            if (camera == null) {
                return null;
            }
            framingRect = new Rect(left, top, left + frameWidth, top + frameHeight);
        } else {
            framingRect.set(left, top, left + frameWidth, top + frameHeight);
        }
        return framingRect;
    }

    /**
     * Like {@link #getFramingRect} but coordinates are in terms of the preview frame, not UI / screen.
     *
     * @return {@link Rect} expressing barcode scan area in terms of the preview size
     */
    public Rect getFramingRectInPreview() {
        // Computed once and cached, so later changes to the frame size or framing rect are not
        // reflected here.
        if (framingRectInPreview == null) {
            // On the first call a camera must be open, because getFramingRect returns null
            // otherwise.
            Rect rect = new Rect(getFramingRect());
            Point cameraResolution = configManager.getCameraResolution();
            Point screenResolution = configManager.getScreenResolution();
            // Screen x is scaled by the camera height and screen y by the camera width, so the
            // camera axes are swapped against the screen. For example, camera 1280x720 on a
            // 1080x1920 screen maps left 240 to 240*720/1080 = 160 and top 600 to 600*1280/1920 =
            // 400. Multiplying before dividing keeps integer precision.
            rect.left = rect.left * cameraResolution.y / screenResolution.x;
            rect.right = rect.right * cameraResolution.y / screenResolution.x;
            rect.top = rect.top * cameraResolution.x / screenResolution.y;
            rect.bottom = rect.bottom  * cameraResolution.x / screenResolution.y;
            framingRectInPreview = rect;
        }
        return framingRectInPreview;
    }

    /**
     * A factory method to build the appropriate LuminanceSource object based on the format
     * of the preview buffers.
     *
     * @param data   A preview frame.
     * @param width  The width of the image.
     * @param height The height of the image.
     * @return A PlanarYUVLuminanceSource instance.
     */
    public PlanarYuvLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        Rect rect = getFramingRectInPreview();
        int previewFormat = configManager.getPreviewFormat();
        String previewFormatString = configManager.getPreviewFormatString();

        // YCbCr_420_SP, YCbCr_422_SP and planar yuv420p all start with a width×height luminance
        // plane, so one source type serves all three.
        switch (previewFormat) {
            case PixelFormat.YCbCr_420_SP:
            case PixelFormat.YCbCr_422_SP:
                return new PlanarYuvLuminanceSource(data, width, height, rect.left, rect.top,
                        rect.width(), rect.height());
            default:
                if ("yuv420p".equals(previewFormatString)) {
                    return new PlanarYuvLuminanceSource(data, width, height, rect.left, rect.top,
                            rect.width(), rect.height());
                }
        }
        // Every other format is rejected; the exception message carries both the numeric and the
        // string form.
        throw new IllegalArgumentException("Unsupported picture format: " +
                previewFormat + '/' + previewFormatString);
    }

    public boolean isPreviewing() {
        return this.previewing;
    }

    public void setPreviewing(boolean b){
        this.previewing = b;
    }
    public int getPreviewFormat(){
        return configManager.getPreviewFormat();
    }
    public CameraPreviewCallback getPreviewCallback() {
        return previewCallback;
    }

    public Context getContext() {
        return context;
    }

    public boolean isOneShotPreviewSupported() {
        return oneShotPreviewSupported;
    }
}
