/*
 * Couples an expandable calendar with the list frame below it during nested scrolling. The frame's
 * translationY measures how far the calendar is open, from 0 (collapsed) to getMultiCalendarHeight
 * (fully open), and setTrans moves the frame and divider and tells the calendar.
 * onStartNestedScroll accepts one source at a time (calendar, list or other view) and locks the
 * others. onNestedPreScroll turns vertical movement into translation, and onStopNestedScroll
 * settles the frame to an end with a Scroller stepped through the handler, after which
 * endNestScroll unlocks the calendar and list. The child views are found in onFinishInflate, so
 * the inflated layout must contain them.
 */
package com.melretec.mixcevent.eventView;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import androidx.core.view.NestedScrollingParent;
import androidx.core.view.NestedScrollingParentHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.cysalix.lib.common.recyclerview.view.CustomRecyclerView;
import com.cysalix.lib.utils.LogUtil;
import com.cysalix.lib.utils.ScreenUtils;
import com.melretec.mixcevent.R;
import com.melretec.mixcevent.eventView.eventCalendar.EventCalendarView;

public class EventListParentView extends RelativeLayout implements NestedScrollingParent {
    public FrameLayout parentFrame;
    public CustomRecyclerView recyclerView;
    public EventCalendarView calendarView;
    /**
     * Set when the calendar starts a nested scroll, and cleared on its first pre-scroll or at the
     * stop; if still set at the stop with deferSettle, no settle animation runs.
     */
    public boolean calendarScrollPending = false;
    public View divider;
    public Handler handler = new Handler();
    public NestedScrollingParentHelper scrollHelper;
    /**
     * Whether the current gesture may move the frame; onNestedPreScroll clears it when the first
     * move is refused.
     */
    public boolean canNestScroll = false;
    public boolean nestScrolling;
    /**
     * Marks that the next non-zero pre-scroll is the gesture's first, which decides whether the
     * gesture may move the frame.
     */
    public boolean nestStartPending = false;
    /**
     * Whether the list was hidden or at its top when the gesture began; a collapsed calendar opens
     * only from that state.
     */
    public boolean firstNestScrollTop;
    /**
     * Calendar translation when the gesture began; settle compares it with the current value to
     * tell opening from closing.
     */
    public float startTrans;
    public int minTransY;
    public RecyclerView.LayoutManager layoutManager;

    /**
     * Integer division gives 16 ms between settle animation steps, about one frame at 60 fps.
     */
    public static final int SCROLL_SETTLE_DELAY = 1000 / 60;
    public static final int MIN_TRANS_OFFSET_DP = 20;

    // 事件由何处触发
    public boolean contentNested = false;
    /**
     * At most one of these flags is set between onStartNestedScroll and onStopNestedScroll; a
     * start from a different source returns false while one is set.
     */
    public boolean calendarNested = false;
    public boolean otherNested = false;

    /**
     * Set when the calendar itself drives the scroll; restoreCalendar passes it to
     * switchCalendarMode and then clears it.
     */
    public boolean pendingCalendarRestore;
    /**
     * Set through markDeferSettle; lets onStopNestedScroll skip the settle animation when the
     * calendar never made its first pre-scroll.
     */
    public boolean deferSettle;

    public EventListParentView(Context context) {
        super(context);
        init();
    }

    public EventListParentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EventListParentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private float getCurTransY() {
        return parentFrame.getTranslationY();
    }

    private void setTrans(float trans) {
        parentFrame.setTranslationY(trans);
        divider.setTranslationY(trans);
        calendarView.updateTransFromMulti(trans);

        // Pull-down on the list is enabled only at full expansion, and onNestedPreFling consumes
        // flings while it is.
        recyclerView.setPullDownEnable(trans == calendarView.getMultiCalendarHeight());
    }

    public Scroller scroller;
    /**
     * One animation step: applies the scroller's position, then either posts the next step or,
     * once finished, ends the nested scroll.
     */
    public Runnable mSettleRunnable = new Runnable() {
        @Override
        public void run() {
            setTrans(scroller.getCurrY());
            if (scroller.computeScrollOffset()) {
                scheduleSettle();
            } else {
                endNestScroll();
            }
        }
    };

    public final void endNestScroll() {
        setNestScrolling(false);
        restoreCalendar();
        restoreRecycler();
    }

    public final void restoreCalendar() {
        calendarView.setCanScroll(true);
        // Passes whether the calendar drove this gesture to switchCalendarMode, then resets the
        // flag for the next gesture.
        calendarView.switchCalendarMode(pendingCalendarRestore);
        pendingCalendarRestore = false;
    }

