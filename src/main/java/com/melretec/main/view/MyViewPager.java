/*
 * A ViewPager whose drag paging can be switched off: while canScroll is false, set through
 * setScrolled, it never intercepts touch events from its children.
 */
package com.melretec.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class MyViewPager extends ViewPager {

    public boolean canScroll = true;

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Any exception from the base interception is swallowed and treated as not intercepting,
        // so the event stays with the child.
        try {
            if (!canScroll)
                return false;
            else
                return super.onInterceptTouchEvent(ev);
        } catch (Exception e) {

        }
        return false;
    }

    /**
     * @Description 设置viewpager是否可以可以左右滑动
     */
    public void setScrolled(boolean enable) {
        canScroll = enable;
    }
}
