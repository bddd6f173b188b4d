/*
 * Models one calendar day for sign-in, with public year, month and day used for matching and
 * private flags for events and signing.
 */
package com.cysalix.mixc.model;

/**
 * 签到模型
 */
public class DayBean {
    private String date;
    public int year;
    public int month;
    public int day;
    /**0 无事件   1 表示签到  2 表示有促销活动**/
    private int hasEvent;
    private int isSign;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getHasEvent() {
        return hasEvent;
    }

    public void setHasEvent(int hasEvent) {
        this.hasEvent = hasEvent;
    }

    public int getIsSign() {
        return isSign;
    }

    public void setIsSign(int isSign) {
        this.isSign = isSign;
    }

    /**
     * Matches on year, month and day only, ignoring date, hasEvent and isSign; a null argument
     * returns false.
     */
    public boolean compare(DayBean dayBean) {
        if (dayBean == null)
            return false;
        else {
            if (this.year == dayBean.year && this.month == dayBean.month && this.day == dayBean.day) {
                return true;
            }
        }
        return false;

    }
}
