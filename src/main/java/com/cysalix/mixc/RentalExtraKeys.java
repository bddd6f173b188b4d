/*
 * Holds the string keys that rental screens use to pass values to each other. Several constants
 * are aliases, so a value written under one name and read under another still matches.
 */
package com.cysalix.mixc;

/**
 * 租借页面之间传递参数的键。订单号在各页面以不同的名字写入和读取，它们指向同一个键；
 * 租借物品 id 和下单结果同样如此。
 */
public final class RentalExtraKeys {

    /** 订单号 */
    public static final String EXTRA_ORDER_NO = "orderNo";
    /**
     * Both aliases equal EXTRA_ORDER_NO's value, so changing that one string changes all three
     * keys together.
     */
    public static final String ORDER_NO = EXTRA_ORDER_NO;
    public static final String ORDER_ID = EXTRA_ORDER_NO;

    /** 租借物品（类目）id */
    public static final String EXTRA_TARGET_ID = "rentalId";
    public static final String RENTAL_ID = EXTRA_TARGET_ID;

    /** 选中的租借地点 */
    public static final String LOC_STOCK_ITEM = "locStockItem";

    /** 下单结果 */
    public static final String CONFIRMED_MODEL = "confirmedModel";
    public static final String PURCHASE_CONFIRMED_MODEL = CONFIRMED_MODEL;

    /** 结果页状态 */
    public static final String RESULT_STATUS = "resultStatus";

    /**
     * Holds only constants and is never instantiated.
     */
    private RentalExtraKeys() {
    }
}
