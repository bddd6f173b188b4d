package com.melretec.coupon.fragment;

import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.camera.CameraManager;

public class QRCodeCaptureFragment extends CaptureFragment {
    @Override
    public void onPause() {
        super.onPause();
        CameraManager.get().closeDriver();
    }

    @Override
    public void onStop() {
        // hasSurface is cleared before the parent's onStop runs, so that code already sees it as false.
        hasSurface = false;
        super.onStop();
    }
}
