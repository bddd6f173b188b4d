/*
 * TextView that turns a finger lift over its left or right compound drawable into a listener call
 * and consumes that event. Any other touch falls through to normal TextView handling. The
 * listeners are public fields that the two setters fill.
 */
package com.veltara.mapkit.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import com.cysalix.mixc.OnDrawableRightListener;
import com.cysalix.mixc.OnFinishedListener;

public class DrawableTextView extends TextView {

    public OnFinishedListener leftListener;
    public OnDrawableRightListener rightListener;

    public DrawableTextView(Context context) {
        super(context);
    }

    public DrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // Routes taps on the left or right compound drawable to the matching listener
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the lift is checked, so down and move events reach TextView. When both zones could
        // match, the left listener wins.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if(leftListener != null) {
                Drawable drawable = getCompoundDrawables()[0];
                // Index 0 is the left compound drawable. Example: total left padding 40 and
                // drawable width 24 make x up to 64 the left zone.
                if (drawable != null && event.getX() <= (getTotalPaddingLeft() + drawable.getBounds().width())) {
                    leftListener.onFinished();
                    return true;
                }
            }
            if(rightListener != null) {
                Drawable drawable = getCompoundDrawables()[2];
                // Example: width 500, total right padding 56 and drawable width 48 make x from
                // 396 on the right zone.
                if (drawable != null && event.getX() >= (getWidth() - getTotalPaddingRight() - drawable.getBounds().width())) {
                    rightListener.onRightDrawableClick();
                    return true;
                }
            }
        }
        // Taps outside both zones, or with no matching listener or drawable, get the usual
        // TextView handling.
        return super.onTouchEvent(event);
    }

    public void setOnDrawableLeftListener(OnFinishedListener listener){
        leftListener = listener;
    }

    public void setOnDrawableRightListener(OnDrawableRightListener listener){
        rightListener = listener;
    }
}
