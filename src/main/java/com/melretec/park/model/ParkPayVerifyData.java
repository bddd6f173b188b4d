/*
 * Carries the single payResult string returned by the check made after a payment, on top of the
 * common result base.
 */
package com.melretec.park.model;

import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;

/**
 * 支付后查询返回的数据
 */

public class ParkPayVerifyData extends BaseRestfulResultData {

    private String payResult;

    public String getPayResult() {
        return payResult;
    }

    public void setPayResult(String payResult) {
        this.payResult = payResult;
    }
}
