/*
 * Lets a child CustomRecyclerView and a companion LinearLayout stretch up or down past the list's
 * edges, then springs both back. During a drag, onNestedPreScroll turns finger movement into one
 * shared translationY through setOverScroll, which clamps it and reports it to the
 * CommentScrollCallback. When the drag stops, settle may set the scroll lock from the callback's
 * answer. It then starts a Scroller run to zero, which settleRunnable steps every 16 ms on the
 * handler. While the lock is set, new nested scrolls are refused until unlockScroll is called, and
 * both children must be found in onFinishInflate before any scroll reaches here.
 */
package com.melretec.special.specialView;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import androidx.core.view.NestedScrollingParent;
import androidx.core.view.NestedScrollingParentHelper;

import com.cysalix.lib.common.recyclerview.view.CustomRecyclerView;
import com.cysalix.lib.utils.ScreenUtils;
import com.cysalix.mixc.CommentScrollCallback;
import com.melretec.api.utils.LogUtil;
import com.melretec.special.R;

public class CommentSpecialDetailOutView extends RelativeLayout implements NestedScrollingParent {

    /**
     * Half of each finger movement becomes translation, so the content lags the finger: dy -20
     * moves it by 10 px.
     */
    public static final float DRAG_RESISTANCE = 0.5f;

    /**
     * Maximum stretch in dp; init multiplies it by the scaled density, so at density 3 the offset
     * is capped at 165 px.
     */
    public static final int OVERSCROLL_DP = 55;

    public static final int FRAME_DELAY_MS = 16;

    private CustomRecyclerView recyclerView;

    private LinearLayout preOutLayout;

    private NestedScrollingParentHelper parentHelper;

    private Scroller scroller;

    private CommentScrollCallback pageChangeListener;

    /**
     * Pixel limit for translationY in either direction, and the divisor for the 0.9 threshold in
     * settle.
     */
    private float maxTranslation;

    private Handler handler = new Handler();

    /**
     * When true, onStartNestedScroll refuses every nested scroll; settle may set it from the
     * callback, and only unlockScroll clears it.
     */
    private boolean scrollLocked = false;

