/*
 * Holds the redemption details of one coupon as a Serializable bean: the codes and their image
 * links, the allowed channel, the validity window, the status and a picture. The int constants
 * give the values for useType and the string constants the values for status. Nothing enforces
 * either, so setters accept any value and getters return what was stored, or null and 0 when never
 * set. No serialVersionUID is declared, so changing the fields changes the computed one.
 */
package com.melretec.ticket.restful.resultdata;

import java.io.Serializable;

/**
 * 订单信息model
 */

public class ConsumeInfo implements Serializable {
    /**
     * 线上
     */
    public static final int USE_TYPE_ONLINE = 1;
    /**
     * 线下
     */
    public static final int USE_TYPE_OFFLINE = 2;
    /**
     * 线上线下
     */
    public static final int USE_TYPE_BOTH = 3;
    /**
     * 未使用
     */
    public static final String STATE_UNUSE = "unused";
    /**
     * 已使用
     */
    public static final String STATE_USED = "used";
    /**
     * 过期
     */
    public static final String STATE_EXPIRED = "expired";
    /**
     * 回收中
     */
    public static final String STATE_RECOVERY = "recovery";
    /**
     * 已回收
     */
    public static final String STATE_RECYCLED = "recycled";
    /**
     * 已复购
     */
    public static final String STATE_REPURCHASE = "repurchase";
    /**
     * 复购中
     */
    public static final String STATE_REPURCHASING = "repurchasing";

    /**
     * 核销码对应的二维码
     */
    private String qrCodeUrl;
    /**
     * 使用渠道: 1线上 2线下 3线上线下
     */
    private int useType;
    /**
     * 优惠券的使用条件说明
     */
    private String useConditionDesc;
    /**
     * 优惠券使用的结束日期
     */
    private String useEndTime;
    /**
     * 优惠券的状态（未使用、已使用、过期、回收中、已回收、已复购、复购中）
     */
    private String status;
    /**
     * 优惠券开始日期
     */
    private String useStartTime;
    /**
     * 优惠券的图片
     */
    private String consumePic;
    /**
     * 优惠券的一维码对应的图片链接
     */
    private String oneDimenCodeUrl;
    /**
     * 优惠券的一维码
     */
    private String oneDimenCode;
    /**
     * 优惠券的核销码
     */
    private String consumeCode;

    public String getOneDimenCodeUrl() {
        return oneDimenCodeUrl;
    }

    public void setOneDimenCodeUrl(String oneDimenCodeUrl) {
        this.oneDimenCodeUrl = oneDimenCodeUrl;
    }

    public String getOneDimenCode() {
        return oneDimenCode;
    }

    public void setOneDimenCode(String oneDimenCode) {
        this.oneDimenCode = oneDimenCode;
    }

    /**
     * Returns 0 if never set, a value that none of the USE_TYPE_* constants use, so code matching
     * on 1, 2 or 3 must allow for a value that matches no constant.
     */
    public int getUseType() {
        return useType;
    }

    public void setUseType(int useType) {
        this.useType = useType;
    }

    public String getUseConditionDesc() {
        return useConditionDesc;
    }

    public void setUseConditionDesc(String useConditionDesc) {
        this.useConditionDesc = useConditionDesc;
    }

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    public void setQrCodeUrl(String qrCodeUrl) {
        this.qrCodeUrl = qrCodeUrl;
    }

    /**
     * Status is a lower-case string such as "unused" or "repurchasing". Compare it with the
     * STATE_* constants using equals, since == only matches the same String instance.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getConsumeCode() {
        return consumeCode;
    }

    public void setConsumeCode(String consumeCode) {
        this.consumeCode = consumeCode;
    }

    public String getConsumePic() {
        return consumePic;
    }

    public void setConsumePic(String consumePic) {
        this.consumePic = consumePic;
    }

    /**
     * Both ends of the validity window are kept as raw strings and never parsed here, so any
     * format or ordering check belongs to the caller.
     */
    public String getUseEndTime() {
        return useEndTime;
    }

    public void setUseEndTime(String useEndTime) {
        this.useEndTime = useEndTime;
    }

    public String getUseStartTime() {
        return useStartTime;
    }

    public void setUseStartTime(String useStartTime) {
        this.useStartTime = useStartTime;
    }
}
