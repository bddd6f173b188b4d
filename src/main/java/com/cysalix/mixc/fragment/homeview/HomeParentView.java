/*
 * Couples the home header with the home list through nested scrolling. Vertical pre-scroll from
 * the list is first spent collapsing or expanding the HomeMallView, and the list is translated so
 * it follows the header's height. When the gesture stops, an in-between header height is animated
 * to the nearer bound by a Scroller, stepped from a Handler every 16ms. Only the two-argument
 * constructor, the one XML inflation uses, creates the Scroller and the scrolling helper. Both
 * children are found by id after inflation.
 */
package com.cysalix.mixc.fragment.homeview;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.NestedScrollingParent;
import android.support.v4.view.NestedScrollingParentHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Scroller;

import com.cysalix.lib.common.recyclerview.view.CustomRecyclerView;
import com.cysalix.mixc.R;

public class HomeParentView extends FrameLayout implements NestedScrollingParent {

    private HomeMallView mallView;

    private CustomRecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;

    private NestedScrollingParentHelper scrollHelper;
    private Scroller scroller;
    /**
     * Delay between animation steps in milliseconds, roughly one frame at 60fps.
     */
    public static final int ANIMATION_DURATION = 16;

    private Handler handler = new Handler();

    public HomeParentView(@NonNull Context context) {
        super(context);
    }

    public HomeParentView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initHelpers();
    }

    public HomeParentView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initHelpers() {
        scroller = new Scroller(getContext());
        scrollHelper = new NestedScrollingParentHelper(this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Both ids must exist in the inflated layout, and the casts require these exact view
        // types.
        mallView = (HomeMallView) findViewById(R.id.home_mall_view);
        recyclerView = (CustomRecyclerView) findViewById(R.id.recycle_mixc_home);
    }

    private void ensureLayoutManager() {
        if (layoutManager == null)
            layoutManager = recyclerView.getLayoutManager();
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        ensureLayoutManager();
        // Every nested scroll is accepted regardless of axis. This is also where layoutManager
        // first gets set, before any pre-scroll reads it.
        return true;
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes) {
        scrollHelper.onNestedScrollAccepted(child, target, axes);
        // Stops any settle animation still running, so it doesn't fight the new gesture.
        cancelScroll();
    }

    @Override
    public void onStopNestedScroll(View child) {
        scrollHelper.onStopNestedScroll(child);
        settleScroll();
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        //do nothing
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        if (dy == 0)
            return;
        int curHeight = mallView.getCurHeight();
        //RecyclerView向上滚动
        if (dy > 0) {
            // Example: height 198, MIN 126, dy 100 gives room 72, so 72 is consumed, the header
            // reaches 126 and the list scrolls the remaining 28.
            if (curHeight > mallView.MIN_HEIGHT) {
                int shift = curHeight - mallView.MIN_HEIGHT;
                if (shift >= dy) {
                    consumed[1] = dy;
                } else {
                    consumed[1] = shift;
                }
                // The list's pull-down stays off while the header is collapsing.
                recyclerView.setPullDownEnable(false);
                setTrans(curHeight - consumed[1]);
            }
        } else {
            View view = layoutManager.findViewByPosition(1);
            // Expansion only happens while the view for position 1 is laid out with its top at 0.
            if (view != null && view.getTop() == 0) {
                if (curHeight < mallView.MAX_HEIGHT) {
                    // shift and dy are both negative here, and the larger value is the smaller
                    // step. Example: height 180, MAX 198 gives shift -18; with dy -30, -18 is
                    // consumed and the height becomes 198.
                    int shift = curHeight - mallView.MAX_HEIGHT;
                    if (shift <= dy) {
                        consumed[1] = dy;
                    } else {
                        consumed[1] = shift;
                    }
                    setTrans(curHeight - consumed[1]);
                } else if (curHeight == mallView.MAX_HEIGHT) {
                    // Pull-down on the list is re-enabled only once the header is fully expanded.
                    recyclerView.setPullDownEnable(true);
                }
            }
        }
    }

    private void setTrans(int tansY) {
        // The list's offset equals the header's extra height above MIN_HEIGHT, so it is 0 when the
        // header is collapsed.
        recyclerView.setTranslationY(tansY - mallView.MIN_HEIGHT);
        mallView.dealTrans(tansY);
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
    public int getNestedScrollAxes() {
        return scrollHelper.getNestedScrollAxes();
    }

    private void postScrollStep() {
        handler.postDelayed(scrollRunnable, ANIMATION_DURATION);
    }

    private Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            // Applies the position first, then advances. The step that reaches the end still
            // returns true, so one more run applies the final height.
            setTrans(scroller.getCurrY());
            if (scroller.computeScrollOffset()) {
                postScrollStep();
            }
        }
    };

    private void settleScroll() {
        int curHeight = mallView.getCurHeight();
        // Heights at or below the midpoint snap to MIN_HEIGHT and heights above it snap to
        // MAX_HEIGHT. Example: bounds 126 and 198 give a midpoint of 162, so 150 collapses and 170
        // expands.
        int middleHeight = (mallView.MAX_HEIGHT + mallView.MIN_HEIGHT) / 2;
        if (curHeight == mallView.MIN_HEIGHT || curHeight == mallView.MAX_HEIGHT)
            return;
        if (curHeight > mallView.MIN_HEIGHT && curHeight <= middleHeight) {
            scroller.startScroll(0, curHeight, 0, mallView.MIN_HEIGHT - curHeight);
        } else {
            scroller.startScroll(0, curHeight, 0, mallView.MAX_HEIGHT - curHeight);
        }
        // startScroll alone leaves getCurrY unchanged, so this call updates it before the first
        // run reads it.
        scroller.computeScrollOffset();
        postScrollStep();
    }

    private void cancelScroll() {
        handler.removeCallbacks(scrollRunnable);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes any pending step so the handler stops touching the views once they are detached.
        cancelScroll();
    }
}
