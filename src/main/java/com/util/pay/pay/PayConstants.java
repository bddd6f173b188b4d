/*
 * Gathers payment constants: WeChat account ids, app-level result codes, order lookup types, and
 * the raw status codes that Alipay and WeChat return.
 */
package com.util.pay.pay;

/**
 * <pre>
 *     desc   : 支付
 * </pre>
 */
public class PayConstants {

	public static final String WX_APP_ID = "YOUR_WX_APP_ID";
	public static final String WX_PARTNER_ID = "YOUR_WX_PARTNER_ID";

	/********************************
	 * 支付通知
	 ********************************/
	public static final int PAY_SUCCESS = 1;
	/**
	 * These app-level outcomes run from 1 to 4 and are separate from the provider codes below.
	 */
	public static final int PAY_FAIL = 2;
	public static final int PAY_CONFIRMING = 3;
	public static final int PAY_CANCEL = 4;

	// 1 是根据 orderId
	// 0 是根据 orderNo
	public static final int TYPE_ORDER_ID = 1;
	public static final int TYPE_ORDER_NO = 0;

	// 支付宝 订单状态码
	public static String CODE_ALI_PAY_SUCCESS = "9000";
	/**
	 * Alipay codes are strings, and these fields are not final, so they can be reassigned.
	 */
	public static String CODE_ALI_PAY_CANCEL = "6001";
	public static String CODE_ALI_PAY_CONFIRMING = "8000";

	//微信 订单状态码
	public static int CODE_WX_PAY_SUCCESS = 0;
	public static int CODE_WX_PAY_ERROR = -1;
	public static int CODE_WX_PAY_CANCEL = -2;

}
