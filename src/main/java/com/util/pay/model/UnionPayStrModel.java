/*
 * Holds the tn value read from the pay string's JSON, exposed read-only.
 */
package com.util.pay.model;

import java.io.Serializable;

/**
 * 银联支付参数（pyStr 的 JSON），tn 为银联交易流水号
 */
public class UnionPayStrModel implements Serializable {
    private String tn;

    public String getTn() {
        return tn;
    }
}
