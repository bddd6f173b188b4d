/*
 * Builds its own children, a centred hint and a square thumb at the left edge. A drag moves the
 * thumb by the finger's horizontal offset from the press point; on release near the end the thumb
 * locks there, redeemed is set and the listener is called, otherwise it snaps back. While
 * redeemed, touches are refused until reset clears the flag.
 */
package com.melretec.coupon.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A track with a thumb: dragging the thumb to the end redeems (tells the listener once); letting
 * go earlier puts it back.
 */
public class SlideToRedeemView extends FrameLayout {
    public interface OnRedeemListener {
        void onRedeem();
    }

    private final View thumb;
    private OnRedeemListener listener;
    private float downX;
    private boolean redeemed;

    public SlideToRedeemView(Context context) {
        this(context, null);
    }

    public SlideToRedeemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TextView hint = new TextView(context);
        hint.setText("向右滑动核销");
        addView(hint, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        thumb = new View(context);
        thumb.setBackgroundColor(0xFFFE694B);
        // 44 dp in pixels: at density 3 the thumb is 132 px square.
        int size = (int) (44 * context.getResources().getDisplayMetrics().density);
        addView(thumb, new LayoutParams(size, size, Gravity.CENTER_VERTICAL));
    }

    public void setOnRedeemListener(OnRedeemListener listener) {
        this.listener = listener;
    }

    /** Back to the start, ready to redeem again. */
    public void reset() {
        redeemed = false;
        thumb.setTranslationX(0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false hands the gesture on, so a redeemed or disabled track neither moves nor
        // fires again.
        if (redeemed || !isEnabled()) {
            return false;
        }
        // The furthest translation; it is 0 or less before layout, which the release check guards
        // against.
        float end = getWidth() - thumb.getWidth();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Clamped to [0, end]: press at x 30, move to 130 with end 300, and the thumb sits
                // at 100.
                thumb.setTranslationX(Math.max(0, Math.min(end, event.getX() - downX)));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (event.getActionMasked() == MotionEvent.ACTION_UP
                        && end > 0 && thumb.getTranslationX() >= end * 0.9f) {
                    thumb.setTranslationX(end);
                    redeemed = true;
                    if (listener != null) {
                        listener.onRedeem();
                    }
                } else {
                    thumb.setTranslationX(0);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
