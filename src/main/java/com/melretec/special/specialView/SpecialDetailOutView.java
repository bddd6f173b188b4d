/*
 * Acts as the nested-scrolling parent of a SpecialScrollView child and gives it a rubber-band
 * overscroll. When the child is at its top or bottom, finger movement shifts the child's
 * translationY by half the finger distance, capped at maxOverScroll. When the gesture ends,
 * settleScroll may ask the PageChangeListener to switch page, if the pull passed 90% of the cap,
 * and then animates the translation back to 0 with a Scroller stepped on a Handler every 16ms.
 * scrollLocked, set from the listener's return value and cleared by unlockScroll, refuses new
 * nested scrolls and further page switches, and every change of translation is reported through
 * onPageDrag.
 */
package com.melretec.special.specialView;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import androidx.core.view.NestedScrollingParent;
import androidx.core.view.NestedScrollingParentHelper;

import com.cysalix.lib.utils.ScreenUtils;
import com.cysalix.mixc.PageChangeListener;

/**
 * 专题详情外部嵌套滚动View
 */
public class SpecialDetailOutView extends RelativeLayout implements NestedScrollingParent {

    /**
     * 最大可拖拽滑动距离dp
     */
    public static final int maxOverScrollDp = 55;
    /**
     * 手势滑动距离相对滑动距离系数
     */
    public static final float dragFactor = 0.5f;
    /**
     * 弹性滑动回弹帧间隔(ms)
     */
    public static final int frameDelayMs = 16;
    public NestedScrollingParentHelper parentHelper;
    public Handler handler = new Handler();
    public Scroller scroller;
    /**
     * 嵌套滑动子View
     */
    public SpecialScrollView scrollView;
    /**
     * The pull cap in pixels: maxOverScrollDp times the scaled density, so a scaled density of 3
     * gives 165px.
     */
    public float maxOverScroll;
    public PageChangeListener pageChangeListener;

    public boolean scrollLocked = false;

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

    /**
     * 手势滑动过程控制
     */
    private void setOverScroll(float y) {
        // Clamps the offset to the range from -maxOverScroll to +maxOverScroll; with a cap of 165,
        // y=200 becomes 165 and y=-300 becomes -165.
        if (y < 0) {
            y = Math.max(y, -maxOverScroll);
        } else {
            y = Math.min(y, maxOverScroll);
        }

        if (pageChangeListener != null) {
            // The listener receives the clamped value truncated to int, together with the cap, so
            // it can work out how far the pull has gone.
            pageChangeListener.onPageDrag(this, (int) y, maxOverScroll);
        }
        scrollView.setTranslationY(y);
    }

    public void unlockScroll() {
        this.scrollLocked = false;
    }

    public final void init() {
        parentHelper = new NestedScrollingParentHelper(this);
        scroller = new Scroller(getContext());
        maxOverScroll = maxOverScrollDp * ScreenUtils.getScaledDensity();
    }

    @Override
    public int getNestedScrollAxes() {
        return parentHelper.getNestedScrollAxes();
    }

    public PageChangeListener getPageChangeListener() {
        return pageChangeListener;
    }

    /**
     * 是否处于滚动区域底部
     */
    public final boolean isAtBottom() {
        // Compares the content height with the scroll offset plus the viewport height, and needs
        // the scroll view to have a measured first child. For example, content 2000 tall in an 800
        // viewport is at the bottom once scrollY reaches 1200.
        return scrollView.getChildAt(0).getMeasuredHeight() <= scrollView.getScrollY() + scrollView.getHeight();
    }

    /**
     * 是否处于滚动区域顶部
     */
    public final boolean isAtTop() {
        return scrollView.getScrollY() <= 0;
    }

    /**
     * 锁定滑动
     */
    public void lockScroll() {
        this.scrollLocked = true;
    }

    /**
     * 延时执行下一帧回弹
     */
    public final void postScrollStep() {
        // Posts a single frame; scrollRunnable posts the next one itself for as long as the
        // scroller is still running.
        handler.postDelayed(scrollRunnable, frameDelayMs);
    }

