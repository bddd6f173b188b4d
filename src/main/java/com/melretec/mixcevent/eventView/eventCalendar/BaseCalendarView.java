/*
 * Provides the shared base for the event calendar views, which draw day cells in a ViewPager and
 * colour each cell by whether it is past or future, has an event, or is signed. The constructors
 * call init, which loads the colours and then calls the subclass hooks initChildViews and initData
 * around the pager touch setup. updateDayView styles one cell by comparing its row and column with
 * todayPos and selectedPos. Selection callbacks go to dateChoseListener, and finger-up on the
 * pager is reported to parentCalendar.
 */
package com.melretec.mixcevent.eventView.eventCalendar;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.melretec.basecommonlib.view.NoScrollViewPager;
import com.melretec.mixcevent.R;
import com.melretec.mixcevent.model.DayBean;
import com.melretec.mixcevent.restful.resultdata.MallEventCalendarResultData;

public abstract class BaseCalendarView extends FrameLayout {

    /**
     * Each position is {row, col}, and {-1, -1} means the position is not set.
     */
    public int[] todayPos = {-1, -1};
    public int[] selectedPos = {-1, -1};
    public int[] pendingPos = {-1, -1};

    public MallEventCalendarResultData resultData;

    public NoScrollViewPager viewPager;

    /**
     * These text colours are chosen in setDayStyle from two flags: whether the day is before today
     * and whether it has an event.
     */
    public int beforeNoEventColor;
    public int beforeHasEventColor;
    public int futureNoEventColor;
    public int futureHasEventColor;
    public int whiteColor;

    public DayBean selectedDay;
    public EventCalendarView parentCalendar;
    public OnDateChoseListener dateChoseListener;

    /**
     * Index 0 is Sunday, so the labels follow a Sunday-first week.
     */
    public static final int[] weekNameResIds = {
            R.string.mall_event_week_sunday,
            R.string.mall_event_week_monday,
            R.string.mall_event_week_tuesday,
            R.string.mall_event_week_wednesday,
            R.string.mall_event_week_thursday,
            R.string.mall_event_week_friday,
            R.string.mall_event_week_saturday
    };
    public static final String itemTagPrefix = "item_";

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

    public void init() {
        beforeNoEventColor = ContextCompat.getColor(getContext(), R.color.color_before_no_event);
        beforeHasEventColor = ContextCompat.getColor(getContext(), R.color.color_before_has_event);
        futureNoEventColor = ContextCompat.getColor(getContext(), R.color.color_future_no_event);
        futureHasEventColor = ContextCompat.getColor(getContext(), R.color.color_future_has_event);
        whiteColor = ContextCompat.getColor(getContext(), R.color.white);

        // This runs inside the superclass constructor, before subclass field initializers.
        // initTouchListener dereferences viewPager, so initChildViews must assign it first.
        initChildViews();
        initTouchListener();
        initData();
    }

    public abstract void initChildViews();

    public abstract void initData();

    /**
     * 绑定单个日期的数据
     *
     * @param dayBean 日期数据
     */
    public abstract void bindDayData(DayBean dayBean);

    /**
     * The column goes in the plain tag and the row in the calendar_pos tag. A cell before today's
     * row, or in today's row at a lower column, is styled as past. With todayPos {2,3}, cell (2,1)
     * and cell (1,6) are past, while (2,5) and (3,0) are future.
     */
    public void updateDayView(DayBean day, TextView tv, int row, int col) {
        tv.setTag(col);
        tv.setTag(R.id.calendar_pos, row);

        // The background and size are cleared first because the branches below only set some
        // properties, and the today label shrinks the text to 11.
        tv.setBackgroundResource(0);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        if (day != null) {
            // Selection is checked first, so a selected cell gets white text on the select
            // background and skips the event colours, even when it is today.
            if (row == selectedPos[0] && col == selectedPos[1]) { //是选中的日期
                if (row == todayPos[0] && col == todayPos[1]) { //是今天
                    tv.setText(R.string.mall_event_today);
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
                } else {
                    tv.setText(String.valueOf(day.day));
                }
                tv.setTextColor(whiteColor);
                tv.setBackgroundResource(R.drawable.shape_calendar_select_bg);
            } else if (row == todayPos[0]) { //与今天同一页
                if (col == todayPos[1]) { //是今天
                    tv.setText(R.string.mall_event_today);
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
                    setDayStyle(tv, false, day.getHasEvent() == 1, day.getIsSign() == 1);
                } else {
                    tv.setText(String.valueOf(day.day));
                    setDayStyle(tv, col < todayPos[1], day.getHasEvent() == 1, day.getIsSign() == 1);
                }
            } else {
                // While todayPos is still {-1, -1}, no row equals or is below it for rows of 0 or
                // more, so such days are styled as future.
                tv.setText(String.valueOf(day.day));
                setDayStyle(tv, row < todayPos[0], day.getHasEvent() == 1, day.getIsSign() == 1);
            }
        } else {
            // A null day gives an empty, unstyled cell.
            tv.setText("");
            tv.setBackgroundResource(0);
        }
    }

    /**
     * With hasEvent true and isBefore false, the text gets futureHasEventColor. hasSign alone
     * decides between the event background and no background.
     */
    public final void setDayStyle(TextView tv, boolean isBefore, boolean hasEvent, boolean hasSign) {
        int textColor;
        if (hasEvent) {
            if (isBefore) {
                textColor = beforeHasEventColor;
            } else {
                textColor = futureHasEventColor;
            }
        } else {
            if (isBefore) {
                textColor = beforeNoEventColor;
            } else {
                textColor = futureNoEventColor;
            }
        }
        tv.setTextColor(textColor);

        if (hasSign) {
            tv.setBackgroundResource(R.drawable.shape_has_event_calendar_bg);
        } else {
            tv.setBackgroundResource(0);
        }
    }

    public final void initTouchListener() {
        viewPager.setOverScrollMode(OVER_SCROLL_NEVER);
        // Only ACTION_UP is acted on. Returning false leaves the event to the pager, so swiping
        // still works.
        viewPager.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_UP:
                        if (parentCalendar != null) {
                            parentCalendar.onTouchUp();
                        }
                        break;
                }
                return false;
            }
        });
    }

    /**
     * 设置是否可滑动
     *
     * @param canScroll 是否可滑动
     */
    public void setCanScroll(boolean canScroll) {
        // The pager takes a no-scroll flag, so the value is inverted.
        viewPager.setNoScroll(!canScroll);
    }

    /**
     * 设置日期选择监听
     *
     * @param dateChoseListener 监听器
     */
    public void setOnDateChoseListener(OnDateChoseListener dateChoseListener) {
        this.dateChoseListener = dateChoseListener;
    }

    /**
     * 设置父布局
     *
     * @param parentCalendar calendar
     */
    public void setParent(EventCalendarView parentCalendar) {
        this.parentCalendar = parentCalendar;
    }

    /**
     * This is called with the chosen date as a string.
     */
    public interface OnDateChoseListener {
        void onDateChose(String dateStr);
    }
}
