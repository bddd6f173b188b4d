/*
 * Collects string constants for analytics events and properties on top of those inherited from
 * MixcEventConstants, so both sets can be reached through this one class name. It adds numeric
 * event codes held as text, url and id parameter keys, a custom scan event name, and three UTM
 * property names.
 */
package com.cysalix.mixc;

/**
 * 埋点相关事件及属性常量
 */
public class AnalyticsConstants extends MixcEventConstants {

    public static final String CODE_900001 = "900001";
    public static final String CODE_900002 = "900002";
    public static final String CODE_900003 = "900003";
    public static final String CODE_900004 = "900004";
    public static final String CODE_900005 = "900005";
    public static final String CODE_900006 = "900006";
    public static final String CODE_4900002 = "4900002";
    public static final String CODE_4900003 = "4900003";
    public static final String CODE_4900004 = "4900004";
    public static final String CODE_1200006 = "1200006";
    public static final String CODE_1200007 = "1200007";
    public static final String CODE_6900001 = "6900001";

    /**
     * 参数key
     */
    public static final String KEY_URL = "url";
    public static final String KEY_ID = "id";

    /**
     * 自定义扫一扫埋点事件
     */
    public static final String SCAN_NEW_QRCODE_EVENT = "scan_newqrcode";

    /**
     * Unlike the plain parameter keys above, each of these values begins with a $ sign, and that
     * sign is part of the name.
     */
    public static final String UTM_CAMPAIGN = "$utm_campaign";
    public static final String UTM_SOURCE = "$utm_source";
    public static final String UTM_MEDIUM = "$utm_medium";
}
