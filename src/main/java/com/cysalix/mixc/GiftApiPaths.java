/*
 * Holds constant route strings for gift exchange records, exchange detail, all gifts and market
 * gifts.
 */
package com.cysalix.mixc;

public class GiftApiPaths {
    public static final String giftExchangeRecordPath = "/gift/exchangeRecord";
    public static final String giftExchangeDetailPath = "/giftExchagenDetail";
    public static final String allGiftsPath = "/allGifts";
    public static final String marketAllGiftsPath = "/market/allGifts";
}
