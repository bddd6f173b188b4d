/*
 * Carries the outcome of a parking payment check as a single string, which is stored and returned
 * as given with no parsing.
 */
package com.cysalix.mixc.restful.resultdata;

import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;

/**
 * 停车缴费 结果验证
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
