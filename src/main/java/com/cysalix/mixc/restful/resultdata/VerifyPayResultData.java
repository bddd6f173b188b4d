/*
 * Carries the result of a payment-status poll: the consumption details and a payResult flag that
 * callers compare against the Y and N constants.
 */
package com.cysalix.mixc.restful.resultdata;

import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;

public class VerifyPayResultData extends BaseRestfulResultData {
    /**
     * 轮询的返回结果
     */
    //支付成功
    public final static String STATUS_PAY_SUCCESS = "Y";
    //支付失败
    public final static String STATUS_PAY_FAIL = "N";
    //支付中
    public final static int STATUS_PAYING = 0;

    private ConsumeInfo consumeInfo;//consumeInfo	消费信息
    private String payResult;//payResult	支付结果	Y：成功、N：失败

    public ConsumeInfo getConsumeInfo() {
        return consumeInfo;
    }

    public void setConsumeInfo(ConsumeInfo consumeInfo) {
        this.consumeInfo = consumeInfo;
    }

    public String getPayResult() {
        return payResult;
    }

    public void setPayResult(String payResult) {
        this.payResult = payResult;
    }
}
