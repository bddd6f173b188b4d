/*
 * Adapts the library capture fragment to use its own layout, a photo mode that hides the
 * viewfinder, and a camera driver that closes on pause.
 */
package com.melretec.scanpoint.activity;

import android.view.View;

import com.melretec.scanpoint.R;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.camera.CameraManager;

/**
 * Capture fragment with its own layout that also closes the shared camera driver
 * whenever it pauses.
 */
public class CustomCaptureFragment extends CaptureFragment {

    @Override
    public int getLayoutId() {
        return R.layout.custom_fragment_capture;
    }

    /**
     * Leaves scan mode. The viewfinder type becomes 4 when the flag is true and 2 otherwise, and
     * the viewfinder is then hidden.
     */
    @Override
    public void switchToPhotoMode(boolean bool) {
        scanMode = false;
        if (viewfinderView != null) {
            viewfinderView.setType(bool ? 4 : 2);
            viewfinderView.setVisibility(View.GONE);
        }
    }
    
    @Override
    public void onPause() {
        super.onPause();
        // Closing the shared CameraManager driver here releases the camera whenever the fragment
        // pauses.
        CameraManager.get().closeDriver();
    }
    
    public void setViewfinderVisibility(int visibility) {
        viewfinderView.setVisibility(visibility);
    }
    
    @Override
    public void onStop() {
        // hasSurface is reset before the parent's onStop runs.
        hasSurface = false;
        super.onStop();
    }
}
