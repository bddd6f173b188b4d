/*
 * Holds a payment-verification response: the consume details plus a result string that callers can
 * compare with STATUS_PAY_SUCCESS or STATUS_PAY_FAIL.
 */
package com.melretec.groupbuy.restful.resultdata;

import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;

public class VerifyPayResultData extends BaseRestfulResultData {

    public static final String STATUS_PAY_SUCCESS = "Y";
    public static final String STATUS_PAY_FAIL = "N";
    public static final int STATUS_PAYING = 0;

    /**
     * Null until setConsumeInfo is called; the getter returns whatever was last set.
     */
    private ConsumeInfo consumeInfo;

    /**
     * 支付结果  Y-支付成功
     */
    private String payResult;

    public ConsumeInfo getConsumeInfo() {
        return consumeInfo;
    }

    public String getPayResult() {
        return payResult;
    }

    public void setConsumeInfo(ConsumeInfo consumeInfo) {
        this.consumeInfo = consumeInfo;
    }

    public void setPayResult(String payResult) {
        this.payResult = payResult;
    }
}
