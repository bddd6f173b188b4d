/*
 * Abstract FrameLayout base for the week and month calendar views, holding the shared selection
 * state, colours and day-cell rendering. Each constructor calls init, which loads the colours,
 * calls the subclass's initViewPager, wires a touch listener onto mCalendarVp and then calls
 * initWeekText. setDay draws one day cell by comparing its two-part index with today's and the
 * selected day's index, and applyDayStyle picks its colour and background. When a finger lifts off
 * the pager, the parent EventCalendarView is told to stop nested scrolling.
 */
package com.cysalix.mixc.activity.mallevent.eventView.eventCalendar;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cysalix.mixc.R;
import com.cysalix.mixc.model.DayBean;
import com.cysalix.mixc.restful.resultdata.MallEventCalendarResultData;
import com.cysalix.mixc.utils.ContextHelper;
import com.cysalix.mixc.view.NoScrollViewPager;

public abstract class BaseCalendarView extends FrameLayout {
    public interface DateChoseListener {
        void onDateChose(String selectDayStr);
    }

    /**
     * Set through setParent. It can be null, and the touch handler checks for that.
     */
    protected EventCalendarView mECvParent;
    //当前日期对应的index
    protected int[] curDayIndex = {-1, -1};
    //当前选中日期对应的index
    protected int[] curSelectDayIndex = {-1, -1};

    //上一个选中日期对应的index
    protected int[] oldSelectDayIndex = {-1, -1};

    /**
     * Must be assigned by initViewPager, because init calls initTouchListener right after it and
     * that method dereferences this field.
     */
    protected NoScrollViewPager mCalendarVp;


    /**
     * Ordered Sunday first, so index 0 is Sunday and index 6 is Saturday.
     */
    protected static final int[] WEEK_DAYS = {
            R.string.mall_event_week_sunday, R.string.mall_event_week_monday,
            R.string.mall_event_week_tuesday, R.string.mall_event_week_wednesday,
            R.string.mall_event_week_thursday, R.string.mall_event_week_friday,
            R.string.mall_event_week_saturday};
    protected ContextHelper screenHelper;
    protected DateChoseListener onDateChoseListener;

    //选择器中之前有事件
    protected int color_before_has_event;
    //选择器中之前无事件
    protected int color_before_no_event;

    //选择器中之后有事件
    protected int color_future_has_event;
    //选择器中之后无事件
    protected int color_future_no_event;

    //被选中的颜色
    protected int color_select_white;

    //用于标记item的tag
    protected static final String ITEM_TAG = "item_";

    //选中的日历
    public DayBean choseDayBean;

    protected MallEventCalendarResultData calendarResultData;

    public BaseCalendarView(@NonNull Context context) {
        super(context);
        init();
    }

    public BaseCalendarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BaseCalendarView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setParent(EventCalendarView parent) {
        mECvParent = parent;
    }

    public void setOnDateChoseListener(DateChoseListener onDateChoseListener) {
        this.onDateChoseListener = onDateChoseListener;
    }


    /**
     * This runs inside the superclass constructor, so subclass field initializers have not run yet
     * when initViewPager and initWeekText are called.
     */
    protected void init() {
        screenHelper = new ContextHelper(getContext());
        color_before_no_event = ContextCompat.getColor(getContext(), R.color.color_before_no_event);
        color_before_has_event = ContextCompat.getColor(getContext(), R.color.color_before_has_event);
        color_future_no_event = ContextCompat.getColor(getContext(), R.color.color_future_no_event);
        color_future_has_event = ContextCompat.getColor(getContext(), R.color.color_future_has_event);
        color_select_white = ContextCompat.getColor(getContext(), R.color.white);
        initViewPager();
        initTouchListener();
        initWeekText();
    }

    protected abstract void initViewPager();

    protected abstract void initWeekText();

