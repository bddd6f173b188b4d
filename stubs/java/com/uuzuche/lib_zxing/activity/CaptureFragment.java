// Stand-in for the QR-code scanner library's camera fragment (com.uuzuche.lib_zxing): the camera
// is a device, so nothing is filmed; a decoded code is handed in through handleDecode, as the
// library's decode thread does with a camera frame, and reaches the page's callback while
// scanning is on; a photo page's frame is handed in through handlePicture and reaches its
// picture callback the same way.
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

public class CaptureFragment extends Fragment {
    /** A photo page's callback for a captured frame (JPEG bytes). */
    public interface PictureCallback {
        void onPictureTaken(byte[] data);
    }

    /** Whether the preview surface is up (the page clears it before stopping). */
    public boolean hasSurface;
    private CodeUtils.AnalyzeCallback analyzeCallback;
    private boolean scanEnabled = true;
    private boolean alternateDecoder;
    private PictureCallback pictureCallback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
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

    public void setPictureCallback(PictureCallback pictureCallback) {
        this.pictureCallback = pictureCallback;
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

    /** A captured frame: taking pauses until resumeScan, and the picture callback gets the bytes. */
    public void handlePicture(byte[] data) {
        if (!scanEnabled || pictureCallback == null) {
            return;
        }
        scanEnabled = false;
        pictureCallback.onPictureTaken(data);
    }
}
