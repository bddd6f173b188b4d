/*
 * Lets the user drag the child CustomRecyclerView past its ends and uses a long enough drag to ask
 * the listener for a page change. During a nested scroll, onNestedPreScroll moves the list by
 * changing its translationY, at half the finger's speed and within ±maxOverScroll, reporting each
 * offset to the listener. When the gesture ends, onStopNestedScroll calls settlePage, which may
 * ask the listener to load a page and then animates the translation back to zero. A Scroller does
 * that animation and scrollRunnable steps it through the Handler. While pageLoading is true, new
 * nested scrolls are refused until unlockPageChange clears it.
 */
package com.cysalix.mixc.ugc.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import androidx.core.view.NestedScrollingParent;
import androidx.core.view.NestedScrollingParentHelper;

import com.cysalix.lib.common.recyclerview.view.CustomRecyclerView;
import com.cysalix.lib.utils.ScreenUtils;
import com.cysalix.mixc.UGCCommentDetailOutViewListener;
import com.melretec.api.utils.LogUtil;

/**
 * 评论详情外层容器，处理列表的越界拉动与翻页
 */
public class UGCCommentDetailOutView extends RelativeLayout implements NestedScrollingParent {
    public CustomRecyclerView recyclerView;
    public Scroller scroller;
    /**
     * Largest translation in pixels, in either direction; with a scaled density of 3 it is 3 * 55
     * = 165.
     */
    public float maxOverScroll;
    public NestedScrollingParentHelper parentHelper;
    public UGCCommentDetailOutViewListener pageChangeListener;
    public Handler handler = new Handler();
    /**
     * Set by lockPageChange or by the listener's answer in settlePage, and makes
     * onStartNestedScroll refuse every nested scroll until unlockPageChange.
     */
    public boolean pageLoading = false;
    public static final float OVERSCROLL_FACTOR = 0.5f;
    public static final int OVERSCROLL_DP = 55;
    public static final int SCROLL_DELAY_MS = 16;

