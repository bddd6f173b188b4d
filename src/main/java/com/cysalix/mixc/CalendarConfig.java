package com.cysalix.mixc;

/**
 * How many months the event calendar shows before and after the current one; the calendar's
 * answer (v1/event/calendar) sets both before the calendar is built.
 */
public final class CalendarConfig {

    public static int monthsBefore = 3;
    public static int monthsAfter = 3;

    private CalendarConfig() {
    }
}
