/*
 * Wraps the legacy android.hardware.Camera API for one camera id. startCamera opens the camera,
 * picks a preview size near the screen area, and sets focus and display rotation; startPreview
 * then binds a SurfaceTexture, and releaseCamera tears everything down. The open camera, the
 * chosen preview size and the screen size live in public fields that the layout helpers read, so
 * startCamera or createAdjustedLayoutParams must run first. yuvToBitmap turns a preview frame into
 * a rotated bitmap no larger than 800 pixels on its longer side.
 */
package com.cysalix.mixc;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.view.Surface;
import android.widget.RelativeLayout;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CameraHelper {

    public Camera camera;
    /**
     * Id of the camera to open, where 0 is the first; startCamera and getDisplayOrientation both
     * read it, so set it before calling them.
     */
    public int cameraId = 0;
    public int screenWidth;
    public int screenHeight;

    /**
     * Chosen preview size, written by startCamera and createAdjustedLayoutParams and read by
     * createScreenLayoutParams; both stay 0 until one of those runs.
     */
    public int previewWidth;
    public int previewHeight;
    public boolean portrait;

    public CameraHelper(boolean portrait) {
        this.portrait = portrait;
    }

    /**
     * Any failure while opening or configuring, such as a camera in use or no landscape preview
     * size, is caught and yields null.
     */
    public Camera startCamera(Activity activity) {
        try {
            screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
            screenHeight = activity.getWindowManager().getDefaultDisplay().getHeight();

            camera = Camera.open(cameraId);
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            Camera.getCameraInfo(cameraId, cameraInfo);
            Camera.Parameters parameters = camera.getParameters();
            Camera.Size size = selectPreviewSize(camera.getParameters(), screenWidth, screenHeight);
            previewWidth = size.width;
            previewHeight = size.height;

            parameters.setPreviewSize(previewWidth, previewHeight);
            if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
            }
            camera.setDisplayOrientation(getDisplayOrientation(activity));
            camera.setParameters(parameters);

            return camera;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 通过SurfaceTexture开启camera的预览
     */
    public void startPreview(SurfaceTexture surfaceTexture) {
        try {
            // Does nothing when no camera is open, for example before startCamera, after it
            // failed, or after releaseCamera.
            if (camera != null) {
                try {
                    camera.setPreviewTexture(surfaceTexture);
                    camera.startPreview();
                } catch (Exception em) {
                    em.printStackTrace();
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * 返回camera的预览图像尺寸
     */
    public final Camera.Size selectPreviewSize(Camera.Parameters parameters, final int width, final int height) {
        List<Camera.Size> previewSizes = parameters.getSupportedPreviewSizes();
        List<Camera.Size> sizes = new ArrayList<Camera.Size>();
        for (int i = 0; i < previewSizes.size(); i++) {
            Camera.Size s = previewSizes.get(i);
            // Only landscape entries are kept. Widths above 1280 are rewritten in place to
            // 1920x1080 and widths from 1081 to 1280 to 1280x720, so several entries can end up
            // identical.
            if (s.width > s.height) {
                if (s.width > 1920) {
                    s.width = 1920;
                    s.height = 1080;
                    sizes.add(s);
                } else if (s.width > 1280) {
                    s.width = 1920;
                    s.height = 1080;
                    sizes.add(s);
                } else if (s.width > 1080) {
                    s.width = 1280;
                    s.height = 720;
                    sizes.add(s);
                } else {
                    sizes.add(s);
                }
            }
        }
        // Orders sizes by how far each area lies from the requested area. For a 1080x2340 screen,
        // 1920x1080 differs by 453,600 and 1280x720 by 1,605,600, so 1920x1080 wins. An empty list
        // makes get(0) throw.
        Collections.sort(sizes, new Comparator<Camera.Size>() {
            @Override
            public int compare(Camera.Size lhs, Camera.Size rhs) {
                return Math.abs(lhs.width * lhs.height - width * height) - Math.abs(rhs.width * rhs.height - width * height);
            }
        });
        return sizes.get(0);
    }

    public static Camera.Size chooseOptimalPreviewSize(Camera.Parameters parameters, final int width, final int height) {
        List<Camera.Size> previewSizes = parameters.getSupportedPreviewSizes();

        for (int i = 0; i < previewSizes.size(); i++) {
            Camera.Size s = previewSizes.get(i);
            // Returns the first 1280x720 or 960x540 entry met in the supported list order.
            if ((s.width == 1280 && s.height == 720)) {
                return s;
            } else if ((s.width == 960 && s.height == 540)) {
                return s;
            }
        }
        // 否则采取近似比例的大尺寸
        Collections.sort(previewSizes, new Comparator<Camera.Size>() {
            @Override
            public int compare(Camera.Size lhs, Camera.Size rhs) {
                // The key is the ratio error times 1000, shifted left 16 bits, minus the width, so
                // ratio closeness dominates and the wider size wins ties. For a 1920x1080 target,
                // 1600x900 scores -1600 and 1440x1080 scores 29,096,544.
                int lhsRatioError = (int) (1000 * Math.abs((float) lhs.width / lhs.height - (float) width / height));
                int rhsRatioError = (int) (1000 * Math.abs((float) rhs.width / rhs.height - (float) width / height));
                return ((lhsRatioError << 16) - lhs.width) - ((rhsRatioError << 16) - rhs.width);
            }
        });
        return previewSizes.get(0);
    }


    /**
     * 释放资源
     */
    public void releaseCamera() {
        try {
            if (camera != null) {
                // The preview is stopped and the callback cleared before release. Nulling the
                // field then turns every null-guarded method here into a no-op.
                camera.stopPreview();
                camera.setPreviewCallback(null);
                camera.release();
                camera = null;
            }
        } catch (Exception e) {

        }
    }

    public Bitmap yuvToBitmap(byte[] data, Camera camera, boolean turn) {
        int w = camera.getParameters().getPreviewSize().width;
        int h = camera.getParameters().getPreviewSize().height;

        // Width, height and pixel format come from the camera's current parameters, so data must
        // be a frame captured with those settings.
        YuvImage image = new YuvImage(data, camera.getParameters().getPreviewFormat(), w, h, null);

        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        image.compressToJpeg(new Rect(0, 0, w, h), 80, stream);

        byte[] bytes = stream.toByteArray();
        Bitmap bmp = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);

        // bmp是正的jpg，需要做旋转

        Matrix matrix = new Matrix();
        matrix.reset();
        // turn selects a -90 degree rotation, otherwise +90. The rotated bitmap is then copied to
        // a mutable ARGB_8888 bitmap.
        if (turn) {
            matrix.setRotate(-90);
        } else {
            matrix.setRotate(90);
        }

        Bitmap rotated = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix,
                true);
        rotated = rotated.copy(Bitmap.Config.ARGB_8888, true);

        // 根据图片长宽，动态缩放
        int max = rotated.getHeight() > rotated.getWidth() ? rotated.getHeight() : rotated
                .getWidth();
        // Downscales so the longer side is at most 800. A 1080x1920 bitmap gives max 1920, scale
        // 2.4, and a 450x800 result; anything already within 800 is returned unscaled.
        float scale = max / 800.0f;
        if (scale > 1) {
            rotated = Bitmap.createScaledBitmap(
                    rotated, (int) (rotated.getWidth() / scale),
                    (int) (rotated.getHeight() / scale),
                    false);
        }
        return rotated;

    }

    public int getDisplayOrientation(Activity activity) {
        Camera.CameraInfo info =
                new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int rotation = activity.getWindowManager().getDefaultDisplay()
                .getRotation();

        int degrees = 0;
        switch (rotation) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }

        // Front cameras are mirrored, so the sum is negated: orientation 270 at rotation 0 gives
        // (360-270)%360 = 90. A back camera at orientation 90 and rotation 90 gives
        // (90-90+360)%360 = 0.
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return (360 - (info.orientation + degrees) % 360) % 360;
        } else {
            // back-facing
            return (info.orientation - degrees + 360) % 360;
        }
    }

    /**
     * Opens the given id without touching the camera field and returns null when the open throws.
     */
    public Camera openCamera(int cameraId) {
        Camera c = null;
        try {
            c = Camera.open(cameraId);
        } catch (Exception e) {
            // Camera is not available (in use or does not exist)
        }
        return c;
    }

    public RelativeLayout.LayoutParams createScreenLayoutParams(Activity activity) {
        // The ratio comes from the preview fields, for example 1920/1080 = 1.778, and the locals
        // below shadow those fields. In portrait, a 2340-pixel-high screen gives a width of
        // (int)(2340/1.778) = 1316.
        float ratio = 1.0f * previewWidth / previewHeight;

        int previewHeight = screenHeight;
        int previewWidth = (int) (1.0f * previewHeight / ratio);
        if (!portrait) {
            previewWidth = screenWidth;
            previewHeight = (int) (1.0f * previewWidth / ratio);
        }

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(previewWidth, previewHeight);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        return layoutParams;
    }

    public RelativeLayout.LayoutParams createAdjustedLayoutParams(Camera camera) {
        Camera.Parameters parameters = camera.getParameters();
        // Re-selects the preview size against the stored screen size, stores it in the fields and
        // applies it to the given camera. The returned params match that size, for example 1920 by
        // about 1080.
        Camera.Size size = selectPreviewSize(parameters, screenWidth, screenHeight);
        previewWidth = size.width;
        previewHeight = size.height;
        parameters.setPreviewSize(previewWidth, previewHeight);
        camera.setParameters(parameters);
        float ratio = 1.0f * size.width / size.height;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(size.width, (int) (1.0f * size.width / ratio));
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        return layoutParams;
    }

    public void setPreviewCallback(Camera.PreviewCallback previewCallback) {
        try {
            if (camera != null) {
                camera.setPreviewCallback(previewCallback);
            }
        } catch (Exception e) {

        }
    }

    public void autoFocus() {
        try {
            if (camera != null) {
                // 自动对焦
                Camera.Parameters parameters = camera.getParameters();  //获取相机参数
                List<String> focusModes = parameters.getSupportedFocusModes();
                // Runs only when auto focus is supported. Any running focus is cancelled, the mode
                // is applied, and a single focus pass starts with no completion callback.
                if (focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                    parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                    camera.cancelAutoFocus();
                    parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                    camera.setParameters(parameters);
                    camera.autoFocus(null);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
