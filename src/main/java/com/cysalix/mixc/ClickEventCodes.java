/*
 * Holds constant strings for click tracking: the key name for an event's id and a set of event
 * codes whose values repeat the digits in their names.
 */
package com.cysalix.mixc;

/**
 * 点击打点规范
 *
 */
public class ClickEventCodes extends MixcEventConstants {

    // 点击事件KEY
    public static final String KEY_ID = "id"; // ID

    // 点击事件编号
    public static final String EVENT_700002 = "700002";
    public static final String EVENT_700003 = "700003";
    public static final String EVENT_700004 = "700004";
    public static final String EVENT_700005 = "700005";
    public static final String EVENT_700006 = "700006";
    public static final String EVENT_700007 = "700007";
    public static final String EVENT_700008 = "700008";

    public static final String EVENT_800001 = "800001";
}
