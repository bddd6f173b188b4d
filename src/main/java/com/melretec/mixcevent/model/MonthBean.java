/*
 * Fixed limits and storage for a month view: a grid sized by the week-line and weekday constants,
 * and a flat day array sized by the whole-month maximum.
 */
package com.melretec.mixcevent.model;

import java.lang.reflect.Array;

/**
 * 1.year/month 年/月
 * 2.mLineDays[6][7] 二维数组，按周先后顺序排序
 * 3.mCountDays(37) 按周先后顺序顺序数组
 * 4.curLines 当前月所占有的周行数
 */
public class MonthBean {

    public final static int MAX_WEEK_LINE = 6;
    public final static int WEEK_COUNT = 7;
    public final static int MAX_DAY_IN_WHOLE_MONTH = 37;
    public int year;
    public int month;

    /**
     * Array.newInstance with two lengths builds a full 6×7 array whose slots all start null. The
     * two arrays are filled separately and share DayBean objects only if callers put the same ones
     * in both.
     */
    public DayBean[][] mLineDays = (DayBean[][]) Array.newInstance(DayBean.class, MAX_WEEK_LINE, WEEK_COUNT);
    public DayBean[] mCountDays = new DayBean[MAX_DAY_IN_WHOLE_MONTH];
    public int curLines;
}
