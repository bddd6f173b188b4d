package com.cysalix.mixc;

/**
 * 支付API
 */
public class PayApi {
    /**
     * 支付方式接口
     */
    public static final String PAY_WAYS_URL = "v1/app/pay/ways";

    /**
     * 支付方式列表接口
     */
    public static final String PAY_TYPE_LIST_URL = "v5/pay/getPayTypeList";
}
