package com.melretec.basecommonlib.restful;

/**
 * Relative paths used by MixcCommonRestful under the eco_gateway url header.
 */
public class MixcCommonRestfulConstants {
    /**
     * 支付失败，重新支付
     */
    public static final String GROUP_PAY_AGAIN = "v1/app/orders/topay";

    /**
     * 用于核销支付前卡券轮询
     */
    public static final String ECO_PRO_VERIFY_PAY_RESULT = "v1/app/orders/verify-status";
}
