/*
 * Coordinates one vertical nested-scroll gesture at a time between a calendar view, a list and any
 * other scrolling descendant. It moves the content frame and divider by a translation between 0
 * (collapsed) and the calendar's multi-row height (expanded). onStartNestedScroll picks the owner
 * from the child that started and prepares shared state, and onNestedPreScroll consumes dy by
 * changing the translation. onStopNestedScroll snaps to an end with a Scroller animation stepped
 * by Handler posts. When the translation settles, onScrollSettled lets the calendar scroll again
 * and unlocks the list.
 */
package com.cysalix.mixc.activity.mallevent.eventView;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.NestedScrollingParent;
import android.support.v4.view.NestedScrollingParentHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import com.cysalix.lib.common.recyclerview.view.CustomRecyclerView;
import com.cysalix.lib.utils.LogUtil;
import com.cysalix.mixc.R;
import com.cysalix.mixc.activity.mallevent.eventView.eventCalendar.EventCalendarView;
import com.cysalix.mixc.utils.ContextHelper;

/**
 * 赛程列表Parent View
 */
public class EventListParentView extends RelativeLayout implements NestedScrollingParent {
    /**
     * Converted to pixels in init as touchSlop, the distance an expansion must pass before
     * autoSettle completes it instead of snapping back.
     */
    private static final int SCROLL_THRESHOLD_DP = 20;
    private int touchSlop;
    /**
     * Delay in milliseconds between posted animation frames, about one frame at 60 fps.
     */
    public static final int ANIMATION_DURATION = 16;
    private NestedScrollingParentHelper scrollHelper;
    private CustomRecyclerView recyclerView;
    private EventCalendarView calendarView;
    private View dividerView;
    private FrameLayout contentLayout;
    private RecyclerView.LayoutManager layoutManager;
    private Scroller scroller;
    private Handler handler;
    /**
     * 记录日历滑动开始的高度
     */
    private float calendarTransStart;
    /**
     * 标识是否允许列表以外的控件惯性滑动
     */
    private boolean canNestScroll;
    /**
     * 标识是否是初次的滑动
     * 如果需要上滑的话（dyUnconsumed 小于0） 需要检查RecycleView的可视位置是顶部为0（也就是滑到了第一个）
     */
    private boolean initialScrollPending;
    /**
     * 日历滑动状态 是否有滑动趋势
     */
    private boolean calendarScrollPending;
    /**
     * True when the list is hidden or its item at adapter position 1 sits exactly at the top. It
     * is captured by prepareNestScroll at gesture start.
     */
    private boolean isFirstNestScrollTop;
    /**
     * Owner flags, together with calendarNestScrolling and otherNestScrolling. onStartNestedScroll
     * refuses a gesture while another owner's flag is set, so at most one is true, and
     * onStopNestedScroll clears all three.
     */
    private boolean listNestScrolling;

    private ContextHelper contextHelper;
    private boolean calendarNestScrolling;
    private boolean otherNestScrolling;
    /**
     * Set from outside through notifyCancelNestScroll and consumed once by the next
     * onStopNestedScroll.
     */
    private boolean cancelNestScroll;
    /**
     * Set when the calendar starts a gesture and cleared on its first pre-scroll, so the
     * calendar's own scroll starts only once it actually moves.
     */
    private boolean calendarNestPending = false;

