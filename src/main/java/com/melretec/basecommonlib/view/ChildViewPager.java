/*
 * Decides during each touch gesture whether the parent may intercept. On touch down the parent is
 * locked out. On a move while the first page is showing, a rightward drag of more than 50 pixels
 * from the down point lets the parent intercept again. In every other case it stays locked. The
 * event is always passed on to the normal ViewPager dispatch.
 */
package com.melretec.basecommonlib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

/**
 * 自定义viewpager，按下时锁定父容器的滑动，在第一页向右滑动时交还给父容器
 */
public class ChildViewPager extends ViewPager {

    /**
     * Set only on ACTION_DOWN, so each move is measured from the start of the gesture.
     */
    public float lastTouchX;

    public ChildViewPager(@NonNull Context context) {
        super(context);
    }

    public ChildViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int appCurrentIndex = getCurrentItem();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                lastTouchX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                if (appCurrentIndex == 0) {
                    // For example, a down at x = 100 and a move to 160 gives 60 > 50, so the
                    // parent may take the drag; a move to 140 keeps it locked.
                    if (ev.getX() - lastTouchX > 50) {
                        getParent().requestDisallowInterceptTouchEvent(false);
                    } else {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                } else if (appCurrentIndex == getAdapter().getCount() - 1) {
                    if (ev.getX() - lastTouchX > 50) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    } else {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                } else {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
        }
        return super.dispatchTouchEvent(ev);//这个不能少，要不ViewPage将接受不到任何滑动事件
    }

}
