package com.melretec.mixcevent.model;

import java.io.Serializable;
import java.util.List;

/**
 * A month of the event calendar (v1/event/calendar), as the back end sends it: the month
 * ("yyyy-MM") and its days in order, each with whether it has events and whether the member signed
 * up to one.
 */
public class EventMonthModel implements Serializable {

    private String month;
    private List<DayBean> days;

    public String getMonth() {
        return month;
    }

    public List<DayBean> getDays() {
        return days;
    }
}
