/*
 * NestedScrollView that stacks a week calendar (76dp) and a month calendar (301dp) in one
 * FrameLayout and shows only one of them at a time, chosen by curTrans. A curTrans of 0 shows the
 * week calendar and any other value shows the month calendar. When a drag starts or finishes, the
 * chosen day is copied between the two, and a selection made in one is forwarded to the other
 * through notifyCalendarChange. eventListParentView must be set before dealCalendarTrans or
 * notifyStopNestScrollByVp is called.
 */
package com.cysalix.mixc.activity.mallevent.eventView.eventCalendar;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.cysalix.mixc.MixcApplication;
import com.cysalix.mixc.activity.mallevent.eventView.EventListParentView;
import com.cysalix.mixc.model.DayBean;
import com.cysalix.mixc.restful.resultdata.MallEventCalendarResultData;
import com.cysalix.mixc.utils.ContextHelper;

import java.text.SimpleDateFormat;
import java.util.Date;

public class EventCalendarView extends NestedScrollView {

    private SingleCalendarView singleCalendarView;

    private MultiCalendarView multiCalendarView;

    private ContextHelper screenHelper;
    /**
     * 总体的内容布局父类
     */
    private FrameLayout container;
    /**
     * 当前实时日期
     */
    private String curDateStr;

    /**
     * 日历处于什么位置
     */
    private float curTrans;
    /**
     * 数据交换的处理类
     */
    private EventListParentView eventListParentView;

    public float getCurTrans() {
        return curTrans;
    }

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


    private void init() {
        screenHelper = new ContextHelper(getContext());
        initViews();
    }


    private void initViews() {
        container = new FrameLayout(getContext());
        addView(container, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        singleCalendarView = new SingleCalendarView(getContext());
        FrameLayout.LayoutParams singleCalendarLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, screenHelper.dp2px(76.0F));
        container.addView(singleCalendarView, singleCalendarLayoutParams);
        multiCalendarView = new MultiCalendarView(getContext());
        FrameLayout.LayoutParams multiCalendarLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, screenHelper.dp2px(301.0F));
        container.addView(multiCalendarView, multiCalendarLayoutParams);
        // The month calendar starts hidden, which matches the initial curTrans of 0.
        multiCalendarView.setVisibility(INVISIBLE);
        // Both children get this parent so their pager touch listeners can call
        // notifyStopNestScrollByVp.
        singleCalendarView.setParent(this);
        multiCalendarView.setParent(this);
    }

    public void setOnDateChoseListener(BaseCalendarView.DateChoseListener onDateChoseListener) {
        singleCalendarView.setOnDateChoseListener(onDateChoseListener);
        multiCalendarView.setOnDateChoseListener(onDateChoseListener);
    }

    /**
     * The flag names the calendar where the selection was made, and only the other calendar is
     * updated.
     */
    public void notifyCalendarChange(DayBean selectDay, boolean isMultiCalendarChose) {
        if (isMultiCalendarChose) {
            //通知单日历
            singleCalendarView.notifyCalendarChange(selectDay);
        } else {
            multiCalendarView.notifyCalendarChange(selectDay);
        }
    }


    /**
     * 设置当前日期，以及需要显示的标记
     */
    public void setCalendarTime(MallEventCalendarResultData resultData, String chosedDate) {
        // The server timestamp is used when it is non-zero; otherwise the device clock is used.
        Date date = MixcApplication.getInstance().getServiceTimeStamp() != 0 ? new Date(MixcApplication.getInstance().getServiceTimeStamp()) : new Date();
        // The pattern gives a zero-padded year-month-day string in the default time zone. The
        // children receive this same string as "today".
        curDateStr = new SimpleDateFormat("yyyy-MM-dd").format(date);
        multiCalendarView.setCurDay(resultData, curDateStr, chosedDate);
        singleCalendarView.setCurDay(resultData, curDateStr, chosedDate);
    }

    /**
     * 根据数据移动Y高度
     */
    public void dealCalendarTrans(float y) {
        // The offset is stored before being forwarded, so getCurTrans reflects the latest value.
        curTrans = y;
        eventListParentView.dealCalendarTrans(y);
    }

    public void setEventListParentView(EventListParentView eventListParentView) {
        this.eventListParentView = eventListParentView;
    }

    public int getMultiCalendarHeight() {
        return multiCalendarView.getCurMonthHeight();
    }

    /**
     * 通知取消滑动行为
     */
    public void notifyStopNestScrollByVp() {
        eventListParentView.notifyCancelNestScroll();
        stopNestedScroll();
    }

    /**
     * Unlike dealCalendarTrans, this moves the month calendar itself and switches visibility. Any
     * non-zero value, even a fractional one, shows the month view.
     */
    public void dealTrans(float transY) {
        curTrans = transY;
        multiCalendarView.dealTransY(transY);
        if (curTrans == 0) {
            multiCalendarView.setVisibility(INVISIBLE);
            singleCalendarView.setVisibility(VISIBLE);
        } else {
            multiCalendarView.setVisibility(VISIBLE);
            singleCalendarView.setVisibility(INVISIBLE);
        }
    }

    private void syncWeekCalendar() {
        multiCalendarView.synCalendarByWeek(singleCalendarView.choseDayBean, curTrans);
    }

    private void syncMonthCalendar() {
        singleCalendarView.synCalendarByMonth(multiCalendarView.choseDayBean);
    }

    /**
     * Before a drag, the visible calendar's chosen day is copied into the calendar about to
     * appear. When collapsed, the week selection goes to the month view along with curTrans;
     * otherwise the month selection goes to the week view.
     */
    public void starCalendarScroll() {
        if (curTrans == 0) {
            multiCalendarView.setVisibility(INVISIBLE);
            singleCalendarView.setVisibility(VISIBLE);
            //将最新的周日历进行同步
            syncWeekCalendar();
        } else {
            multiCalendarView.setVisibility(VISIBLE);
            singleCalendarView.setVisibility(INVISIBLE);
            //将最新的月日历进行同步
            syncMonthCalendar();
        }
        // Any pending horizontal pager scroll in the month calendar is cancelled in both cases.
        multiCalendarView.cancelScrollVp();
    }

    /**
     * When the drag ends collapsed and the day was chosen in the month view, that day is pushed to
     * the week view before the week view is shown.
     */
    public void finishCalendarScroll(boolean multiCalendarChose) {
        if (curTrans == 0) {
            if (multiCalendarChose) {
                //将月日历的选中日期同步到周日历
                syncMonthCalendar();
            }
            multiCalendarView.setVisibility(INVISIBLE);
            singleCalendarView.setVisibility(VISIBLE);
        } else {
            multiCalendarView.setVisibility(VISIBLE);
            singleCalendarView.setVisibility(INVISIBLE);
        }
    }

    /**
     * 日历左右滑动支持度
     */
    public void setCanScroll(boolean canHorSpread) {
        singleCalendarView.setCanScroll(canHorSpread);
        multiCalendarView.setCanScroll(canHorSpread);
    }

    /**
     * Null until setCalendarTime has run.
     */
    public String getCurDateStr() {
        return curDateStr;
    }
}
