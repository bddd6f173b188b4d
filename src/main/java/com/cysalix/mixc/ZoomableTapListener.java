package com.cysalix.mixc;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.selsaria.pictureselector.newZoomable.ZoomableDraweeView;

/**
 * Tap handling of a zoomable page: a double tap zooms in 2x at the tap, or back out when zoomed.
 */
public class ZoomableTapListener extends GestureDetector.SimpleOnGestureListener {

    private final ZoomableDraweeView view;

    public ZoomableTapListener(ZoomableDraweeView view) {
        this.view = view;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        if (view.getScaleFactor() > 1f) {
            view.zoomTo(1f, e.getX(), e.getY());
        } else {
            view.zoomTo(2f, e.getX(), e.getY());
        }
        return true;
    }
}