    public final void restoreRecycler() {
        recyclerView.setScrollable(true);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes a pending settle step so it does not run on a detached view.
        cancelSettle();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        scroller = new Scroller(getContext());

        recyclerView = findViewById(R.id.recycle_mixc_home);
        calendarView = findViewById(R.id.calendarOutView);
        parentFrame = findViewById(R.id.fl_parent);
        // Gives the calendar a reference back to this view.
        calendarView.setEventListParentView(this);

        divider = findViewById(R.id.divider);
    }

    public void setCanNestScroll(boolean canNestScroll) {
        this.canNestScroll = canNestScroll;
    }

    /**
     * Moves only the frame and divider; unlike setTrans, it neither updates the calendar nor
     * toggles pull-down.
     */
    public void applyOffset(float offset) {
        parentFrame.setTranslationY(offset);
        divider.setTranslationY(offset);

    }

    public void setIsFirstNestScrollTop(boolean top) {
        this.firstNestScrollTop = top;
    }

    public void setNestScrolling(boolean nestScrolling) {
        this.nestScrolling = nestScrolling;
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int axes) {
        // The views are found in onFinishInflate; before that, no nested scroll is accepted.
        if (recyclerView == null || calendarView == null) {
            return false;
        }
        // The first source to start holds the gesture: the calendar locks the list, the list or
        // frame locks the calendar, and any other child locks both.
        if (child == this.calendarView) {
            if (contentNested || otherNested) {
                return false;
            }
            beginNestScroll();
            calendarNested = true;
            calendarScrollPending = true;
            lockRecycler();
        } else if (child == this.recyclerView || child == this.parentFrame) {
            if (calendarNested || otherNested) {
                return false;
            }
            beginNestScroll();
            contentNested = true;
            lockCalendar();
        } else {
            if (calendarNested || contentNested) {
                return false;
            }
            otherNested = true;
            beginNestScroll();
            LogUtil.e(" other ");
            lockCalendar();
            lockRecycler();
        }
        return true;
    }

    public final void beginNestScroll() {
        if (layoutManager == null) {
            layoutManager = recyclerView.getLayoutManager();
        }
        startTrans = calendarView.getCurTrans();
        // The list counts as at the top when it is hidden or the view at adapter position 1 sits
        // flush with the top.
        View topView = layoutManager.findViewByPosition(1);
        setIsFirstNestScrollTop(recyclerView.getVisibility() != VISIBLE || (topView != null && topView.getTop() == 0));
        setCanNestScroll(true);
        nestStartPending = true;

    }

    public final boolean isListAtTop() {
        View topView = layoutManager.findViewByPosition(0);
        return recyclerView.getVisibility() != VISIBLE || (topView != null && topView.getTop() == 0);
    }

    public final void lockCalendar() {
        //锁住日历滑动和日历收缩
        calendarView.setCanScroll(false);
        calendarView.refresh();
    }

    public final void lockRecycler() {
        recyclerView.setScrollable(false);
    }

    public void markDeferSettle() {
        deferSettle = true;
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        //判断是否是自己消费中
        if (otherNested) {
            // A gesture from another child is always consumed here.
            consumeScroll(target, dx, dy, consumed);
            return;
        }

        // On the calendar's first pre-scroll, both views are locked and the gesture is marked so
        // restoreCalendar switches the calendar mode at the end.
        if (target == calendarView && calendarScrollPending) {
            calendarScrollPending = false;
            pendingCalendarRestore = true;
            lockCalendar();
            lockRecycler();
        }
        // Once refused, the gesture no longer moves the frame, and dy from the calendar is
        // swallowed so the calendar does not scroll either.
        if (!canNestScroll) {
            if (target == calendarView) {
                consumed[1] = dy;
            }
            return;
        }

        if (dy == 0) {
            return;
        }

        // Downward drags go to the list first until it is back at its top.
        if (dy < 0 && !isListAtTop()) {
            return;
        }

        // The first move decides. With the calendar partly or fully open (startTrans not 0), the
        // gesture may move it. With it collapsed, upward moves are refused and downward moves are
        // allowed only if firstNestScrollTop was set at the start.
        if (nestStartPending) {
            boolean canScroll = true;
            nestStartPending = false;
            if (startTrans != 0) {
                int maxTrans = calendarView.getMultiCalendarHeight();
                if (startTrans == maxTrans) {
                    if (dy < 0) {
                        canScroll = true;
                    } else {
                        canScroll = true;
                    }
                } else {
                    canScroll = true;
                }
            } else {
                if (dy > 0) {
                    canScroll = false;
                } else {
                    if (!firstNestScrollTop) {
                        canScroll = false;
                    } else {
                        canScroll = true;
                    }
                }
            }
            if (!canScroll) {
                // 这时判定为不能滑动
                setCanNestScroll(false);
                setNestScrolling(false);
                return;
            }
        }
        consumeScroll(target, dx, dy, consumed);
    }

