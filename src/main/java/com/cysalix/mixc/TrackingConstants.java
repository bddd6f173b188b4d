/*
 * Declares string keys and numeric string codes on top of those inherited from MixcEventConstants,
 * so both sets can be reached through this class. There is no behaviour here. Each value is used
 * exactly as spelled, so editing a string changes what gets passed on.
 */
package com.cysalix.mixc;

public class TrackingConstants extends MixcEventConstants{
    /**
     * Keys are compared by exact spelling and case. For example, ITEM_ID2 is "item_ID" and
     * ITEM_ID_KEY is "item_id", so the two are not interchangeable.
     */
    public static final String VIEW_ITEM = "view_item";

    public static final String IS_MANY = "is_many";

    /** 订单id */
    public static final String ORDER_ID = "order_ID";

    /** 订单类型 */
    public static final String ORDER_TYPE = "order_type";

    /** 订单金额 */
    public static final String ORDER_AMOUNT = "order_amount";

    /** 商品id */
    public static final String ITEM_ID2 = "item_ID";

    /** 商品价格 */
    public static final String ITEM_PRICE = "item_price";

    /** 购买数量 */
    public static final String ITEM_COUNT = "item_count";

    /** 剩余数量 */
    public static final String ITEM_REMAIN = "item_remain";

    /** 操作结果 */
    public static final String IS_SUCCESS2 = "is_success";

    public static final String ID = "id";

    public static final String NAME3 = "name";

    /**
     * Codes are kept as decimal strings, not ints, matching the string code "100011" that
     * FlashSaleHolder passes to onClickEvent. Each constant's name repeats its value, so changing
     * a code means renaming its constant.
     */
    public static final String EVENT_CODE_1000002 = "1000002";

    public static final String EVENT_CODE_1000003 = "1000003";

    public static final String EVENT_CODE_1000004 = "1000004";

    public static final String EVENT_CODE_1000005 = "1000005";

    public static final String EVENT_CODE_1000006 = "1000006";

    public static final String EVENT_CODE_1000007 = "1000007";

    public static final String EVENT_CODE_1000008 = "1000008";

    public static final String EVENT_CODE_1000009 = "1000009";

    public static final String EVENT_CODE_1000010 = "1000010";

    public static final String EVENT_CODE_1000011 = "1000011";

    public static final String EVENT_CODE_300006 = "300006";

    /**
     * The 4200 codes are not in numeric order: 4200009 comes before 4200002, and 4200010 and
     * 4200011 follow 4200004.
     */
    public static final String EVENT_CODE_4200001 = "4200001";

    public static final String EVENT_CODE_4200009 = "4200009";

    public static final String EVENT_CODE_4200002 = "4200002";

    public static final String EVENT_CODE_4200003 = "4200003";

    public static final String EVENT_CODE_4200004 = "4200004";

    public static final String EVENT_CODE_4200010 = "4200010";

    public static final String EVENT_CODE_4200011 = "4200011";

    public static final String EVENT_CODE_6600001 = "6600001";

    public static final String EVENT_CODE_6600002 = "6600002";

    public static final String EVENT_CODE_6600003 = "6600003";

    public static final String EVENT_CODE_6600004 = "6600004";

    public static final String EVENT_CODE_6600006 = "6600006";

    public static final String EVENT_CODE_6600007 = "6600007";

    public static final String EVENT_CODE_7100001 = "7100001";

    /** 商品id */
    public static final String ITEM_ID_KEY = "item_id";

    /** 商品类型 */
    public static final String ITEM_TYPE2 = "item_type";

    /** 活动类型 */
    public static final String ACTIVITY_TYPE2 = "activity_type";

    /** 商品价格 */
    public static final String PRICE = "price";

    /**
     * Only some keys here carry a descriptive doc comment; this one and those above the event
     * codes have none.
     */
    public static final String IS_PROPRIETARY = "is_proprietary";

    /** 所属商户id */
    public static final String BUSINESS_ID = "business_ID";

    /** 所属商户名称 */
    public static final String BUSINESS_NAME = "business_name";
}
