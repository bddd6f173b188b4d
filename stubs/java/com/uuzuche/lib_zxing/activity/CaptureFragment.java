// Stand-in for the QR-code scanner library's camera fragment (com.uuzuche.lib_zxing): the camera
// is a device, so nothing is filmed; a decoded code is handed in through handleDecode, as the
// library's decode thread does with a camera frame, and reaches the page's callback while
// scanning is on; a photo page's frame is handed in through handlePicture and reaches its
// picture callback the same way. It shows the page's layout (getLayoutId) with a viewfinder over it.
package com.uuzuche.lib_zxing.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.google.zxing.Result;
import com.uuzuche.lib_zxing.camera.CameraManager;
import com.uuzuche.lib_zxing.view.ViewfinderView;

public class CaptureFragment extends Fragment {
    /** The page's camera events: a picture is being taken, its JPEG bytes, a code that did not parse. */
    public interface PictureCallback {
        default void onCaptureStart() {
        }

        default void onParseCodeFailed() {
        }

        void onPictureTaken(byte[] data);
    }

    /** Whether the preview surface is up (the page clears it before stopping). */
    public boolean hasSurface;
    /** Whether the fragment scans codes (true) or frames a photo (false). */
    public boolean scanMode = true;
    public ViewfinderView viewfinderView;
    private PictureCallback pictureCallback;
    private CodeUtils.AnalyzeCallback analyzeCallback;
    private boolean scanEnabled = true;
    private boolean alternateDecoder;

    /** The page's own layout for the fragment, or 0 for a plain frame. */
    public int getLayoutId() {
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        if (getLayoutId() != 0) {
            inflater.inflate(getLayoutId(), root, true);
        }
        viewfinderView = new ViewfinderView(inflater.getContext());
        root.addView(viewfinderView);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        hasSurface = true;
        CameraManager.get().openDriver();
    }

    public void setAnalyzeCallback(CodeUtils.AnalyzeCallback analyzeCallback) {
        this.analyzeCallback = analyzeCallback;
    }

    public void setScanEnabled(boolean scanEnabled) {
        this.scanEnabled = scanEnabled;
    }

    public void setAlternateDecoderEnabled(boolean alternateDecoder) {
        this.alternateDecoder = alternateDecoder;
    }

    public boolean isAlternateDecoderEnabled() {
        return alternateDecoder;
    }

    public void restartPreview() {
        CameraManager.get().openDriver();
    }

    public void resumeScan() {
        scanEnabled = true;
    }

    public void setPictureCallback(PictureCallback pictureCallback) {
        this.pictureCallback = pictureCallback;
    }

    /** Back to scanning codes, with the scan frame. */
    public void switchToScanMode() {
        scanMode = true;
        if (viewfinderView != null) {
            viewfinderView.setType(4);
        }
    }

    /** Frames a photo instead of scanning (torch on or off). */
    public void switchToPhotoMode(boolean torch) {
        scanMode = false;
    }

    public void startScan() {
        scanEnabled = true;
        CameraManager.get().openDriver();
    }

    /** Takes a picture: the page hears the start, and the bytes arrive through handlePicture. */
    public void takePicture() {
        if (pictureCallback != null) {
            pictureCallback.onCaptureStart();
        }
    }

    /** A captured frame: taking pauses until resumeScan, and the picture callback gets the bytes. */
    public void handlePicture(byte[] data) {
        if (!scanEnabled || pictureCallback == null) {
            return;
        }
        scanEnabled = false;
        pictureCallback.onPictureTaken(data);
    }

    /** A decoded code: scanning pauses until resumeScan, and the callback gets the text. */
    public void handleDecode(Result result, Bitmap barcode) {
        if (!scanEnabled || analyzeCallback == null) {
            return;
        }
        scanEnabled = false;
        if (result == null || result.getText() == null) {
            analyzeCallback.onAnalyzeFailed();
        } else {
            analyzeCallback.onAnalyzeSuccess(barcode, result.getText());
        }
    }
}
