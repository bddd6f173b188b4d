/*
 * Holds the response of MallEventRestful.getEventCalendar: a list of month models plus two counts,
 * monthsBefore and monthsAfter, kept as plain fields with accessors.
 */
package com.melretec.mixcevent.restful.resultdata;

import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.melretec.mixcevent.model.EventMonthModel;

import java.util.List;

/**
 * 活动日历数据
 */
public class MallEventCalendarResultData extends BaseRestfulResultData{
    private List<EventMonthModel> months;
    /**
     * Java initializes int fields to 0, so an unset count reads as zero rather than null.
     */
    private int monthsAfter;

    private int monthsBefore;

    public List<EventMonthModel> getMonths() {
        return months;
    }

    public int getMonthsAfter() {
        return monthsAfter;
    }

    public int getMonthsBefore() {
        return monthsBefore;
    }

    public void setMonths(List<EventMonthModel> months) {
        this.months = months;
    }

    public void setMonthsAfter(int monthsAfter) {
        this.monthsAfter = monthsAfter;
    }

    public void setMonthsBefore(int monthsBefore) {
        this.monthsBefore = monthsBefore;
    }
}
