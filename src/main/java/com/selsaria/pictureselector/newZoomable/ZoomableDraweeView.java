/*
 * Keeps its own Matrix transform and scale, applied in onDraw around the drawee's normal drawing.
 * Pinches change both through zoomTo, drags move the transform only while zoomed, and
 * limitTranslation keeps the scaled content covering the view. Every touch goes to both detectors
 * and is consumed, and while zoomed the parent can be stopped from intercepting.
 */
package com.selsaria.pictureselector.newZoomable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewParent;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.DraweeView;

/**
 * Drawee view that zooms with a pinch (1x to MAX_SCALE), pans while zoomed and hands taps to a
 * gesture listener. A downward fling at 1x goes to the swipe-down listener.
 */
public class ZoomableDraweeView extends DraweeView<GenericDraweeHierarchy> {

    /** Told of a downward fling while the image is not zoomed. */
    public interface OnSwipeDownListener {
        void onSwipeDown();
    }

    /**
     * Upper bound of zoomTo's clamp; the lower bound is 1x.
     */
    private static final float MAX_SCALE = 4f;

    private final Matrix transform = new Matrix();
    /**
     * Tracks the transform's current scale; only zoomTo changes it.
     */
    private float scale = 1f;
    /**
     * With the default true, the parent may still take touches while the image is zoomed.
     */
    private boolean allowTouchInterceptionWhileZoomed = true;
    private OnSwipeDownListener swipeDownListener;
    private GestureDetector.SimpleOnGestureListener tapListener;
    private GestureDetector gestureDetector;
    private ScaleGestureDetector scaleDetector;

    public ZoomableDraweeView(Context context) {
        super(context);
        init(context);
    }

    public ZoomableDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The pinch multiplies the current scale: at 2x a factor of 1.5 asks for 3x about
                // the fingers' focus point.
                zoomTo(scale * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event keeps the detector delivering the scroll, fling and tap
                // events of that gesture.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (scale > 1f) {
                    // The detector's distances are the last position minus the current one, so
                    // they are negated to move the content with the finger.
                    transform.postTranslate(-dx, -dy);
                    limitTranslation();
                    invalidate();
                    return true;
                }
                return false;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                // Positive vy is downward on screen; vx 300 with vy 800 counts as a swipe down,
                // while vy -800 or vx 900 does not.
                if (scale <= 1f && swipeDownListener != null && vy > Math.abs(vx)) {
                    swipeDownListener.onSwipeDown();
                    return true;
                }
                return false;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Taps are only forwarded, and go unhandled when no listener is set.
                return tapListener != null && tapListener.onSingleTapConfirmed(e);
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                return tapListener != null && tapListener.onDoubleTap(e);
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (tapListener != null) {
                    tapListener.onLongPress(e);
                }
            }
        });
    }

    public void setAllowTouchInterceptionWhileZoomed(boolean allow) {
        allowTouchInterceptionWhileZoomed = allow;
    }

    public void setIsLongpressEnabled(boolean enabled) {
        gestureDetector.setIsLongpressEnabled(enabled);
    }

    public void setSwipeDownListener(OnSwipeDownListener listener) {
        swipeDownListener = listener;
    }

    public void setTapListener(GestureDetector.SimpleOnGestureListener listener) {
        tapListener = listener;
    }

    public float getScaleFactor() {
        return scale;
    }

    /** Zooms to the given scale (kept within 1x..MAX_SCALE) about the point px, py. */
    public void zoomTo(float newScale, float px, float py) {
        // Out-of-range requests are clamped: from 3x, a request for 6x becomes 4x, which is a
        // matrix factor of 4/3.
        newScale = Math.max(1f, Math.min(MAX_SCALE, newScale));
        float factor = newScale / scale;
        scale = newScale;
        transform.postScale(factor, factor, px, py);
        // Returning to 1x drops any leftover translation or rounding, so the image sits exactly in
        // place.
        if (scale == 1f) {
            transform.reset();
        }
        limitTranslation();
        invalidate();
    }

    private void limitTranslation() {
        float[] values = new float[9];
        transform.getValues(values);
        // For a 1000 px wide view at 2x, minX is -1000, so the x translation stays within -1000..0
        // and no empty edge enters the view.
        float minX = getWidth() - getWidth() * scale;
        float minY = getHeight() - getHeight() * scale;
        float x = Math.max(minX, Math.min(0f, values[Matrix.MTRANS_X]));
        float y = Math.max(minY, Math.min(0f, values[Matrix.MTRANS_Y]));
        transform.postTranslate(x - values[Matrix.MTRANS_X], y - values[Matrix.MTRANS_Y]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Only while zoomed and when interception is off does the parent lose the current gesture.
        if (scale > 1f && !allowTouchInterceptionWhileZoomed) {
            ViewParent parent = getParent();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
        }
        // Always consuming keeps the rest of each gesture coming to this view, even ones the
        // detectors ignore.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Saving and restoring keeps the transform from affecting anything drawn after this view.
        int saveCount = canvas.save();
        canvas.concat(transform);
        super.onDraw(canvas);
        canvas.restoreToCount(saveCount);
    }
}