    /**
     * 手势抬起时进行触发，若有翻页Event，就先翻再回弹，没有，就直接回弹
     */
    public final void settleScroll() {
        float overScroll = scrollView.getTranslationY();

        // A page switch is considered only past 90% of the cap; with a 165px cap, that means an
        // offset beyond 148.5px either way.
        if (Math.abs(overScroll / maxOverScroll) > 0.9) {
            if (pageChangeListener != null && !scrollLocked) {
                // A positive translation (pulled down at the top) asks for the previous page, and
                // a negative one asks for the next page. The listener's result becomes the lock.
                if (overScroll > 0) {
                    scrollLocked = pageChangeListener.switchToPrevious();
                } else {
                    scrollLocked = pageChangeListener.switchToNext();
                }
            }
        }

        if (overScroll != 0) {
            // The spring-back runs whether or not the page switched: the scroller starts at the
            // current offset and moves by its negation, so it ends at 0. It is advanced once so
            // that getCurrY is valid before the first frame.
            scroller.startScroll(0, (int) overScroll, 0, (int) (0 - overScroll));
            scroller.computeScrollOffset();
            postScrollStep();
        }
    }

    /**
     * 取消回弹动画
     */
    public final void cancelScrollStep() {
        handler.removeCallbacks(scrollRunnable);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes any pending frame so the runnable does not touch the views after the view is
        // detached.
        cancelScrollStep();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        // If several SpecialScrollView children exist, the last one wins. If there is none,
        // scrollView stays null and onStartNestedScroll refuses every nested scroll.
        for (int i = 0; i < this.getChildCount(); i++) {
            if (getChildAt(i) instanceof SpecialScrollView) {
                scrollView = (SpecialScrollView) getChildAt(i);
            }
        }
    }

    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        // Returning false here and in onNestedPreFling leaves flings entirely to the child.
        return false;
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        //滑动过程先分发给上下拉的Detailview的translation内部处理
        if (scrollView != null) {
            float currentY = scrollView.getTranslationY();
            float scrollY;
            // A negative dy means the finger moves down. At the top, the pull grows without
            // marking anything as consumed.
            if (dy < 0) {
                //向下滑动
                if (isAtTop()) {
                    //滑动到顶部,view应该向下拖动
                    scrollY = currentY - dragFactor * dy;
                    setOverScroll(scrollY);
                } else if (currentY < 0) {
                    //还在下方，向上推动
                    scrollY = currentY - dragFactor * dy;

                    // Pushing back past 0 clamps to 0 and consumes the difference. For example,
                    // currentY=-10 and dy=-40 give scrollY=10, so dy becomes -20 and the
                    // translation becomes 0.
                    if (scrollY > 0) {
                        dy = (int) (currentY - scrollY);
                        scrollY = 0;
                    }
                    setOverScroll(scrollY);
                    // In this branch and the matching one below, consumed tells the child how much
                    // of the scroll this view used to move the translation back.
                    consumed[1] = dy;
                }
            } else {
                //向上滑动
                if (currentY > 0) {
                    //还在上方
                    scrollY = currentY - dragFactor * dy;
                    // This mirrors the case above: currentY=10 and dy=40 give scrollY=-10, so dy
                    // becomes 20 and the translation becomes 0.
                    if (scrollY < 0) {
                        dy = (int) (currentY - scrollY);
                        scrollY = 0;

                    }
                    setOverScroll(scrollY);
                    consumed[1] = dy;
                } else if (isAtBottom()) {
                    //滑动到底部,view应该向上拖动
                    scrollY = currentY - dragFactor * dy;
                    // At the bottom, a finger moving up pulls the child up by half the distance,
                    // again without marking anything as consumed.
                    setOverScroll(scrollY);
                }
            }
        }
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {

    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes) {
        parentHelper.onNestedScrollAccepted(child, target, axes);
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        // While locked, no nested scroll is accepted, so no drag or spring-back starts until
        // unlockScroll is called.
        if (scrollLocked) {
            return false;
        }
        if (scrollView != null) {
            //避免用户亮着手势不放，中间再次触发弹回动画
            cancelScrollStep();
            return true;
        }
        return false;
    }

    @Override
    public void onStopNestedScroll(View target) {
        if (scrollView != null) {
            // Each finished gesture ends in settleScroll, so the child always springs back to a
            // translation of 0.
            settleScroll();
        }
        parentHelper.onStopNestedScroll(target);
    }

    /**
     * 弹性滑动回弹过程
     */
    public Runnable scrollRunnable = new Runnable() {

        @Override
        public void run() {
            // Each frame applies the scroller's current Y as the translation and reports it.
            // Posting stops once computeScrollOffset returns false.
            scrollView.setTranslationY(scroller.getCurrY());

            if (pageChangeListener != null) {
                pageChangeListener.onPageDrag(SpecialDetailOutView.this, scroller.getCurrY(),
                        maxOverScroll);
            }
            if (scroller.computeScrollOffset()) {
                postScrollStep();
            }
        }
    };


    public void setPageChangeListener(PageChangeListener pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
    }
}