    /**
     * True while this view drives the translation. onNestedPreFling returns it to swallow flings
     * during that time.
     */
    private boolean nestScrolling;
    private Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            // Applies the Y from the previous computeScrollOffset, then advances. Scroller returns
            // true on the call that reaches the end and false only on the next, so the final Y is
            // applied before onScrollSettled runs.
            setTrans(scroller.getCurrY());
            if (scroller.computeScrollOffset()) {
                scheduleNextFrame();
            } else {
                onScrollSettled();
            }
        }
    };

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

    private void init() {
        contextHelper = new ContextHelper(getContext());
        handler = new Handler();
        scrollHelper = new NestedScrollingParentHelper(this);
        touchSlop = contextHelper.dp2px(SCROLL_THRESHOLD_DP);
    }

    public void notifyCancelNestScroll() {
        cancelNestScroll = true;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        scroller = new Scroller(getContext());
        recyclerView = (CustomRecyclerView) findViewById(R.id.recycle_mixc_home);
        recyclerView.setPullDownEnable(false);
        calendarView = (EventCalendarView) findViewById(R.id.calendarOutView);
        contentLayout = (FrameLayout) findViewById(R.id.fl_parent);
        calendarView.setEventListParentView(this);
        dividerView = findViewById(R.id.divider);
    }

    /**
     * Must run before isListAtTop, which reads layoutManager without a null check. canNestScroll
     * is only set true here, and onNestedPreScroll calls isListAtTop only after checking it.
     */
    private void prepareNestScroll() {
        //初始化一些数据
        if (layoutManager == null) {
            layoutManager = recyclerView.getLayoutManager();
        }
        calendarTransStart = calendarView.getCurTrans();
        View child = layoutManager.findViewByPosition(1);
        setIsFirstNestScrollTop(recyclerView.getVisibility() != VISIBLE || (child != null && child.getTop() == 0));
        setCanNestScroll(true);
        initialScrollPending = true;
    }

    public void setNestScrolling(boolean nestScrolling) {
        this.nestScrolling = nestScrolling;
    }

    public void setIsFirstNestScrollTop(boolean isFirstNestScrollTop) {
        this.isFirstNestScrollTop = isFirstNestScrollTop;
    }

    public void setCanNestScroll(boolean canNestScroll) {
        this.canNestScroll = canNestScroll;
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        // Refuses every gesture until onFinishInflate has found the child views.
        if (recyclerView == null || calendarView == null) {
            return false;
        }
        /**
         * 除了自己或者自己的子控件处理了滑动 其他的滑动都阻断我的滑动
         */
        //日历控件处理滑动了，
        if (child == calendarView) {
            //如果是列表或者是其他控件在处理滑动则直接返回
            if (listNestScrolling || otherNestScrolling) {
                return false;
            }
            //准备开始处理滑动，初始化
            prepareNestScroll();
            // The calendar's own scroll start is deferred to its first pre-scroll through
            // calendarNestPending, while the other two branches start it right away.
            calendarNestScrolling = true;
            calendarNestPending = true;

            // The list is frozen so that only the calendar gesture moves the content;
            // onScrollSettled unfreezes it.
            lockRecyclerView();
            return true;
            //其他控件处理了滑动
        } else if (child != recyclerView && child != contentLayout) {
            //如果是日历或者列表在处理滑动则返回false
            if (calendarNestScrolling || listNestScrolling) {
                return false;
            }
            otherNestScrolling = true;
            //准备开始处理滑动，初始化
            prepareNestScroll();

            LogUtil.e(" other ");

            startCalendarScroll();
            lockRecyclerView();
            return true;
            //列表本身或者内容布局处理了滑动
        } else {
            if (calendarNestScrolling || otherNestScrolling) {
                return false;
            }
            //准备开始处理滑动，初始化
            prepareNestScroll();
            // This branch leaves the list scrollable, so whatever dy onNestedPreScroll does not
            // consume still scrolls the list.
            listNestScrolling = true;
            startCalendarScroll();
            return true;
        }
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes) {
        scrollHelper.onNestedScrollAccepted(child, target, axes);
        // Stops a running settle animation so its frames do not overwrite the translation the new
        // gesture is setting.
        cancelScrollFrame();
    }

    @Override
    public void onStopNestedScroll(View child) {
        scrollHelper.onStopNestedScroll(child);
        calendarNestScrolling = false;
        listNestScrolling = false;
        otherNestScrolling = false;
        // A cancel only changes the outcome when a calendar gesture ends before its first
        // pre-scroll. In that case the view releases in place instead of snapping, and in every
        // other case autoSettle snaps to an end.
        if (cancelNestScroll) {
            cancelNestScroll = false;
            if (!calendarNestPending) {
                autoSettle();
            } else {
                onScrollSettled();
            }
        } else {
            autoSettle();
        }
        calendarNestPending = false;

    }

    /**
     * 开始滑动日历控件
     */
    private void startCalendarScroll() {
        calendarView.setCanScroll(false);
        calendarView.starCalendarScroll();
    }

    /**
     * 结束日历控件的滑动
     */
    private void finishCalendarScroll() {
        calendarView.setCanScroll(true);
        calendarView.finishCalendarScroll(calendarScrollPending);
        calendarScrollPending = false;
    }

    /**
     * 滑动停止完成
     */
    private void onScrollSettled() {
        setNestScrolling(false);
        finishCalendarScroll();
        unlockRecyclerView();
    }

    private void lockRecyclerView() {
        recyclerView.setScrollable(false);
    }

    private void unlockRecyclerView() {
        recyclerView.setScrollable(true);
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {

    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {

        // Gestures from other descendants skip the list-top and first-move checks and are always
        // consumed here.
        if (otherNestScrolling) {
            consumeVerticalScroll(target, dx, dy, consumed);
            return;
        }
        /**
         * 进入进行滑动的逻辑前，我要处理自己的消息
         */
        if (target == calendarView) {
            //由日历控件处理自己滑动前的准备
            if (calendarNestPending) {
                // The pending flag turns into calendarScrollPending, which finishCalendarScroll
                // later passes to the calendar and clears.
                calendarNestPending = false;
                calendarScrollPending = true;
                startCalendarScroll();
                lockRecyclerView();
            }
        }

        /**
         * 如果不允许滑动 或者 滑动的距离是0 则不滑动
         */
        if (!canNestScroll || dy == 0) {
            return;
        }
        /**
         * 放行逻辑
         * 1。往上拉（隐藏）始终处理
         * 2。往下拉（展开）先判断是否到RecycleView的顶部了，再决定是否放行
         */
        if (dy < 0 && !isListAtTop()) {
            return;
        }



        //处理是第一次进行滑动的逻辑
        if (initialScrollPending) {
            // The first-move decision is taken once per gesture.
            initialScrollPending = false;
            //如果是之前日历是完全折叠的状态，后续根据滑动的方向决定接下来的状态，是上滑（展开）还是下滑（折叠）
            if (calendarTransStart == 0) {
                //上滑则不再处理我的滑动 交给RecycleView处理
                if (dy > 0) {
                    setCanNestScroll(false);
                    setNestScrolling(false);
                    return;
                } else if (!isFirstNestScrollTop) {
                    setCanNestScroll(false);
                    setNestScrolling(false);
                    return;
                }
                //如果是之前日历是完全展开的状态 第一次也只能是往上滑 所以直接跳过不管
            } else if (calendarTransStart == calendarView.getMultiCalendarHeight()) {


            }
        }

        consumeVerticalScroll(target, dx, dy, consumed);
    }



    /**
     * 处理竖直方向的滑动
     * 由我自己处理
     */
    private void consumeVerticalScroll(View target, int dx, int dy, int[] consumed) {
        setNestScrolling(true);
        float transY = getCurTransY();

        // Positive dy collapses. With transY 300 and dy 50 the translation becomes 250 and all 50
        // is consumed; with transY 30 only 30 is consumed and the translation stops at 0.
        if (dy >= 0) {
            //如果当前位移 - 滑动距离<= 0 说明没法滑到这么多，需要修正
            if (transY - dy <= 0) {
                consumed[1] = (int) (transY);
                setTrans(0);
            } else {
                //满额消耗
                consumed[1] = dy;
                setTrans(transY - dy);
            }
        } else {
            // Negative dy expands. With maxTrans 600, transY 580 and dy -50, the target 630 is
            // clamped to 600 and consumed[1] is -20.
            int maxTrans = calendarView.getMultiCalendarHeight();
            //如果当前距离 - 滑动距离 >= 总距离 说明要滑太多了 需要修正
            if (transY - dy >= maxTrans) {
                consumed[1] = (int) (transY - maxTrans);
                setTrans(maxTrans);
            } else {
                consumed[1] = dy;
                setTrans(transY - dy);
            }
        }
    }

    /**
     * 控制位移
     */
    private void setTrans(float trans) {
        contentLayout.setTranslationY(trans);
        dividerView.setTranslationY(trans);
        // Unlike dealCalendarTrans, this also moves the calendar itself.
        calendarView.dealTrans(trans);
        /**
         * 展开的时候才能刷新
         */
        recyclerView.setPullDownEnable(trans == calendarView.getMultiCalendarHeight());
    }

    /**
     * 仅仅只是处理日历的位移
     * 在日历自己滑动的时候，不用处理自己
     */
    public void dealCalendarTrans(float trans) {
        contentLayout.setTranslationY(trans);
        dividerView.setTranslationY(trans);
    }



    /**
     * 在滑动停止的时候决定是否 自动回弹到合适的位置
     */
    private void autoSettle() {
        float transY = getCurTransY();
        if (transY != 0 && transY != calendarView.getMultiCalendarHeight()) {
            //该变量 起始位置-当前位置 <= 0 说明是上滑扩大的（用户意图）
            if (calendarTransStart - transY <= 0) {
                /**
                 * 超过阈值则直接滑动展开 否则弹回
                 */
                if (transY > touchSlop) {
                    //往上滑去自动滑吧
                    scroller.startScroll(0, (int) transY, 0, (int) (calendarView.getMultiCalendarHeight() - transY));
                } else {
                    //不然则弹回
                    scroller.startScroll(0, (int) transY, 0, (int) (0 - transY));
                }
                //下滑 => 用户意图上恢复
            } else {
                scroller.startScroll(0, (int) transY, 0, (int) (0 - transY));
            }
            // Primes the scroller so the first frame has a current Y before the runnable reads it.
            scroller.computeScrollOffset();
            scheduleNextFrame();
        } else {

            // Already at an end, so there is nothing to animate: release the calendar and list at
            // once.
            if (transY == 0) {
                onScrollSettled();
            } else {
                onScrollSettled();
            }
        }
    }

    private float getCurTransY() {
        return contentLayout.getTranslationY();
    }


    private void scheduleNextFrame() {
        handler.postDelayed(scrollRunnable, ANIMATION_DURATION);
    }

    private void cancelScrollFrame() {
        handler.removeCallbacks(scrollRunnable);
    }

    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        return false;
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        // Returning true claims the fling so the child does not fling. That happens whenever
        // pull-down is enabled, which setTrans does only at full expansion, and otherwise while
        // this view is moving the content.
        if (recyclerView.getPullDownEnable()) {
            return true;
        }
        return nestScrolling;
    }

    private boolean isListAtTop() {
        View firstChild = layoutManager.findViewByPosition(0);
        // A hidden list counts as being at the top.
        boolean isFirstChildTop = recyclerView.getVisibility() != VISIBLE || firstChild != null && firstChild.getTop() == 0;
        return isFirstChildTop;
    }

    @Override
    public int getNestedScrollAxes() {
        return scrollHelper.getNestedScrollAxes();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops any pending frame so the runnable does not touch views after detachment.
        cancelScrollFrame();
    }
}
