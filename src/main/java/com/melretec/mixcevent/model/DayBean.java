/*
 * A single calendar day: public year, month and day fields identify it, and private event flag,
 * sign flag and date string sit behind accessors.
 */
package com.melretec.mixcevent.model;

public class DayBean {

    private int hasEvent;
    private int isSign;
    private String date;

    public int year;
    public int month;
    public int day;

    /**
     * Only year, month and day are matched; hasEvent, isSign and date are ignored, and a null
     * argument gives false instead of throwing.
     */
    public boolean compare(DayBean day) {
        return day != null && (this.year == day.year && this.month == day.month && this.day == day.day);
    }


    public String getDate() {
        return date;
    }

    public int getHasEvent() {
        return hasEvent;
    }

    public int getIsSign() {
        return isSign;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setHasEvent(int hasEvent) {
        this.hasEvent = hasEvent;
    }

    public void setIsSign(int isSign) {
        this.isSign = isSign;
    }
}
