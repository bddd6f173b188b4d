package com.melretec.scanpoint.activity;

import android.view.View;

import com.cysalix.mixc.ScanCameraManager;
import com.melretec.scanpoint.R;
import com.uuzuche.lib_zxing.activity.CaptureFragment;

/**
 * Capture fragment with its own layout that also closes the shared ScanCameraManager driver
 * whenever it pauses.
 */
public class CustomCaptureFragment extends CaptureFragment {

    @Override
    public int getLayoutId() {
        return R.layout.custom_fragment_capture;
    }

    @Override
    public void P7(boolean bool) {
        w = false;
        if (k != null) {
            k.setType(bool ? 4 : 2);
            k.setVisibility(View.GONE);
        }
    }
    
    @Override
    public void onPause() {
        super.onPause();
        ScanCameraManager.getInstance().closeDriver();
    }
    
    public void setViewfinderVisibility(int visibility) {
        k.setVisibility(visibility);
    }
    
    @Override
    public void onStop() {
        B = false;
        super.onStop();
    }
}
