/*
 * Nested-scroll child list that caps its fling speed and counts how far it moves after a fling
 * toward the top starts. When that fling ends at the top, it flings the nearest
 * NSParentRecycleView ancestor with the distance the fling did not use. The ancestor is found once
 * by walking up getParent() and is then cached. A scroll listener added at construction drives all
 * of this: onScrolled accumulates offsets and forwards each dy to the parent, and
 * onScrollStateChanged settles the fling on idle and forwards the new state.
 */
package com.melretec.commonview.nestscroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

import com.cysalix.lib.common.recyclerview.view.CustomChildRecyclerView;
import com.cysalix.lib.utils.ScreenUtils;
import com.cysalix.mixc.FlingCalculator;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import com.cysalix.mixc.PlaybackController;
import com.cysalix.mixc.ScrollHelper;

public class NSChildRecycleView extends CustomChildRecyclerView {

    private static final String TAG = "NSChildRecycleView";

    private FlingCalculator flingCalculator;
    /**
     * The velocity FlingCalculator returns for four screen heights; fling() clamps to it.
     */
    private int maxFlingVelocity;

    private PlaybackController nestScrollParent;
    private NSParentRecycleView parentRecycleView;

    /**
     * Sum of every dy since construction or the last resetAndNotifyParent;
     * notifyParentScrollOffset reports this total to the parent.
     */
    private int totalScrollY;

    /**
     * Sum of dy since the current fling toward the top began; it is negative while moving toward
     * the top, so settleFling adds it to subtract distance already travelled.
     */
    private int flingOffset = 0;

    private boolean hasPendingFling = false;
    private int pendingFlingVelocity = 0;

    private int topSpace;


    public NSChildRecycleView(@NonNull Context context) {
        this(context, null);
    }

    public NSChildRecycleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NSChildRecycleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initScroller(context);
    }

    private void initScroller(Context context) {
        flingCalculator = new FlingCalculator(context);
        maxFlingVelocity = flingCalculator.getVelocityByDistance(ScreenUtils.getScreenH() * 4);
        initScrollListener();
    }

    public void onScrollOffsetChanged(int offsetY) {
    }

    /**
     * Acts only when not already at the top: it zeroes the offset, reports that zero to the
     * parent, then jumps to position 0; any exception from these steps is ignored.
     */
    public void scrollToTopIfIdle() {
        if (!isAtTop()) {
            try {
                resetAndNotifyParent();
                scrollToPosition(0);
            } catch (Exception e) {
            }
        }
    }

    private void settleFling() {
        // Called for its side effect of filling the cached parent field read below.
        getParentRecycleView();
        if (parentRecycleView != null) {
            // 先校验滚动的到顶终点
            if (isAtTop()) {
                // Worked case: if getFlingDistance gives 1200 for the pending velocity and
                // flingOffset is -800, then 1200 > 800, and the parent is flung toward its top
                // with the velocity for the remaining 400.
                if (pendingFlingVelocity != 0) {
                    double splineDisPercent = flingCalculator.getFlingDistance(pendingFlingVelocity);
                    if (splineDisPercent > Math.abs(flingOffset)) {
                        int targetFlingVelocity = flingCalculator.getVelocityByDistance(splineDisPercent + flingOffset);
                        parentRecycleView.fling(0, -targetFlingVelocity);
                    }
                }
            }
            // These are cleared only when a parent exists.
            flingOffset = 0;
            pendingFlingVelocity = 0;
        }
    }

    private PlaybackController getNestScrollParent() {
        if (nestScrollParent == null) {
            ViewParent target = getParent();
            while (target != null && !(target instanceof PlaybackController)) {
                target = target.getParent();
            }
            if (target != null) {
                nestScrollParent = (PlaybackController) target;
            }
        }
        return nestScrollParent;
    }

    /**
     * Returns null and retries on the next call while no such ancestor exists.
     */
    private NSParentRecycleView getParentRecycleView() {
        if (parentRecycleView == null) {
            ViewParent target = getParent();
            while (target != null && !(target instanceof NSParentRecycleView)) {
                target = target.getParent();
            }
            if (target != null) {
                parentRecycleView = (NSParentRecycleView) target;
            }
        }
        return parentRecycleView;
    }

    private void initScrollListener() {
        this.addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    settleFling();
                }
                super.onScrollStateChanged(recyclerView, newState);
                notifyParentScrollState(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The first onScrolled after a fling toward the top restarts flingOffset, so it
                // counts only that fling's travel.
                if (hasPendingFling) {
                    flingOffset = 0;
                    hasPendingFling = false;
                }
                flingOffset += dy;
                totalScrollY += dy;
                notifyParentScrolled(recyclerView, dx, dy);
            }
        });
    }


    /**
     * 是否已到顶
     *
     * @return true - 表示已到顶
     */
    public Boolean isAtTop() {
        return !canScrollVertically(-1);
    }

    /**
     * 通知父布局，子布局的滚动偏移量
     */
    public void notifyParentScrollOffset() {
        getParentRecycleView();
        if (parentRecycleView != null) {
            parentRecycleView.notifyNestScrolled(this, 0, totalScrollY);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev != null && ev.getAction() == MotionEvent.ACTION_DOWN) {
            // A new touch cancels any pending handover, so settleFling on the next idle passes
            // nothing to the parent.
            pendingFlingVelocity = 0;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        if (!isAttachedToWindow()) return false;
        int absVelocity = Math.abs(velocityY);
        // The clamp keeps the sign, e.g. max 9000 and velocityY -12000 give 9000 * 12000 / -12000
        // = -9000; it applies only when maxFlingVelocity exceeds 8888.
        if (maxFlingVelocity > 8888 && absVelocity > maxFlingVelocity) {
            // 限制最大惯性速度，保留方向
            velocityY = maxFlingVelocity * absVelocity / velocityY;
        }
        boolean isFling = super.fling(velocityX, velocityY);

        // Only a fling toward the top (negative velocity) that actually started is kept for the
        // handover; anything else clears it.
        if (isFling && (velocityY < 0)) {
            hasPendingFling = true;
            pendingFlingVelocity = velocityY;
        } else {
            pendingFlingVelocity = 0;
        }

        return isFling;
    }


    private void flingParent(int flingVelocity) {
        NSParentRecycleView parentRecycleView = getParentRecycleView();
        if (parentRecycleView != null) {
            ScrollHelper.fling(parentRecycleView, flingVelocity);
        }
    }

    private void notifyParentScrollState(@NonNull RecyclerView recyclerView, int newState) {
        // Notification:父布局，这个状态的处理
        getParentRecycleView();
        if (parentRecycleView != null) {
            parentRecycleView.notifyNestScrollStateChanged(this, newState);
        }
    }

    /**
     * 设置高度偏移
     *
     * @param offset
     */
    public void setTopSpace(int offset) {
        topSpace = offset;
    }

    /**
     * 通知父布局，发生了滚动
     */
    public void notifyParentScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        // Notification:父布局，这个dy的处理
        getParentRecycleView();
        if (parentRecycleView != null) {
            parentRecycleView.notifyNestScrollDelta(recyclerView, dx, dy);
        }
    }

    private void resetAndNotifyParent(){
        totalScrollY = 0;
        notifyParentScrollOffset();
    }

}
