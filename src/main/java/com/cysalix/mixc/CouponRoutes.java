/*
 * Route paths for the coupon screens. The detail paths are format templates with numbered
 * placeholders, so callers must pass arguments in placeholder order: COUPON_DETAIL_PATH takes
 * five, CONSUME_DETAIL_PATH eight and CONSUME_HTML_DETAIL_PATH two.
 */
package com.cysalix.mixc;

public class CouponRoutes {
	public static final String COUPON_PATH = "/coupon";
	public static final String MALL_TICKET_PATH = "/coupon/mallTicket";
    public static final String MINE_COUPON_PATH = "/coupon/mine";

	/**
	 * 优惠券详情页
	 */
	public static final String COUPON_DETAIL_PATH = "/coupon/detail?couponId=%1$s&eventId=%2$s&bizId=%3$s&couponType=%4$s&usePosition=%5$s";

	/**
	 * 消费电子券详情页
	 */
	public static final String CONSUME_DETAIL_PATH = "/coupon/consume/detail?couponState=%1$s&tradeNo=%2$s&eventCode=%3$s&couponId=%4$s&couponType=%5$s&startTime=%6$s&endTime=%7$s&mallCode=%8$s";
	public static final String CONSUME_HTML_DETAIL_PATH = "/coupon/consume/html/detail?couponId=%1$s&couponType=%2$s";

	public static final int REQUEST_CODE = 1001;
}
