package com.cysalix.mixc;

import com.cysalix.lib.activity.view.IBaseView;
import com.melretec.mixcevent.restful.resultdata.MallEventCalendarResultData;

/**
 * What the event calendar's presenter tells its page: the calendar (v1/event/calendar) or why it
 * could not be had.
 */
public interface EventCalendarView extends IBaseView {

    void onCalendarData(MallEventCalendarResultData calendarData);

    void showError(String error);
}
