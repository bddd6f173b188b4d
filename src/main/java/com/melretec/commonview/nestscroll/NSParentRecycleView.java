/*
 * Abstract outer list that shares vertical gestures with an inner NSChildRecycleView and with a
 * PlaybackController read from its adapter when the adapter is a ComponentProvider. Touch
 * interception, nested pre-scroll and pre-fling decide which view moves by calling that
 * controller's isReady and isPlaying and by checking whether this list is at its bottom. After a
 * downward fling this list counts its own travel, and when the fling stops at the bottom the
 * unused distance goes to the controller through flingChild. Child scrolls, child states and this
 * list's own events are relayed to one optional NestScrollListener.
 */
package com.melretec.commonview.nestscroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

import com.cysalix.lib.common.recyclerview.view.CustomParentRecyclerView;
import com.cysalix.lib.utils.ScreenUtils;
import com.cysalix.mixc.ComponentProvider;
import com.cysalix.mixc.FlingCalculator;
import androidx.annotation.NonNull;
import com.cysalix.mixc.PlaybackController;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 列表垂直滚动的需求
 */
public abstract class NSParentRecycleView extends CustomParentRecyclerView {

    private final static String TAG = "NSParentRecycleView";

    private FlingCalculator flingCalculator;
    private int maxFlingVelocity;

    /**
     * Y of the previous event in onTouchEvent; 0 means unset, so the next event takes its own Y
     * and yields a delta of 0.
     */
    private float lastMoveY = 0;
    /**
     * Sum of dy since the first onScrolled after the last downward fling began; settleFling
     * subtracts it from that fling's distance.
     */
    private int totalScrollY = 0;

    private boolean hasPendingFling = false;
    private int pendingFlingVelocity = 0;

    /**
     * Last isReady value seen in onScrolled, so only changes are reported.
     */
    private boolean lastChildScrollable;

    /**
     * True except from the first onTouchEvent at the bottom with a controller until ACTION_UP or
     * ACTION_CANCEL.
     */
    private AtomicBoolean touchActive = new AtomicBoolean(true);
    private int touchSlop = 0;
    private int lastTouchX;
    private int lastTouchY;

    private NestScrollListener onNestScrollListener;

    public NSParentRecycleView(Context context) {
        this(context, null);
    }

