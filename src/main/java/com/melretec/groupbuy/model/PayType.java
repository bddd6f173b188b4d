/*
 * Maps each payment platform to a numeric code, a display label and a drawable resource id, and
 * maps a numeric code back to its constant. The three values are fixed per constant and only read
 * through getters.
 */
package com.melretec.groupbuy.model;

import com.melretec.groupbuy.R;

/**
 * 目前可用的支付平台
 */
public enum PayType {

    ALIPAY(3, "支付宝", R.drawable.alipay),
    WECHATPAY(4, "微信", R.drawable.wxpay),
    UNIONPAY(5, "银联", R.drawable.yl_pay_icon),
    BAIDU(6, "百度钱包", R.drawable.bd_pay_icon),
    JD(7, "京东白条", R.drawable.jd_pay_icon)
    ;

    private int payType;
    private String payValue;
    private int resourceId;

    PayType(int payType, String payValue, int resourceId) {
        this.payType = payType;
        this.payValue = payValue;
        this.resourceId = resourceId;
    }

    public int getPayType() {
        return payType;
    }

    public String getPayValue() {
        return payValue;
    }

    public int getResourceId() {
        return resourceId;
    }

    /**
     * 通过支付平台标识获取平台对象
     *
     * @param payType
     * @return
     */
    public static PayType getPayTypeByType(int payType) {
        // Codes 3 through 7 map one-to-one to the constants. Any other code, such as 0 or 8, falls
        // back to ALIPAY rather than null, so callers never get null but cannot tell an unknown
        // code from 3.
        switch (payType) {
            case 3:
                return ALIPAY;
            case 4:
                return WECHATPAY;
            case 5:
                return UNIONPAY;
            case 6:
                return BAIDU;
            case 7:
                return JD;
            default:
                return ALIPAY;
        }
    }
}
