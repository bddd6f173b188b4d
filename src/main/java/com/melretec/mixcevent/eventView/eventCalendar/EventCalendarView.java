/*
 * Hosts a one-row calendar (76dp) and a multi-row calendar (301dp) stacked in a FrameLayout, and
 * shows one of them depending on curTrans. curTrans is the shared expansion offset. When it is 0,
 * the view is collapsed and shows the single calendar; any other value shows the multi calendar.
 * The offset arrives either from the event list through updateTransFromList or from the multi
 * calendar through updateTransFromMulti. Both store it and resize this view to collapsedHeight
 * plus the offset. setEventListParentView must be called before updateTransFromList or onTouchUp,
 * since both dereference eventListParent. setCalendarData stamps today's date and passes the data
 * to both calendars.
 */
package com.melretec.mixcevent.eventView.eventCalendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;

import com.cysalix.lib.utils.ScreenUtils;
import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.mixcevent.R;
import com.melretec.mixcevent.eventView.EventListParentView;
import com.melretec.mixcevent.model.DayBean;
import com.melretec.mixcevent.restful.resultdata.MallEventCalendarResultData;

import java.text.SimpleDateFormat;
import java.util.Date;

public class EventCalendarView extends NestedScrollView {

    public SingleCalendarView singleCalendar;
    public MultiCalendarView multiCalendar;

    public EventListParentView eventListParent;

    public String curDateStr;

    /**
     * The distance the calendar is expanded beyond its collapsed height; 0 means collapsed.
     */
    public float curTrans;

    /**
     * This is the same value used for the single calendar's height, so the collapsed view fits
     * exactly that row.
     */
    public int collapsedHeight;

    public EventCalendarView(@NonNull Context context) {
        super(context);
        init();
    }

    public EventCalendarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EventCalendarView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init() {
        setBackgroundResource(R.color.white);
        collapsedHeight = ScreenUtils.dp2px(76);
        initCalendarViews();
    }

    public FrameLayout container;

    /**
     * The multi calendar is added second, so it is drawn above the single one. Visibility, not
     * order, decides which one is seen.
     */
    public final void initCalendarViews() {
        container = new FrameLayout(getContext());
        addView(container, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        singleCalendar = new SingleCalendarView(getContext());
        FrameLayout.LayoutParams singleParams = new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(76)
        );
        container.addView(singleCalendar, singleParams);

        multiCalendar = new MultiCalendarView(getContext());
        FrameLayout.LayoutParams multiParams = new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(301)
        );
        container.addView(multiCalendar, multiParams);

        // The view starts collapsed, showing only the single calendar.
        multiCalendar.setVisibility(View.INVISIBLE);

