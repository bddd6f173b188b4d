/*
 * Animates a view's right margin and alpha in small handler-driven steps between a minimum and a
 * maximum margin. scheduleStateCheck turns a scroll state into a start or stop message. The
 * handler then calls slideToMargin, which moves toward the negative minimum and fades, or
 * slideFromMargin, which moves back to the maximum and brightens. Each step updates the layout
 * params and currentMargin and posts a move message one millisecond later, and the dragging flag
 * picks the direction. createHandler and attachView must run first; after releaseHandler, later
 * steps return without effect.
 */
package com.cysalix.mixc;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.cysalix.lib.utils.ResourceUtils;
import com.melretec.basecommonlib.BaseCommonLibApplication;

public class FloatingViewAnimator {
    public final int MSG_START = 1;
    public final int MSG_STOP = 2;
    public final int MSG_MOVE = 3;
    public final int snapStep = 5;
    public final float alphaStep = 0.05f;
    public final int maxRightMargin;
    public final float maxAlpha = 1.0f;
    public final int minRightMargin;
    public final float minAlpha = 0.5f;
    public  int currentMargin;
    public  float currentAlpha;
    public Handler handler;
    public boolean dragging;
    public View targetView;

    public FloatingViewAnimator() {
        // The minimum is the negated dimension resource, so sliding in takes the margin below
        // zero.
        maxRightMargin = ResourceUtils.getDimension(BaseCommonLibApplication.getInstance(), com.melretec.main.R.dimen.d_5);
        minRightMargin = - ResourceUtils.getDimension(BaseCommonLibApplication.getInstance(), com.melretec.main.R.dimen.dp_37);
        currentMargin = maxRightMargin;
        currentAlpha = 1.0f;
        dragging = false;
    }

    /**
     * Shows fromAlpha and returns the next value, clamped to maxAlpha, so the view lags one step
     * behind currentAlpha; e.g. 0.9 is shown and 0.95 is stored.
     */
    public float increaseAlpha(float fromAlpha) {
        this.targetView.setAlpha(fromAlpha);
        float toAlpha = fromAlpha + alphaStep;
        if (toAlpha > maxAlpha) {
            toAlpha = maxAlpha;
        }
        currentAlpha = toAlpha;
        return toAlpha;
    }

    /**
     * E.g. 0.55 is shown and 0.5 stored; a further call shows 0.5 and stays at 0.5.
     */
    public float decreaseAlpha(float fromAlpha) {
        this.targetView.setAlpha(fromAlpha);
        float toAlpha = fromAlpha - alphaStep;
        if (toAlpha < minAlpha) {
            toAlpha = minAlpha;
        }
        currentAlpha = toAlpha;
        return toAlpha;
    }

    public void createHandler() {
        // Uses the calling thread's looper, so this must run on a thread that has one.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (targetView == null) {
                    return;
                }
                switch (msg.what) {
                    // Start and stop both continue from currentMargin, so an interrupted slide
                    // reverses from where it stopped.
                    case MSG_START: {
                        dragging = true;
                        slideToMargin(currentMargin);
                    }
                    break;
                    case MSG_STOP: {
                        dragging = false;
                        slideFromMargin(currentMargin);
                    }
                    break;
                    // Move messages carry the next margin in arg1, and dragging picks which way
                    // the slide continues.
                    case MSG_MOVE: {
                        if (dragging) {
                            slideToMargin(msg.arg1);
                        } else {
                            slideFromMargin(msg.arg1);
                        }
                    }
                    break;
                }
            }
        };
    }

    public void scheduleStateCheck(int state, boolean isIdle) {
        // Only idle notifications act; the resulting message is delivered 100 ms later.
        if (!isIdle) {
            return;
        }
        if (handler == null) {
            return;
        }
        Message message = handler.obtainMessage();
        // An idle scroll slides the view back to the maximum margin; any other state starts the
        // slide toward the minimum.
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            message.what = MSG_STOP;
        } else {
            message.what = MSG_START;
        }
        handler.sendMessageDelayed(message, 100);
    }

    /**
     * Queued messages still arrive, but both slide methods return when the handler is null, so the
     * chain stops.
     */
    public void releaseHandler() {
        handler = null;
    }

    public void attachView(View view) {
        targetView = view;
    }

    public void slideToMargin(int rightMargin) {
        // Margins below the minimum are ignored; reaching exactly the minimum applies it and ends
        // the chain.
        if (rightMargin < minRightMargin) {
            return;
        }
        if (targetView == null) {
            return;
        }
        if (handler == null) {
            return;
        }
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) targetView.getLayoutParams();
        layoutParams.rightMargin = rightMargin;
        targetView.setLayoutParams(layoutParams);
        currentMargin = rightMargin;
        if (rightMargin == minRightMargin) {
            return;
        }
        Message message = handler.obtainMessage();
        message.what = MSG_MOVE;
        // If the minimum were -74, steps would go 5, 0, ... -70, then -75 is clamped to -74 and
        // the alpha is forced to the minimum.
        int disMargin = rightMargin - snapStep;
        if (disMargin < minRightMargin) {
            decreaseAlpha(minAlpha);
            disMargin = minRightMargin;
        } else {
            decreaseAlpha(currentAlpha);
        }
        message.arg1 = disMargin;
        handler.sendMessageDelayed(message, 1);
    }

    public void slideFromMargin(int rightMargin) {
        if (rightMargin > maxRightMargin) {
            return;
        }
        if (targetView == null) {
            return;
        }
        if (handler == null) {
            return;
        }
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) targetView.getLayoutParams();
        layoutParams.rightMargin = rightMargin;
        targetView.setLayoutParams(layoutParams);
        currentMargin = rightMargin;
        if (rightMargin == maxRightMargin) {
            return;
        }
        Message message = handler.obtainMessage();
        message.what = MSG_MOVE;
        // Mirrors slideToMargin: steps up by snapStep, clamps at the maximum and forces full alpha
        // there.
        int disMargin = rightMargin + snapStep;
        if (disMargin > maxRightMargin) {
            increaseAlpha(maxAlpha);
            disMargin = maxRightMargin;
        } else {
            increaseAlpha(currentAlpha);
        }
        message.arg1 = disMargin;
        handler.sendMessageDelayed(message, 1);
    }


}
