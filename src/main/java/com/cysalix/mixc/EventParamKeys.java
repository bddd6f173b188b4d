/*
 * Holds string constants used as parameter keys for events, orders, coupons and refunds, so
 * callers share one spelling of each key instead of repeating literals. Every member is a public
 * static final String, so each value is a compile-time constant inlined at each use.
 */
package com.cysalix.mixc;

public class EventParamKeys {
    public static final String defaultCode = "7";
    public static final String status = "status";

    public static final String eventId = "eventId";
    public static final String typeId = "typeId";
    public static final String participant = "participant";
    public static final String participantSize = "participantSize";
    public static final String participantMobileNo = "participantMobileNo";
    public static final String eventSessionId = "eventSessionId";
    /**
     * The key string is "numb", not the field name, so data must be stored and read under "numb".
     */
    public static final String participantNumber = "numb";
    public static final String payType = "payType";
    public static final String result = "result";
    public static final String eventType = "eventType";
    /**
     * This has the same value as status, so both constants address one key.
     */
    public static final String orderStatus= "status";
    public static final String action = "action";
    public static final String orderNo = "orderNo";
    public static final String reasonType = "reasonType";
    public static final String reasonContent = "reasonContent";
    public static final String couponNo = "couponNo";
    public static final String refundsNo = "refundsNo";
    public static final String couponQRCode = "couponQRCode";
    public static final String eventCategoryCode ="eventCategoryCode";
    public static final String shopCategory = "shopCategory";
    public static final String eventTimeOrder = "eventTimeOrder";
    public static final String pointOrder = "pointOrder";
    public static final String moneyOrder = "moneyOrder";
}
