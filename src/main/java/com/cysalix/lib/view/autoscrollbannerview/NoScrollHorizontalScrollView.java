/*
 * A HorizontalScrollView that drops finger drags unless setScrollEnabled(true) has been called,
 * which makes it off by default. Programmatic scrollTo and smoothScrollBy calls do not go through
 * onTouchEvent, so code can still move it.
 */
package com.cysalix.lib.view.autoscrollbannerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

public class NoScrollHorizontalScrollView extends HorizontalScrollView {
    private boolean isScrollEnabled = false;  //true：可以滑动  false：禁止滑动

    public NoScrollHorizontalScrollView(Context context) {
        super(context);
    }

    public NoScrollHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Only ACTION_MOVE is dropped; down and up events still reach the base class.
        if (ev.getAction() == MotionEvent.ACTION_MOVE && !isScrollEnabled){ //禁止滑动
            return false;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * @param isScrollEnabled 设置HorizontalScrollView是否可以滑动
     */
    public void setScrollEnabled(boolean isScrollEnabled) {
        this.isScrollEnabled = isScrollEnabled;
    }
}
