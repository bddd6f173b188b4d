/*
 * Defines string event codes and the "id" parameter key, which PromotionAdapter uses when it
 * reports a promotion click.
 */
package com.cysalix.mixc;

public class EventCodes extends MixcEventConstants {
    public static final String EVENT_CODE_1 = "600001";
    public static final String EVENT_CODE_2 = "600002";
    public static final String EVENT_CODE_3 = "600003";
    public static final String EVENT_CODE_4 = "600004";
    public static final String EVENT_CODE_5 = "2100001";

    public static final String ID_KEY2 = "id";
}
