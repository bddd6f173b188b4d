/*
 * Forwards each gesture callback it overrides to a swappable delegate listener, so one instance
 * can stay registered with a GestureDetector while the handling behaviour is replaced through
 * setDelegate. Return values pass back unchanged, so the delegate alone decides which events count
 * as consumed.
 */
package com.cysalix.mixc;

import android.view.GestureDetector;
import android.view.MotionEvent;

public class DelegatingGestureListener extends GestureDetector.SimpleOnGestureListener {
    public GestureDetector.SimpleOnGestureListener delegate;

    /**
     * Starts with a plain SimpleOnGestureListener, which does nothing and returns false, so
     * callbacks that arrive before any setDelegate call have no effect.
     */
    public DelegatingGestureListener() {
        this.delegate = new GestureDetector.SimpleOnGestureListener();
    }

    /**
     * Takes effect on the next callback; passing null makes every later forwarded callback throw
     * NullPointerException.
     */
    public void setDelegate(GestureDetector.SimpleOnGestureListener simpleOnGestureListener) {
        this.delegate = simpleOnGestureListener;
    }

    @Override
    public boolean onDoubleTap(MotionEvent motionEvent) {
        return this.delegate.onDoubleTap(motionEvent);
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent motionEvent) {
        return this.delegate.onDoubleTapEvent(motionEvent);
    }

    @Override
    public boolean onDown(MotionEvent motionEvent) {
        return this.delegate.onDown(motionEvent);
    }

    @Override
    public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float v, float v2) {
        return this.delegate.onFling(motionEvent, motionEvent2, v, v2);
    }

    @Override
    public void onLongPress(MotionEvent motionEvent) {
        this.delegate.onLongPress(motionEvent);
    }

    @Override
    public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float v, float v2) {
        return this.delegate.onScroll(motionEvent, motionEvent2, v, v2);
    }

    @Override
    public void onShowPress(MotionEvent motionEvent) {
        this.delegate.onShowPress(motionEvent);
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
        return this.delegate.onSingleTapConfirmed(motionEvent);
    }

    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        return this.delegate.onSingleTapUp(motionEvent);
    }
}