    private void initTouchListener() {
        mCalendarVp.setOverScrollMode(OVER_SCROLL_NEVER);
        mCalendarVp.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Only ACTION_UP is handled. Returning false lets the pager still process every
                // event itself.
                switch (motionEvent.getActionMasked()) {
                    case MotionEvent.ACTION_UP:
                        if (mECvParent != null) {
                            mECvParent.notifyStopNestScrollByVp();
                        }
                        break;
                }

                return false;
            }
        });
    }

    /**
     * Example: curDayIndex {2,3} and curSelectDayIndex {2,5}. A cell at pos 2, dex 1 is not
     * selected and is in today's row with dex < 3, so it gets the before-today style. A cell at
     * pos 1 is before today whatever its dex, and one at pos 3 is in the future.
     */
    protected void setDay(DayBean dayBean, TextView mItem, int pos, int dex) {
        // The plain tag holds dex and the calendar_pos keyed tag holds pos, so both indexes can be
        // read back from the view.
        mItem.setTag(dex);
        mItem.setTag(R.id.calendar_pos, pos);
        // Background and size are reset on every call because the branches below only set them in
        // some cases, and old styling would otherwise remain.
        mItem.setBackgroundResource(0);
        mItem.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        // A null dayBean renders a blank, unstyled cell.
        if (dayBean != null) {
            if (pos == curSelectDayIndex[0] && dex == curSelectDayIndex[1]) {
                //选中状态
                if (pos == curDayIndex[0] && dex == curDayIndex[1]) {
                    //当前时间
                    mItem.setText(R.string.mall_event_today);
                    // The "today" label uses 11dip instead of the usual 14dip.
                    mItem.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
                } else {
                    //非当前时间
                    mItem.setText(String.valueOf(dayBean.day));
                }
                mItem.setTextColor(color_select_white);
                mItem.setBackgroundResource(R.drawable.shape_calendar_select_bg);
            } else {
                // A row other than today's row is wholly before or after today, so only pos
                // decides isBeforeToday here.
                if (pos != curDayIndex[0]) {
                    //非当前行
                    mItem.setText(String.valueOf(dayBean.day));
                    applyDayStyle(mItem, pos < curDayIndex[0],
                            dayBean.getHasEvent() == 1, dayBean.getIsSign() == 1);
                } else {
                    //当前行
                    if (dex == curDayIndex[1]) {
                        //今天,敲亮点的样式
                        mItem.setText(R.string.mall_event_today);
                        mItem.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
                        // Today always counts as not-before, so it gets the future colours.
                        applyDayStyle(mItem, false,
                                dayBean.getHasEvent() == 1, dayBean.getIsSign() == 1);
                    } else {
                        mItem.setText(String.valueOf(dayBean.day));
                        applyDayStyle(mItem, dex < curDayIndex[1],
                                dayBean.getHasEvent() == 1, dayBean.getIsSign() == 1);
                    }
                }
            }
        } else {
            mItem.setText("");
            mItem.setBackgroundResource(0);
        }
    }

    /**
     * hasEvent and isBeforeToday together choose one of four text colours. isSign alone decides
     * whether the marker background is drawn.
     */
    private void applyDayStyle(TextView mItem, boolean isBeforeToday, boolean hasEvent, boolean isSign) {
        mItem.setTextColor(hasEvent ?
                //有节点
                (isBeforeToday ? color_before_has_event : color_future_has_event)
                //无节点
                : (isBeforeToday ? color_before_no_event : color_future_no_event));
        mItem.setBackgroundResource(isSign ? R.drawable.shape_has_event_calendar_bg : 0);
    }


    /**
     * 是否支持日历的ViewPager滑动
     */
    public void setCanScroll(boolean canSpread) {
        // The flag is inverted because NoScrollViewPager takes a "no scroll" switch.
        mCalendarVp.setNoScroll(!canSpread);
    }

    /**
     * Subclasses update their own selection to match a day chosen in the other calendar.
     */
    public abstract void notifyCalendarChange(DayBean selectDay);
}
