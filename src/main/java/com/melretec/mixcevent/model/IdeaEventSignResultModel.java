package com.melretec.mixcevent.model;

import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;

/**
 * 创意课下单/继续支付结果: the order, its pay data for the pay SDK, and the coupon of a points order.
 */
public class IdeaEventSignResultModel extends BaseRestfulResultData {

    private String orderNo;
    private String payData;
    private String couponNo;

    public String getOrderNo() {
        return orderNo;
    }

    public String getPayData() {
        return payData;
    }

    public String getCouponNo() {
        return couponNo;
    }
}
