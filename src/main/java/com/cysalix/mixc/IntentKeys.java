/*
 * Defines string constants used as keys for values passed between screens; a value is found only
 * when the writer and reader use the same exact string, so both sides should refer to these
 * constants.
 */
package com.cysalix.mixc;

public class IntentKeys {
    public static final String versionKey = "5";
    /**
     * The stored string differs from the field name, so only the constant, not a retyped name,
     * matches it.
     */
    public static final String ascKey = "aesc";
    public static final String descKey = "desc";
    public static final String confusionKey = "confusion";
    public static final String iconKey = "icon";
    public static final String headerKey = "header";
    public static final String giftIdKey = "giftId";
    public static final String skuIdKey = "skuId";
    public static final String giftModelKey = "giftModel";
    /**
     * The stored string is spelled differently from the field name; lookups match on the string
     * value.
     */
    public static final String giftTopSpaceKey = "giftTopeSpace";

    public static final String giftExchangeSelectStateKey = "giftExchangeSelectState";

    public static final String giftTypeNameKey = "giftTypeName";
    public static final String giftTypeCodeKey = "giftTypeCode";
    public static final String giftTypeKey = "giftType";
    public static final String countKey = "count";
    public static final String giftOrderTypeKey = "giftOrderType";
    public static final String usedNumOrderKey = "usedNumOrder";
    public static final String pointOrderKey = "pointOrder";
    public static final String searchKeyKey = "searchKey";
    public static final String exchangeStateKey = "exchangeState";
    public static final String couponNoKey = "couponNo";
    public static final String onlyCanExchangeKey = "onlyCanExchange";
    public static final String hotRecommendKey = "hotRecommend";
}
