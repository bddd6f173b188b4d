/*
 * Holds a creative-camp class detail, the body type of IdeaClassRestful.getIdeaClassDetail. It
 * inherits every field and accessor of MallEventDetailResultData and adds shop information, the
 * event status and the payment rules: whether cash is supported, whether cash or points come
 * first, and the payment type code. The added members are plain fields with getters and setters
 * that do no conversion.
 */
package com.melretec.mixcevent.restful.resultdata;

import com.melretec.mixcevent.model.IdeaShopInfoModel;

import java.io.Serializable;

/**
 * 课堂详情
 */

public class IdeaClassDetailResultData extends MallEventDetailResultData implements Serializable {
    /**
     * 1= 现金优先
     */
    public static final int PAY_CASH_PRE = 1;
    /**
     * 0=积分优先
     */
    public static final int PAY_SCORE_PRE = 0;

    /**
     * The value is a String, so compare it with equals against the String payType field, not with
     * the int constants above.
     */
    public static final String PAY_TYPE_POINT = "11";
    //店铺信息
    private IdeaShopInfoModel shopInfo;
    /**
     * 报名状态 0=活动结束
     */
    private String eventStatus;

    /**
     * 当前用户的积分和现金  (优先级小的需要的积分或现金)，积分优先时，积分~~0
     * 现金优先时，积分为0，现金为￥0
     */
    private String money;

    /**
     * 1= 可以积分或钱支付
     * 0= 只能积分支付
     */
    private int isSupportMoney;

    /**
     * 优先规则 1= 现金优先
     * 0=积分优先
     */
    private int paymentPriority;

    /**
     * 积分=1 积分，积分+现金=2
     */
    private String payType;

    /**
     * Held as text, so the ended state in the field comment is the string "0" and needs equals,
     * not an int comparison.
     */
    public String getEventStatus() {
        return eventStatus;
    }

    public int getIsSupportMoney() {
        return isSupportMoney;
    }

    public String getMoney() {
        return money;
    }

    public String getPayType() {
        return payType;
    }

    /**
     * Compare against PAY_CASH_PRE (1) and PAY_SCORE_PRE (0). An unset int reads 0, which is the
     * same as points first.
     */
    public int getPaymentPriority() {
        return paymentPriority;
    }

    public IdeaShopInfoModel getShopInfo() {
        return shopInfo;
    }

    public void setEventStatus(String eventStatus) {
        this.eventStatus = eventStatus;
    }

    public void setIsSupportMoney(int isSupportMoney) {
        this.isSupportMoney = isSupportMoney;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setPaymentPriority(int paymentPriority) {
        this.paymentPriority = paymentPriority;
    }

    public void setShopInfo(IdeaShopInfoModel shopInfo) {
        this.shopInfo = shopInfo;
    }
}