    // Moves the content back to its rest position, one frame at a time.
    private Runnable settleRunnable = new Runnable() {
        @Override
        public void run() {
            // Draws the position computed on the previous step, then advances the Scroller and
            // re-posts only while it is still running.
            recyclerView.setTranslationY(scroller.getCurrY());
            preOutLayout.setTranslationY(scroller.getCurrY());
            if (pageChangeListener != null) {
                pageChangeListener.onScrollChanged(CommentSpecialDetailOutView.this, scroller.getCurrY(), maxTranslation);
            }
            if (scroller.computeScrollOffset()) {
                postFrame();
            }
        }
    };


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops any queued settle frame so the runnable stops touching the children once this view
        // leaves the window.
        cancelFrame();
    }

    public CommentSpecialDetailOutView(Context context) {
        super(context);
        init();
    }

    public CommentSpecialDetailOutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CommentSpecialDetailOutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init() {
        parentHelper = new NestedScrollingParentHelper(this);
        scroller = new Scroller(getContext());
        maxTranslation = ScreenUtils.getScaledDensity() * OVERSCROLL_DP;
    }


    /**
     * Compares the first laid-out child's measured height with the list's scroll position plus its
     * height; the list must have at least one child.
     */
    public final boolean isAtBottom() {
        View firstChild = recyclerView.getChildAt(0);
        int bottom = recyclerView.getScrollY() + recyclerView.getHeight();
        return firstChild.getMeasuredHeight() <= bottom;
    }

    /**
     * True while adapter position 0 has a bound view holder, that is while the top of the list is
     * laid out; onNestedPreScroll uses this to allow a downward stretch.
     */
    public final boolean hasFirstItem() {
        return recyclerView.findViewHolderForAdapterPosition(0) != null;
    }

    public void lockScroll() {
        scrollLocked = true;
    }

    public void unlockScroll() {
        scrollLocked = false;
    }

    private void postFrame() {
        handler.postDelayed(settleRunnable, FRAME_DELAY_MS);
    }

    /**
     * Runs when a drag ends. Unless locked, a stretch beyond 90% of maxTranslation asks the
     * callback: a downward (positive) stretch uses isCollapsed, an upward one uses isExpanded, and
     * the answer becomes scrollLocked. With a limit of 165, an offset of 150 qualifies (0.91) but
     * 140 does not.
     */
    public final void settle() {
        float childTrans = recyclerView.getTranslationY();
        LogUtil.e("page " + childTrans + " " + Math.abs(childTrans / maxTranslation) + " " + pageChangeListener + " " + scrollLocked);
        if (Math.abs(childTrans / maxTranslation) > 0.9) {
            if (pageChangeListener != null && !scrollLocked) {
                if (childTrans > 0) {
                    scrollLocked = pageChangeListener.isCollapsed();
                } else {
                    scrollLocked = pageChangeListener.isExpanded();
                }
            }
        }
        // The Scroller moves from the current offset by -childTrans and ends at 0; the first
        // computeScrollOffset fills currY before the first frame reads it.
        if (childTrans != 0) {
            scroller.startScroll(0, (int) childTrans, 0, (int) (0 - childTrans));
            scroller.computeScrollOffset();
            postFrame();
        }
    }

    public final void cancelFrame() {
        handler.removeCallbacks(settleRunnable);
    }


    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // If several children match, the last one wins; setOverScroll and the settle runnable need
        // both fields set.
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof CustomRecyclerView) {
                recyclerView = (CustomRecyclerView) getChildAt(i);
            }
            if (getChildAt(i) instanceof LinearLayout && getChildAt(i).getId() == R.id.ll_pre_out) {
                preOutLayout = (LinearLayout) getChildAt(i);
            }
        }
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        // Refusing here means no pre-scroll calls arrive, so the list scrolls by itself without
        // any stretch.
        if (scrollLocked) {
            return false;
        }
        if (recyclerView != null) {
            // Stops a spring-back in progress so the new drag continues from the current offset.
            cancelFrame();
            return true;
        }
        return false;
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int nestedScrollAxes) {
        parentHelper.onNestedScrollAccepted(child, target, nestedScrollAxes);
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        if (recyclerView == null) {
            return;
        }
        float childTrans = recyclerView.getTranslationY();
        float newTrans = 0;
        // Negative dy is a downward finger move. With the top item bound, the content stretches
        // downward and consumed stays unset, so the list still gets the whole dy.
        if (dy < 0) {
            if (hasFirstItem()) {
                setOverScroll(childTrans - dy * DRAG_RESISTANCE);
            } else {
                // Otherwise only an upward stretch is pulled back, never past 0: offset -10 with
                // dy -30 gives 5, so the offset becomes 0 and dy becomes (int)(-10-5) = -15, which
                // is reported as consumed.
                if (childTrans < 0) {
                    float trans = childTrans - dy * DRAG_RESISTANCE;
                    if (trans > 0) {
                        dy = (int) (childTrans - trans);
                    } else {
                        newTrans = trans;
                    }
                    setOverScroll(newTrans);
                    consumed[1] = dy;
                }
            }
        } else {
            // Pushing up first retracts a positive offset and consumes dy until the offset reaches
            // 0; at the end of the list it stretches the content upward.
            if (childTrans > 0) {
                // Offset 20 with dy 10 gives 15 and consumes 10; offset 4 with dy 10 would give
                // -1, so the offset stops at 0 and only (int)(4+1) = 5 is consumed.
                float trans = childTrans - dy * DRAG_RESISTANCE;
                if (trans < 0) {
                    dy = (int) (childTrans - trans);
                } else {
                    newTrans = trans;
                }
                setOverScroll(newTrans);
                consumed[1] = dy;
            } else if (!recyclerView.canScrollVertically(1)) {
                setOverScroll(childTrans - dy * DRAG_RESISTANCE);
            }
        }
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
    }


    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        return false;
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public int getNestedScrollAxes() {
        return parentHelper.getNestedScrollAxes();
    }

    @Override
    public void onStopNestedScroll(View target) {
        if (recyclerView != null) {
            settle();
        }
        parentHelper.onStopNestedScroll(target);
    }

    /**
     * With a limit of 165, -200 becomes -165. The callback gets the value truncated to int, while
     * both children get the same float, so they move together.
     */
    private void setOverScroll(float trans) {
        LogUtil.e("transY=" + trans);
        if (trans < 0) {
            trans = Math.max(trans, -maxTranslation);
        } else {
            trans = Math.min(trans, maxTranslation);

        }
        if (pageChangeListener != null) {
            pageChangeListener.onScrollChanged(this, (int) trans, maxTranslation);
        }
        recyclerView.setTranslationY(trans);
        preOutLayout.setTranslationY(trans);
    }

    public void setPageChangeListener(CommentScrollCallback pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
    }

    public CommentScrollCallback getPageChangeListener() {
        return pageChangeListener;
    }
}
