/*
 * One calendar week, held as a fixed array of seven DayBean slots.
 */
package com.melretec.mixcevent.model;

public class WeekBean {
    /**
     * 空白的是-112
     */
    public final static int EMPTY = -112;
    public DayBean[] days = new DayBean[7];
}
