/*
 * String constants for statistics event IDs; each constant's value is the number in its name. The
 * 1500xxx series runs from 1500001 to 1500024 with no 1500018, and 7100001 stands apart.
 */
package com.cysalix.mixc;

public class StatEventIds {

    /**
     * A value and its name must stay equal, because callers see only the name.
     */
    public static final String eventId1500001 = "1500001";
    public static final String eventId1500002 = "1500002";
    public static final String eventId1500003 = "1500003";
    public static final String eventId1500004 = "1500004";
    public static final String eventId1500005 = "1500005";
    public static final String eventId1500006 = "1500006";
    public static final String eventId1500007 = "1500007";
    public static final String eventId1500008 = "1500008";
    public static final String eventId1500009 = "1500009";
    public static final String eventId1500010 = "1500010";
    public static final String eventId1500011 = "1500011";
    public static final String eventId1500012 = "1500012";
    public static final String eventId1500013 = "1500013";
    public static final String eventId1500014 = "1500014";
    public static final String eventId1500015 = "1500015";
    public static final String eventId1500016 = "1500016";
    public static final String eventId1500017 = "1500017";
    public static final String eventId1500019 = "1500019";
    public static final String eventId1500020 = "1500020";
    public static final String eventId1500021 = "1500021";
    public static final String eventId1500022 = "1500022";
    public static final String eventId1500023 = "1500023";
    public static final String eventId1500024 = "1500024";
    public static final String eventId7100001 = "7100001";
}