    /**
     * Animation step: applies the Scroller's current Y first, then advances it and posts itself
     * again while the animation is still running, so the last position is applied on the following
     * run.
     */
    public Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            recyclerView.setTranslationY(scroller.getCurrY());
            if (pageChangeListener != null) {
                pageChangeListener.onOutViewScrolled(UGCCommentDetailOutView.this,
                        scroller.getCurrY(), maxOverScroll);
            }
            if (scroller.computeScrollOffset()) {
                scheduleScroll();
            }

        }
    };

    public UGCCommentDetailOutView(Context context) {
        super(context);
        init();
    }

    public UGCCommentDetailOutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UGCCommentDetailOutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    public final void init() {
        parentHelper = new NestedScrollingParentHelper(this);
        scroller = new Scroller(getContext());
        // Scaled density times 55, so the drag limit is measured in density-independent units.
        maxOverScroll = ScreenUtils.getScaledDensity() * OVERSCROLL_DP;
    }

    @Override
    public int getNestedScrollAxes() {
        return parentHelper.getNestedScrollAxes();
    }

    public final void cancelScroll() {
        handler.removeCallbacks(scrollRunnable);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelScroll();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        // Looks at every child with no break, so if there is more than one CustomRecyclerView, the
        // last one is used.
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof CustomRecyclerView) {
                recyclerView = (CustomRecyclerView) getChildAt(i);
            }
        }
    }


    /**
     * True when the first child's measured height fits within the list's scrollY plus its visible
     * height.
     */
    public final boolean isAtBottom() {
        return recyclerView.getChildAt(0).getMeasuredHeight() <=
                recyclerView.getScrollY() + recyclerView.getHeight();
    }

    /**
     * A holder for adapter position 0 exists only while the first item is laid out, so this tells
     * whether the list is at or near its top.
     */
    public final boolean hasFirstItemHolder() {
        return recyclerView.findViewHolderForAdapterPosition(0) != null;
    }

    public UGCCommentDetailOutViewListener getPageChangeListener() {
        return pageChangeListener;
    }

    public void lockPageChange() {
        this.pageLoading = true;
    }

    public void unlockPageChange() {
        this.pageLoading = false;
    }

    public final void scheduleScroll() {
        handler.postDelayed(scrollRunnable, SCROLL_DELAY_MS);
    }

    /**
     * Runs when a gesture ends: a long enough drag asks the listener for a page, then the list is
     * animated back to zero translation.
     */
    public final void settlePage() {
        float currY = recyclerView.getTranslationY();
        LogUtil.e("page " + currY + " " + Math.abs(currY / maxOverScroll) + " " + pageChangeListener + " " + pageLoading);
        // More than 90% of the limit counts; with a limit of 165 a translation of 150 passes,
        // since 150 / 165 ≈ 0.91.
        if (Math.abs(currY / maxOverScroll) > 0.9) {
            if (pageChangeListener != null && !pageLoading) {
                if (currY > 0) {
                    // A positive translation (list pulled down) calls the listener's isAtBottom
                    // and a negative one calls isAtTop; a true answer locks further drags.
                    pageLoading = pageChangeListener.isAtBottom();
                } else {
                    pageLoading = pageChangeListener.isAtTop();
                }
            }
        }

        if (currY != 0) {
            // Animates from the current offset by its negation, so it ends at zero; the first
            // computeScrollOffset starts the Scroller before the first step is posted.
            scroller.startScroll(0, (int) currY, 0, (int) (0 - currY));
            scroller.computeScrollOffset();
            scheduleScroll();
        }
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int axes) {
        if (pageLoading) {
            return false;
        }

        if (recyclerView != null) {
            LogUtil.e("onStartNestedScroll " + child + " " + target + " " + axes);
            // Stops any return animation still running so the new drag starts from the current
            // translation.
            cancelScroll();
            return true;
        }
        return false;
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes) {
        parentHelper.onNestedScrollAccepted(child, target, axes);
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
    }

    /**
     * Shifts the list by half of dy and marks the shift as consumed while the list is already
     * offset. For a pull down (dy < 0) it shifts freely when the first item is shown, or moves an
     * upward offset back toward zero. For a push up it moves a downward offset back toward zero,
     * or starts an upward offset once the list cannot scroll down any further.
     */
    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        if (null == recyclerView) {
            return;
        }
        float transY = recyclerView.getTranslationY();
        LogUtil.e("onNestedPreScroll_transY=" + transY + ",dy=" + dy + ",consumed[1]= " + consumed[1] + " ,getScrollY=" + recyclerView.getScrollY());

        if (dy < 0) {
            if (hasFirstItemHolder()) {
                // No consumed value is set here, so the child still gets the whole dy.
                setOverScroll(transY - dy * OVERSCROLL_FACTOR);
            } else if (transY < 0){
                float newTransY = transY - dy * OVERSCROLL_FACTOR;
                // Stops at zero rather than crossing it: with transY = -4 and dy = -20, newTransY
                // = -4 + 10 = 6, so the translation becomes 0 and consumed[1] = (int)(-4 - 6) =
                // -10.
                if (newTransY > 0) {
                    dy = (int)(transY - newTransY);
                    setOverScroll(0);
                    consumed[1] = dy;
                } else {
                    setOverScroll(newTransY);
                    consumed[1] = dy;
                }
            }
        } else {
            if (transY > 0) {
                float newTransY = transY - dy * OVERSCROLL_FACTOR;
                // Same stop at zero downward: with transY = 4 and dy = 20, newTransY = 4 - 10 =
                // -6, so the translation becomes 0 and consumed[1] = (int)(4 + 6) = 10.
                if (newTransY < 0) {
                    dy = (int)(transY - newTransY);
                    setOverScroll(0);
                    consumed[1] = dy;
                } else {
                    setOverScroll(newTransY);
                    consumed[1] = dy;
                }
            } else if (!recyclerView.canScrollVertically(1)) {
                setOverScroll(transY - dy * OVERSCROLL_FACTOR);
            }
        }
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        return false;
    }

    @Override
    public void onStopNestedScroll(View target) {
        if (recyclerView != null) {
            LogUtil.e("onStopNestedScroll " + target);
            settlePage();
        }
        parentHelper.onStopNestedScroll(target);
    }

    /**
     * Limits the value to ±maxOverScroll, reports the limited value cut to an int to the listener,
     * and then applies it to the list.
     */
    private void setOverScroll(float transY) {
        LogUtil.e("transY=" + transY);
        float newTransY;
        if (transY < 0) {
            newTransY = Math.max(transY, -maxOverScroll);
        } else {
            newTransY = Math.min(transY, maxOverScroll);
        }
        if (pageChangeListener != null) {
            pageChangeListener.onOutViewScrolled(this, (int)newTransY, maxOverScroll);
        }
        recyclerView.setTranslationY(newTransY);
    }

    public void setPageChangeListener(UGCCommentDetailOutViewListener pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
    }
}
