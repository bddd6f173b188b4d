/*
 * Adds the payment result text of a verify response to the fields BaseRestfulResultData already
 * carries.
 */
package com.cysalix.mixc.rental.model;

import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;

public class RentalOrderVerifyModel extends BaseRestfulResultData {
    //支付结果
    private String payResult;

    public String getPayResult() {
        return payResult;
    }

    public void setPayResult(String payResult) {
        this.payResult = payResult;
    }
}
