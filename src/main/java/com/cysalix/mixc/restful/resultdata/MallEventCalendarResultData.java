/*
 * Describes a mall event calendar as a list of months plus two counts, monthsBefore and
 * monthsAfter, stored alongside it without being checked against the list's size.
 */
package com.cysalix.mixc.restful.resultdata;

import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.mixc.model.EventMonthModel;

import java.util.List;

public class MallEventCalendarResultData extends BaseRestfulResultData {

    private List<EventMonthModel> months;
    /**
     * Both counts are ints that default to 0 if the response never sets them.
     */
    private int monthsAfter;
    private int monthsBefore;

    public int getMonthsAfter() {
        return monthsAfter;
    }

    public void setMonthsAfter(int monthsAfter) {
        this.monthsAfter = monthsAfter;
    }

    public int getMonthsBefore() {
        return monthsBefore;
    }

    public void setMonthsBefore(int monthsBefore) {
        this.monthsBefore = monthsBefore;
    }

    public List<EventMonthModel> getMonths() {
        return months;
    }

    public void setMonths(List<EventMonthModel> months) {
        this.months = months;
    }

}