        singleCalendar.setParent(this);
        multiCalendar.setParent(this);
    }

    /**
     * 设置日期数据
     *
     * @param dayBean 日期数据
     * @param single  是否交给单行日历
     */
    public void setDayData(DayBean dayBean, boolean single) {
        if (single) {
            singleCalendar.bindDayData(dayBean);
        } else {
            multiCalendar.bindDayData(dayBean);
        }
    }

    public RelativeLayout.LayoutParams layoutParams;

    public String getCurDateStr() {
        return curDateStr;
    }

    public float getCurTrans() {
        return curTrans;
    }

    public int getMultiCalendarHeight() {
        return multiCalendar.getCurMonthHeight();
    }

    /**
     * 更新布局高度
     */
    public final void updateLayoutHeight() {
        // The parent must use RelativeLayout params, or this cast throws. The params are fetched
        // once and reused. With collapsedHeight 228 and curTrans 150.7, the height becomes 228 +
        // 150 = 378, since the cast truncates.
        if (layoutParams == null) {
            layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
        }
        layoutParams.height = collapsedHeight + (int) curTrans;
        setLayoutParams(layoutParams);
    }

    /**
     * 更新列表的位移距离
     *
     * @param trans 当前列表位移距离
     */
    public void updateTransFromList(float trans) {
        curTrans = trans;
        // The list is moved by the same offset before the height changes, so the list and calendar
        // stay in step.
        eventListParent.applyOffset(trans);
        updateLayoutHeight();
    }

    /**
     * 更新多列表日历布局的位移距离
     *
     * @param trans 当前多日历位移距离
     */
    public void updateTransFromMulti(float trans) {
        curTrans = trans;
        // An offset of exactly 0 switches back to the single calendar, and any other value, even a
        // tiny one, shows the multi calendar.
        multiCalendar.applyScrollFraction(trans);
        if (curTrans == 0) {
            multiCalendar.setVisibility(View.INVISIBLE);
            singleCalendar.setVisibility(View.VISIBLE);
        } else {
            multiCalendar.setVisibility(View.VISIBLE);
            singleCalendar.setVisibility(View.INVISIBLE);
        }
        updateLayoutHeight();
    }

    /**
     * 根据当前滚动位移切换单多日历显示
     *
     * @param switchMode 显示单日历时是否按多日历同步其日期
     */
    public void switchCalendarMode(boolean switchMode) {
        // When expanded, no sync happens; the multi calendar simply stays shown.
        if (curTrans == 0) {
            if (switchMode) {
                syncSingleFromMulti();
            }
            multiCalendar.setVisibility(View.INVISIBLE);
            singleCalendar.setVisibility(View.VISIBLE);
        } else {
            multiCalendar.setVisibility(View.VISIBLE);
            singleCalendar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 同步单日历显示
     */
    public final void syncSingleFromMulti() {
        singleCalendar.scrollToDate(multiCalendar.selectedDay);
    }

    /**
     * 同步多日历显示
     */
    public final void syncMultiFromSingle() {
        multiCalendar.selectDate(singleCalendar.selectedDay, curTrans);
    }

    /**
     * Whichever calendar stays visible is taken as the source, and the hidden one is synced from
     * it. After that, the multi calendar's pager position is restored in both cases.
     */
    public void refresh() {
        if (curTrans == 0) {
            multiCalendar.setVisibility(View.INVISIBLE);
            singleCalendar.setVisibility(View.VISIBLE);
            syncMultiFromSingle();
        } else {
            multiCalendar.setVisibility(View.VISIBLE);
            singleCalendar.setVisibility(View.INVISIBLE);
            syncSingleFromMulti();
        }
        multiCalendar.restorePagerPosition();
    }

    @Override
    public void scrollTo(int x, int y) {
        // Vertical scrolling is pinned to 0, so the nested scroll never moves the content; the
        // height changes through updateLayoutHeight instead.
        super.scrollTo(x, 0);
    }

    /**
     * 设置是否可滑动
     *
     * @param canScroll 是否可滑动
     */
    public void setCanScroll(boolean canScroll) {
        singleCalendar.setCanScroll(canScroll);
        multiCalendar.setCanScroll(canScroll);
    }

    public void setEventListParentView(EventListParentView parent) {
        this.eventListParent = parent;
    }

    public void onTouchUp() {
        // This is called from the calendars' pager on ACTION_UP. It lets the list settle later and
        // ends any nested scroll that is running.
        eventListParent.markDeferSettle();
        stopNestedScroll();
    }

    /**
     * 设置日历的活动数据
     *
     * @param data       事件数据
     * @param activityId 活动id
     */
    public void setCalendarData(MallEventCalendarResultData data, String activityId) {
        Date curDate;
        // A stored server time of 0 means none is known, so the device clock is used instead.
        if (BaseCommonLibApplication.getInstance().getCurServiceTime() != 0) {
            curDate = new Date(BaseCommonLibApplication.getInstance().getCurServiceTime());
        } else {
            curDate = new Date();
        }
        // The date is formatted as yyyy-MM-dd in the default time zone, for example 2024-03-05.
        // Both calendars receive this same string as "today".
        curDateStr = new SimpleDateFormat("yyyy-MM-dd").format(curDate);
        multiCalendar.bindEventData(data, curDateStr, activityId);
        singleCalendar.setEventData(data, curDateStr, activityId);
    }

    /**
     * 设置日期选择监听
     *
     * @param onDateChoseListener 日期选择监听
     */
    public void setOnDateChoseListener(BaseCalendarView.OnDateChoseListener onDateChoseListener) {
        // Both calendars report to the same listener, so a date chosen in either view reaches one
        // callback.
        singleCalendar.setOnDateChoseListener(onDateChoseListener);
        multiCalendar.setOnDateChoseListener(onDateChoseListener);
    }

}
