/*
 * Holds an order number and payment values on top of the shared response base. payType is an int
 * and reads 0 when never set, while the three string fields read null then.
 */
package com.melretec.basecommonlib.model;

import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;

/**
 * 下单/支付接口返回的订单号与支付参数；回调按接口 data 的基类取用
 */
public class PayInfoResultData extends BaseRestfulResultData {

    private String orderNo;
    private String payData;
    private String payResult;
    private int payType;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getPayData() {
        return payData;
    }

    public void setPayData(String payData) {
        this.payData = payData;
    }

    public String getPayResult() {
        return payResult;
    }

    public void setPayResult(String payResult) {
        this.payResult = payResult;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }
}
