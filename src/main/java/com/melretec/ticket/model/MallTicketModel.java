/*
 * Describes one mall coupon as shown in MallTicketListFragment, which reads its use instructions
 * and subtitle to open the instructions screen. Every value, including money and counts, is kept
 * as a String exactly as set, and the accessors do no parsing or checks.
 */
package com.melretec.ticket.model;

import java.util.List;

public class MallTicketModel {
    /**
     * Status codes are strings, so compare them with equals; "0" is also the default ticket state
     * that MallTicketListFragment sends when no argument is given.
     */
    public final static String STATUS_UNUSE = "0";//未使用
    public final static String STATUS_USED = "1";//已使用
    public final static String STATUS_EXPIRED = "2";//已过期

    /**
     * Kept as a String, so any arithmetic on the amount needs parsing by the caller.
     */
    private String amount;//优惠金额
    private String useConditionDesc;//使用条件
    private String name;//优惠券名称
    private String useBeginTime;//使用开始时间
    private String useEndTime;//使用结束时间
    private String useChannelsName;//使用渠道名称
    private String couponId;//优惠券id
    /**
     * A String count; MallTicketReceiveModel adds its numeric quantities as ints instead.
     */
    private String couponCount;//可用优惠券数量
    /**
     * A String flag whose values are not interpreted in this class.
     */
    private String nearExpired;//临期券标识
    private String subTitle;
    private List<UseInstructionsBean> useInstructions; //使用说明详情

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getUseConditionDesc() {
        return useConditionDesc;
    }

    public void setUseConditionDesc(String useConditionDesc) {
        this.useConditionDesc = useConditionDesc;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUseBeginTime() {
        return useBeginTime;
    }

    public void setUseBeginTime(String useBeginTime) {
        this.useBeginTime = useBeginTime;
    }

    public String getUseEndTime() {
        return useEndTime;
    }

    public void setUseEndTime(String useEndTime) {
        this.useEndTime = useEndTime;
    }

    public String getUseChannelsName() {
        return useChannelsName;
    }

    public void setUseChannelsName(String useChannelsName) {
        this.useChannelsName = useChannelsName;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getCouponCount() {
        return couponCount;
    }

    public void setCouponCount(String couponCount) {
        this.couponCount = couponCount;
    }

    public String getNearExpired() {
        return nearExpired;
    }

    public void setNearExpired(String nearExpired) {
        this.nearExpired = nearExpired;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    /**
     * Returns the stored list reference, which is null if never set.
     */
    public List<UseInstructionsBean> getUseInstructions() {
        return useInstructions;
    }

    public void setUseInstructions(List<UseInstructionsBean> useInstructions) {
        this.useInstructions = useInstructions;
    }
}
