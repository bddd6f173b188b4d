/*
 * Wraps a SpecialScrollView and lets it be dragged past its top or bottom by moving it with
 * translationY, at half the finger distance and up to a screen-scaled limit. It acts as the
 * nested-scrolling parent: onNestedPreScroll applies the stretch, and onStopNestedScroll either
 * asks the PageChangeListener to switch page, when the stretch passed 90% of the limit, or only
 * lets it spring back. The spring-back is a Scroller stepped by a Handler runnable every 16 ms,
 * and each step also reports the offset to the listener. The locked flag, set by lock or by a
 * successful switch, blocks new drags until cancelLock.
 */
package com.cysalix.mixc.activity.special.specialView;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.NestedScrollingParent;
import android.support.v4.view.NestedScrollingParentHelper;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Scroller;

/**
 * 专题详情的外部视图，带有越界拖动回弹效果
 */
public class SpecialDetailOutView extends RelativeLayout implements NestedScrollingParent {

    public static final int ANIMTION_DRATION = 16; //回弹动画每帧的间隔时间(毫秒)
    private static final int OVERSCROLL_DISTANCE_DP = 55; //允许越界拖动的距离
    private SpecialScrollView contentView; //专题详情
    private NestedScrollingParentHelper nestedScrollHelper;
    /**
     * Drag resistance: the content moves half of each finger step.
     */
    private static final float OVERSCROLL_FACTOR = 0.5f;
    private float maxOverScroll;
    private Scroller scroller;
    private PageChangeListener pageChangeListener;
    private Handler handler = new Handler();
    /**
     * While true, nested scrolls are refused and a release cannot switch pages.
     */
    private boolean locked = false;

    public SpecialDetailOutView(Context context) {
        super(context);
        init();
    }

    public SpecialDetailOutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SpecialDetailOutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public PageChangeListener getPageChangeListener() {
        return pageChangeListener;
    }

    public void setPageChangeListener(PageChangeListener mPageChangeListener) {
        this.pageChangeListener = mPageChangeListener;
    }

    private void init() {
        nestedScrollHelper = new NestedScrollingParentHelper(this);
        scroller = new Scroller(getContext());
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        // Limit in pixels, scaledDensity times 55, e.g. 110 at a scaledDensity of 2.
        maxOverScroll = dm.scaledDensity * OVERSCROLL_DISTANCE_DP;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The last SpecialScrollView child wins; with none, contentView stays null and nested
        // scrolls are refused.
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof SpecialScrollView) {
                contentView = (SpecialScrollView) getChildAt(i);
            }
        }
    }

    private Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            // Applies the current frame, then reposts while the Scroller is still running.
            contentView.setTranslationY(scroller.getCurrY());
            if (pageChangeListener != null) {
                pageChangeListener.offSetChange(SpecialDetailOutView.this, scroller.getCurrY(), maxOverScroll);
            }
            if (scroller.computeScrollOffset()) {
                postScrollCallback();
            }
        }
    };

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        if (!locked && contentView != null) {
            // A new drag stops any running spring-back, so it continues from the current offset.
            cancelScrollCallback();
            return true;
        }
        return false;
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes) {
        nestedScrollHelper.onNestedScrollAccepted(child, target, axes);
    }

    @Override
    public void onStopNestedScroll(View child) {
        if (contentView != null) {
            settleScroll();
        }
        nestedScrollHelper.onStopNestedScroll(child);
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        if (contentView != null) {
            float currentY;
            currentY = contentView.getTranslationY();
            // dy below 0 means the finger moves down: at the top the content is pulled down
            // without consuming, so the child still gets dy; if it was pulled up from the bottom,
            // that offset shrinks first and the move is consumed.
            if (dy < 0) {
                if (isAtTop()) {
                    setOverScroll(currentY - (dy * OVERSCROLL_FACTOR));
                } else if (currentY < 0) {
                    float ofs = currentY - (dy * OVERSCROLL_FACTOR);
                    // When the step would cross 0, the offset stops at 0 and only half of dy is
                    // consumed, leaving the rest for the child; e.g. offset -10 and dy -30 give 5,
                    // so -15 of the -30 is consumed.
                    if (ofs > 0) {
                        dy = (int) (currentY - ofs);
                        ofs = 0;
                    }
                    setOverScroll(ofs);
                    consumed[1] = dy;
                }
            } else {
                // A finger moving up mirrors the case above: a downward pull shrinks first, and at
                // the bottom the content is pulled up.
                if (currentY > 0) {
                    //偏移量
                    float ofs = currentY - (dy * OVERSCROLL_FACTOR);
                    if (ofs < 0) {
                        dy = (int) (currentY - ofs);
                        ofs = 0;
                    }
                    setOverScroll(ofs);
                    consumed[1] = dy;
                } else if (isAtBottom()) {
                    setOverScroll(currentY - (dy * OVERSCROLL_FACTOR));
                }
            }
        }
    }

    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        // Flings are left to the child.
        return false;
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public int getNestedScrollAxes() {
        return nestedScrollHelper.getNestedScrollAxes();
    }

    /**
     * 取消锁定，从而允许拖动
     */
    public void cancelLock() {
        this.locked = false;
    }

    /**
     * 加锁，从而不允许拖动
     */
    public void lock() {
        this.locked = true;
    }

    private void settleScroll() {
        float currentTranslation = contentView.getTranslationY();
        // Releasing past 90% of the limit, e.g. 100 of 110 pixels, asks for a switch: a positive
        // offset, pulled down at the top, calls nextPage and a negative one prePage; a switch that
        // happens keeps the view locked.
        if (Math.abs(currentTranslation / maxOverScroll) > 0.9
                && pageChangeListener != null && !locked) {
            if (currentTranslation > 0) {
                locked = pageChangeListener.nextPage();
            } else {
                locked = pageChangeListener.prePage();
            }
        }
        // Any remaining offset springs back to 0 over the Scroller's default duration.
        if (currentTranslation != 0) {
            scroller.startScroll(0, (int) currentTranslation, 0, (int) (0 - currentTranslation));
            scroller.computeScrollOffset();
            postScrollCallback();
        }
    }

    private void cancelScrollCallback() {
        handler.removeCallbacks(scrollRunnable);
    }

    private void postScrollCallback() {
        handler.postDelayed(scrollRunnable, ANIMTION_DRATION);
    }

    private void setOverScroll(float offSet) {
        float os;
        if (offSet < 0) {
            // Clamps to plus or minus maxOverScroll before reporting and applying it.
            os = Math.max(offSet, -maxOverScroll);
        } else {
            os = Math.min(offSet, maxOverScroll);
        }
        if (pageChangeListener != null) {
            pageChangeListener.offSetChange(SpecialDetailOutView.this, (int) os, maxOverScroll);
        }
        contentView.setTranslationY(os);
    }

    private boolean isAtBottom() {
        // At the bottom when the scroll position plus the visible height reaches the first child's
        // height.
        return contentView.getChildAt(0).getMeasuredHeight() <= contentView.getScrollY() + contentView.getHeight();
    }

    private boolean isAtTop() {
        return contentView.getScrollY() <= 0;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes a pending spring-back step so it does not run after the view leaves the window.
        cancelScrollCallback();
    }
}
