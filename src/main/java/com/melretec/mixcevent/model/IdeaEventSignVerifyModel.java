/*
 * Result of a sign-up check from a RESTful call: a coupon number and a payment result, both kept
 * as unparsed strings.
 */
package com.melretec.mixcevent.model;

import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;

public class IdeaEventSignVerifyModel extends BaseRestfulResultData {

    private String couponNo;
    private String payResult;

    public String getCouponNo() {
        return couponNo;
    }

    public String getPayResult() {
        return payResult;
    }

    public void setCouponNo(String couponNo) {
        this.couponNo = couponNo;
    }

    public void setPayResult(String payResult) {
        this.payResult = payResult;
    }
}