    /**
     * consumed[1] receives the part of dy used for translation; the rest is left for the child.
     */
    public final void consumeScroll(View target, int dx, int dy, int[] consumed) {

        setNestScrolling(true);

        float curTransY = getCurTransY();
        // Collapsing clamps at 0. Example: translation 100 and dy 150 give tempY -50, so 100 is
        // consumed, the translation becomes 0 and 50 remains for the list.
        if (dy >= 0) {
            //需要把日历折叠
            float tempY = curTransY - dy;
            if (tempY <= 0) {
                consumed[1] = (int) curTransY;
                setTrans(0);
            } else {
                consumed[1] = dy;
                setTrans(tempY);
            }
        } else {
            // 日历展开
            int transHeight = calendarView.getMultiCalendarHeight();
            // Opening clamps at full height. Example: height 600, translation 550 and dy -80 give
            // tempY 630, so consumed becomes -50, the translation becomes 600 and -30 is left for
            // the list.
            float tempY  = curTransY - dy;
            if (tempY >= transHeight) {
                consumed[1] = (int) (curTransY - transHeight);
                setTrans(transHeight);
            } else {
                consumed[1] = dy;
                setTrans(tempY);
            }
        }
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {

    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes) {
        // scrollHelper tracks the accepted axes for getNestedScrollAxes; a new gesture also stops
        // any running settle animation.
        scrollHelper.onNestedScrollAccepted(child, target, axes);
        cancelSettle();
    }

    @Override
    public void onStopNestedScroll(View target) {
        scrollHelper.onStopNestedScroll(target);

        // Clearing the source flags lets the next gesture come from any view.
        calendarNested = false;
        contentNested = false;
        otherNested = false;

        // When deferred and the calendar never made its first pre-scroll, the scroll ends without
        // animation; otherwise the frame settles.
        if (deferSettle) {
            deferSettle = false;
            if (!calendarScrollPending) {
                settle();
            } else {
                endNestScroll();
            }
        } else {
            settle();
        }
        calendarScrollPending = false;
    }

    @Override
    public int getNestedScrollAxes() {
        return scrollHelper.getNestedScrollAxes();
    }

    public final void init() {
        scrollHelper = new NestedScrollingParentHelper(this);
        // The minimum open distance, 20dp converted to pixels, that settle needs before snapping
        // fully open.
        minTransY = ScreenUtils.dp2px(MIN_TRANS_OFFSET_DP);
    }

    public final void cancelSettle() {
        handler.removeCallbacks(mSettleRunnable);
    }

    public final void scheduleSettle() {
        handler.postDelayed(mSettleRunnable, SCROLL_SETTLE_DELAY);
    }

    /**
     * Snaps an in-between translation to an end. An opening or unmoved gesture (startTrans at most
     * the current value) opens fully if past minTransY and otherwise closes, while a closing
     * gesture always closes. Example: height 600, start 0 and current 150 animate to 600; start
     * 600 and current 500 animate to 0. At either end, the scroll ends at once.
     */
    public final void settle() {
        float curTransY = getCurTransY();
        if (curTransY != 0f && curTransY != calendarView.getMultiCalendarHeight()) {
            if (startTrans - curTransY <= 0) {
                if (curTransY > minTransY) {
                    scroller.startScroll(0, (int) curTransY, 0, (int) (calendarView.getMultiCalendarHeight() - curTransY));
                } else {
                    scroller.startScroll(0, (int) curTransY, 0, (int) (0 - curTransY));
                }
            } else {
                scroller.startScroll(0, (int) curTransY, 0, (int) (0 - curTransY));
            }
            // Advances the scroller once before the first step is posted.
            scroller.computeScrollOffset();
            scheduleSettle();
        } else {
            if (curTransY == 0f) {
                endNestScroll();
            } else {
                endNestScroll();
            }
        }
    }

    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        return false;
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        // Returning true reports the pre-fling as consumed. This happens for calendar flings, at
        // full expansion (pull-down on) and while this view is moving the frame.
        if (target == this.calendarView) {
            // 日历的fling不消费，不然无法展开收缩
            return true;
        }

        if (recyclerView.getPullDownEnable()) {
            return true;
        }

        return nestScrolling;
    }
}
