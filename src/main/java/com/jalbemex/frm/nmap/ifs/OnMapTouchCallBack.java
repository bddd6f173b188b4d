package com.jalbemex.frm.nmap.ifs;

import android.view.MotionEvent;

/** Told of each touch on the map. */
public interface OnMapTouchCallBack {
    void OnMapTouch(MotionEvent event);
}
