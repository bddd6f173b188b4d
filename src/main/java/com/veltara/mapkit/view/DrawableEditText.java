/*
 * EditText that turns a finger lift over its left or right compound drawable into a listener call
 * and consumes that event. All other touches reach EditText unchanged.
 * ClearEditText.setDrawableListeners fills the two listener fields through the setters.
 */
package com.veltara.mapkit.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.cysalix.mixc.OnDrawableRightListener;
import com.cysalix.mixc.OnFinishedListener;

public class DrawableEditText extends EditText {

    public OnFinishedListener leftListener;
    public OnDrawableRightListener rightListener;

    public DrawableEditText(Context context) {
        super(context);
    }

    public DrawableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // Routes taps on the left or right compound drawable to the matching listener
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the lift is checked, so down and move events over a drawable still reach EditText.
        // The left zone is tested before the right one.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if(leftListener != null) {
                // Index 0 is the left compound drawable. Example: total left padding 56 and
                // drawable width 48 make x up to 104 the left zone.
                Drawable drawable = getCompoundDrawables()[0];
                if (drawable != null && event.getX() <= (getTotalPaddingLeft() + drawable.getBounds().width())) {
                    leftListener.onFinished();
                    return true;
                }
            }
            if(rightListener != null) {
                // Index 2 is the right compound drawable. Example: width 300, total right padding
                // 40 and drawable width 24 make x from 236 on the right zone.
                Drawable drawable = getCompoundDrawables()[2];
                if (drawable != null && event.getX() >= (getWidth() - getTotalPaddingRight() - drawable.getBounds().width())) {
                    rightListener.onRightDrawableClick();
                    return true;
                }
            }
        }
        // Other events, and lifts outside both zones, go to EditText so cursor placement and focus
        // work as usual.
        return super.onTouchEvent(event);
    }

    public void setOnDrawableLeftListener(OnFinishedListener listener){
        leftListener = listener;
    }

    public void setOnDrawableRightListener(OnDrawableRightListener listener){
        rightListener = listener;
    }
}
