/*
 * Maps the integer pay codes 3 to 7 to enum constants, each carrying a display label and an image
 * resource id. getPayTypeByType turns a code back into a constant, and the getters give the label
 * and icon for display.
 */
package com.cysalix.mixc.model;

import com.cysalix.mixc.R;

public enum PayType {
    ALIPAY(3, "支付宝", R.mipmap.alipay),
    WECHATPAY(4, "微信", R.mipmap.wxpay),
    UNIONPAY(5, "银联", R.mipmap.yl_pay_icon),
    BAIDU(6, "百度钱包", R.mipmap.bd_pay_icon),
    JD(7, "京东白条", R.mipmap.jd_pay_icon);

    private int payType;
    private String payValue;
    private int resourceId;

    private PayType(int type, String value, int resourceid) {
        this.payType = type;
        this.payValue = value;
        this.resourceId = resourceid;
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
     * Any code outside 3 to 7, including 0 or a negative number, falls back to ALIPAY, so callers
     * always get a constant; for example 9 yields ALIPAY, the same as 3.
     */
    public static PayType getPayTypeByType(int type) {
        PayType payType;
        switch (type) {
            case 3:
                payType = ALIPAY;
                break;
            case 4:
                payType = WECHATPAY;
                break;
            case 5:
                payType = UNIONPAY;
                break;
            case 6:
                payType = BAIDU;
                break;
            case 7:
                payType = JD;
                break;
            default:
                payType = ALIPAY;
                break;
        }
        return payType;
    }
}
