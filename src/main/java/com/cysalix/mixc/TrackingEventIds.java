/*
 * String constants used as tracking event keys and numbered event ids.
 */
package com.cysalix.mixc;

public class TrackingEventIds {
    // btn_click事件键
    public static final String btnClickEvent = "btn_click";
    // 扫码集星事件键
    public static final String scanStarEvent = "扫码集星";
    // 拍小票集星事件键
    public static final String luckyTicketEvent = "拍小票集星";
    /**
     * Four consecutive ids, from 1200001 to 1200004.
     */
    public static final String eventIdFirst = "1200001";
    public static final String eventIdSecond = "1200002";
    public static final String eventIdThird = "1200003";
    public static final String eventIdFourth = "1200004";
}
