package com.melretec.coupon.fragment;

import com.cysalix.mixc.hb0;
import com.uuzuche.lib_zxing.activity.CaptureFragment;

public class QRCodeCaptureFragment extends CaptureFragment {
    @Override
    public void onPause() {
        super.onPause();
        hb0.c().b();
    }

    @Override
    public void onStop() {
        // B is cleared before the parent's onStop runs, so that code already sees it as false.
        B = false;
        super.onStop();
    }
}