    public NSParentRecycleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NSParentRecycleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initScroller(context);
    }


    /**
     * Supplies the adapter that getNestScrollBetweenParentAndChild reads the controller from on
     * every call.
     */
    public abstract RecyclerView.Adapter getDataAdapter();

    /**
     * Non-move events, DOWN included, store the reference point, and MOVE never updates it, so dy
     * is measured from the last non-move event. For example, a DOWN at (100,500) then a MOVE to
     * (104,530) gives dx 4 < dy 30; with a slop of 16 the answer comes from
     * shouldPassVerticalScroll(30).
     */
    private boolean handleTouchIntercept(MotionEvent ev) {
        boolean intercept = false;
        int curX = (int) ev.getX();
        int curY = (int) ev.getY();

        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                int dx = curX - lastTouchX;
                int dy = curY - lastTouchY;
                boolean isVerticalMove = Math.abs(dx) < Math.abs(dy);
                int absDy = Math.abs(dy);
                if (isVerticalMove) {
                    if (absDy > touchSlop) {
                        int scrollDistance = curY - lastTouchY;
                        intercept = shouldPassVerticalScroll(scrollDistance);
                    }
                }
                break;
            default:
                // 非移动事件时记录起点
                lastTouchX = curX;
                lastTouchY = curY;
                break;
        }

        return intercept;
    }

    /**
     * 是否到底
     *
     * @return true-已划到底，false-未划到底
     */
    public boolean isAtBottom() {
        return !canScrollVertically(1);
    }

    /**
     * Requires a ready controller, a SmartRefreshLayout as the direct parent, and room left to
     * scroll down.
     */
    private boolean shouldLetChildScroll() {
        PlaybackController nestScrollListener = getNestScrollBetweenParentAndChild();
        if (nestScrollListener == null) {
            return false;
        }
        return nestScrollListener.isReady()
                && isInsideRefreshLayout()
                && !isAtBottom();
    }

    private boolean isInsideRefreshLayout() {
        return getParent() instanceof SmartRefreshLayout;
    }

    /**
     * onScrollStateChanged passes the new scroll state as dy; release follows whenever the
     * controller is not ready afterwards.
     */
    private void scrollChildBy(int dy) {
        PlaybackController scrollController = getNestScrollBetweenParentAndChild();
        if (scrollController != null) {
            scrollController.setVolume(dy);
            if (!scrollController.isReady()) {
                scrollController.release();
            }
        }
    }

    /**
     * Receives the velocity computed in settleFling and hands it to isPlayable, with 0 as the
     * first value.
     */
    private void flingChild(int distance) {
        PlaybackController scrollController = getNestScrollBetweenParentAndChild();
        if (scrollController != null) {
            scrollController.isPlayable(0, distance);
        }
    }

    /**
     * dy is the finger's movement, positive downward. With a ready controller, an upward drag
     * always passes; a downward drag passes only while the controller is not playing. With no
     * controller, or one that is not ready, the result is false.
     */
    private boolean shouldPassVerticalScroll(int dy) {
        boolean passVerticalScroll = false;
        PlaybackController nestScrollListener = getNestScrollBetweenParentAndChild();
        if (nestScrollListener == null) {
            return false;
        }
        if (nestScrollListener.isReady()) {
            if (dy > 0 && !nestScrollListener.isPlaying()) {
                passVerticalScroll = true;
            } else if (dy < 0) {
                passVerticalScroll = true;
            }
        }

        return passVerticalScroll;
    }

    /**
     * The child sends its accumulated offset here as dy, not a single step.
     */
    public void notifyNestScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (onNestScrollListener != null) {
            onNestScrollListener.onNestScrolled(recyclerView, dx, dy);
        }
    }

    public void notifyNestScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (onNestScrollListener != null) {
            onNestScrollListener.onNestScrollStateChanged(recyclerView, newState);
        }
    }

    public void notifyNestScrollDelta(RecyclerView recyclerView, int dx, int dy) {
        if (onNestScrollListener != null) {
            onNestScrollListener.onNestScrollDelta(recyclerView, dx, dy);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A new touch stops any running scroll and clears the pending fling, so no handover
        // happens at the next idle.
        if (ev != null && ev.getAction() == MotionEvent.ACTION_DOWN) {
            pendingFlingVelocity = 0;
            stopScroll();
        }
        // Every non-move event marks lastMoveY unset, so the first delta of a gesture is 0.
        if (null != ev && ev.getAction() != MotionEvent.ACTION_MOVE) {
            lastMoveY = 0;
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        // 1.优先级：可滚动的自己优先滚动到底
        // 2.未到顶则优先滚动
        PlaybackController scrollAnimObserver = getNestScrollBetweenParentAndChild();
        // A finger moving up (dy > 0) is taken whole by this list until it reaches its bottom, and
        // a finger moving down only while the controller is playing; otherwise the child keeps all
        // of dy. consumed[1] is set to the full dy whatever scrollBy actually moved.
        boolean needScrollBottom = dy > 0 && !isAtBottom();
        boolean needScrollTop = dy < 0 && scrollAnimObserver != null && scrollAnimObserver.isPlaying();
        if (needScrollBottom || needScrollTop) {
            scrollBy(0, dy);
            consumed[1] = dy;
        }
    }


    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        // Every nested fling is reported as consumed, and this list starts no fling here.
        return true;
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        // 1.优先级：可滚动的自己优先滚动到底
        // 2.未到顶则优先滚动
        PlaybackController scrollAnimObserver = getNestScrollBetweenParentAndChild();
        // Same rule as onNestedPreScroll: when this list takes the fling it flings itself and
        // returns true, so the child does not fling.
        boolean needScrollBottom = velocityY > 0 && !isAtBottom();
        boolean needScrollTop = velocityY < 0 && scrollAnimObserver != null && scrollAnimObserver.isPlaying();
        if (needScrollBottom || needScrollTop) {
            fling(0, (int) velocityY);
            return true;
        }

        return false;
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        // Nested scrolling is accepted on any axis, but only from NSChildRecycleView targets.
        if (target instanceof NSChildRecycleView) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // handleTouchIntercept runs first so the reference point is recorded on every event;
        // RecyclerView's own intercept is consulted only when neither check settles it.
        boolean ret = handleTouchIntercept(ev);
        if (!ret) {
            if (shouldLetChildScroll()) {
                return false;
            }
            ret = super.onInterceptTouchEvent(ev);
        }

        return ret;
    }

    /**
     * Returns null when the adapter is not a ComponentProvider, including a null adapter; every
     * caller treats null as no controller.
     */
    public PlaybackController getNestScrollBetweenParentAndChild() {
        RecyclerView.Adapter adapter = getDataAdapter();
        if (adapter instanceof ComponentProvider) {
            return ((ComponentProvider) adapter).getComponent();
        }
        return null;
    }

    public NestScrollListener getOnNestScrollListener() {
        return onNestScrollListener;
    }

    private void settleFling() {
        // Example: getFlingDistance gives 3000 and the list moved 1800 before reaching its bottom,
        // so the controller gets the velocity for 1200. If the list is not at its bottom, or a
        // touch cleared the velocity, nothing is passed on; both counters reset in every case.
        if (isAtBottom() && pendingFlingVelocity != 0) {
            // 只有fling到底时，才处理子控件的惯性滚动
            double splineDisPercent = flingCalculator.getFlingDistance(pendingFlingVelocity);
            if (splineDisPercent > totalScrollY) {
                flingChild(flingCalculator.getVelocityByDistance(splineDisPercent - totalScrollY));
            }
        }
        totalScrollY = 0;
        pendingFlingVelocity = 0;
    }

    private void initScroller(Context context) {
        flingCalculator = new FlingCalculator(context);
        maxFlingVelocity = flingCalculator.getVelocityByDistance(ScreenUtils.getScreenH() * 4);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        initScrollListener();
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        boolean isFling = super.fling(velocityX, velocityY);
        // Only a downward (positive) fling that actually started is kept for the handover; any
        // other result clears it.
        if (isFling && (velocityY > 0)) {
            hasPendingFling = true;
            pendingFlingVelocity = velocityY;
        } else {
            pendingFlingVelocity = 0;
        }
        return isFling;
    }

    // onScrollStateChanged 状态改变事件
    // onScrolled 滚动事件
    private void initScrollListener() {
        this.addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // The pending fling is settled before the state reaches the controller and the
                    // listener.
                    settleFling();
                }
                scrollChildBy(newState);
                super.onScrollStateChanged(recyclerView, newState);

                if (onNestScrollListener != null) {
                    onNestScrollListener.onSelfScrollStateChanged(recyclerView, newState);
                }
            }


            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The first onScrolled after a downward fling restarts the count, so totalScrollY
                // holds only that fling's travel.
                if (hasPendingFling) {
                    totalScrollY = 0;
                    hasPendingFling = false;
                }
                totalScrollY += dy;

                if (onNestScrollListener != null) {
                    onNestScrollListener.onSelfScrolled(recyclerView, dx, dy);
                }

                PlaybackController nestScrollBetweenParentAndChild = getNestScrollBetweenParentAndChild();
                if (nestScrollBetweenParentAndChild == null) {
                    return;
                }
                boolean curChildScrollable = nestScrollBetweenParentAndChild.isReady();
                // lastChildScrollable starts false, so the first ready state is reported as a
                // change; nothing is checked while there is no controller.
                if (onNestScrollListener != null && curChildScrollable != lastChildScrollable) {
                    onNestScrollListener.onChildScrollableChanged(curChildScrollable);
                }
                lastChildScrollable = curChildScrollable;
            }


        });
    }

    /**
     * ListView或RecyclerView是否可以将事件发给其父控件
     *
     * @return true - 不能自己滚动，自己滚动已经到头，需要由父控件处理滚动
     */
    public boolean canParentScroll() {
        PlaybackController nestScrollBetweenParentAndChild = getNestScrollBetweenParentAndChild();
        return touchActive.get()
                || nestScrollBetweenParentAndChild == null
                || nestScrollBetweenParentAndChild.isPlaying();
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (Float.compare(lastMoveY, 0) == 0) {
            lastMoveY = e.getY();
        }
        // Every touch event while at the bottom reaches setRange; on DOWN, lastMoveY was just
        // unset, so dy is 0.
        if (isAtBottom()) {
            PlaybackController nestScrollBetweenParentAndChild = getNestScrollBetweenParentAndChild();
            if (nestScrollBetweenParentAndChild != null) {
                // Positive when the finger moves up. touchActive stays false from here until
                // ACTION_UP or ACTION_CANCEL, so during that time canParentScroll() depends on
                // the controller.
                int dy = (int) (lastMoveY - e.getY());
                touchActive.set(false);
                nestScrollBetweenParentAndChild.setRange(0, dy);
            }
        }

        // This reset runs after setRange, so the final event of a drag is still sent to the
        // controller first.
        if (e.getAction() == MotionEvent.ACTION_UP || e.getAction() == MotionEvent.ACTION_CANCEL) {
            touchActive.set(true);
        }
        lastMoveY = e.getY();
        return super.onTouchEvent(e);
    }

    /**
     * Holds a single listener; a new call replaces the old one, and null turns the relays off.
     */
    public void setOnNestScrollListener(NestScrollListener onNestScrollListener) {
        this.onNestScrollListener = onNestScrollListener;
    }

    /**
     * 内外嵌套滚动监听器
     */
    public abstract static class NestScrollListener {
        public void onNestScrolled(RecyclerView recyclerView, int dx, int dy) {
        }

        public void onNestScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        public void onNestScrollDelta(RecyclerView recyclerView, int dx, int dy) {
        }

        public void onChildScrollableChanged(boolean isScrollable) {
        }

        public void onSelfScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        public void onSelfScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }
}
