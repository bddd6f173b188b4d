/*
 * A pay activity's name and discount text, read through getters only; Serializable so lists of it
 * travel inside SupportPhonePayItemModel.
 */
package com.util.pay.model;

import java.io.Serializable;

/**
 * 支付活动优惠信息：活动名称与优惠说明
 */
public class PayActivityDiscountInfoItemModel implements Serializable {
    private String eventName;
    private String discountInfo;

    public String getEventName() {
        return eventName;
    }

    public String getDiscountInfo() {
        return discountInfo;
    }
}
