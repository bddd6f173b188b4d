/*
 * Wraps a payment-verification response, whose status comes from the payResult string or, when
 * that is empty, is derived from the numeric tradeStatus.
 */
package com.melretec.basecommonlib.restful.resultdata;

import android.text.TextUtils;

import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;

public class VerifyPayResultData extends BaseRestfulResultData {

    /**
     * Status codes returned by getPayResult; only STATUS_PAYING and STATUS_PAY_SUCCESS can be
     * produced from tradeStatus, while STATUS_PAY_FAIL can only come from payResult.
     */
    public static final String STATUS_PAYING = "0";

    public  static  final String STATUS_PAY_SUCCESS = "Y";

    public  static  final String STATUS_PAY_FAIL = "N";
    /**
     * 支付结果
     */
    private String payResult;

    /** 交易状态（3-支付成功） */
    private int tradeStatus;

    /** 支付订单编号 */
    private String orderNo;

    /** 支付总金额 */
    private String payAmount;

    public String getOrderNo() {
        return orderNo;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public String getPayResult() {
        // A non-empty payResult is returned as is; otherwise tradeStatus 3 maps to "Y" and any
        // other value, including the default 0, maps to "0", so a response with neither field set
        // reads as still paying.
        if (TextUtils.isEmpty(payResult)) {
            if (tradeStatus == 3) {
                return STATUS_PAY_SUCCESS;
            } else {
                return STATUS_PAYING;
            }
        } else {
            return payResult;
        }
    }

    public int getTradeStatus() {
        return tradeStatus;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public void setPayResult(String payResult) {
        this.payResult = payResult;
    }

    public void setTradeStatus(int tradeStatus) {
        this.tradeStatus = tradeStatus;
    }
}
