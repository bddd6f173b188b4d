/*
 * Plain data holder for coupon data. Each field is read and written through a getter and setter
 * that pass the value straight through, with no checks, copies or conversion. Besides the
 * descriptive coupon fields, it carries curSelect, maxDlyAvailQty and a float unitAmount next to
 * the String amount.
 */
package com.melretec.coupon.model;

import java.util.List;

/**
 * 优惠领取全部数据模型
 */
public class MallTicketReceiveModel {
    private String amount;
    private String couponCount;
    private String couponId;
    private int couponType;
    /**
     * Public, so callers may change it directly as well as through setCurSelect. Both paths write
     * the same field and neither checks the range. It reads 0 until set.
     */
    public int curSelect;
    private int maxDlyAvailQty;
    private String name;
    private String nearExpired;
    /**
     * Package-private: classes in com.melretec.coupon.model can read or write it without the getter
     * and setter.
     */
    String picUrl;
    private String subTitle;
    /**
     * Kept as a float while amount is a String. Nothing here converts between them or keeps them
     * in step, so each must be set on its own.
     */
    private float unitAmount;
    private String useBeginTime;
    private String useChannelsName;
    private String useConditionDesc;
    private String useEndTime;
    /**
     * Holds whatever list the setter received, so later changes the caller makes to that list show
     * up here. It stays null until set.
     */
    private List<UseInstructionsBean> useInstructions;


    public String getAmount() {
        return amount;
    }

    public String getCouponCount() {
        return couponCount;
    }

    public String getCouponId() {
        return couponId;
    }

    public int getCouponType() {
        return couponType;
    }

    public int getCurSelect() {
        return curSelect;
    }

    public int getMaxDlyAvailQty() {
        return maxDlyAvailQty;
    }

    public String getName() {
        return name;
    }

    public String getNearExpired() {
        return nearExpired;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public float getUnitAmount() {
        return unitAmount;
    }

    public String getUseBeginTime() {
        return useBeginTime;
    }

    public String getUseChannelsName() {
        return useChannelsName;
    }

    public String getUseConditionDesc() {
        return useConditionDesc;
    }

    public String getUseEndTime() {
        return useEndTime;
    }

    /**
     * Returns the stored list itself, not a copy, and may return null. Callers that edit the
     * returned list change this model's data.
     */
    public List<UseInstructionsBean> getUseInstructions() {
        return useInstructions;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCouponCount(String couponCount) {
        this.couponCount = couponCount;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public void setCouponType(int couponType) {
        this.couponType = couponType;
    }

    public void setCurSelect(int curSelect) {
        this.curSelect = curSelect;
    }

    public void setMaxDlyAvailQty(int maxDlyAvailQty) {
        this.maxDlyAvailQty = maxDlyAvailQty;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNearExpired(String nearExpired) {
        this.nearExpired = nearExpired;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setUnitAmount(float unitAmount) {
        this.unitAmount = unitAmount;
    }

    public void setUseBeginTime(String useBeginTime) {
        this.useBeginTime = useBeginTime;
    }

    public void setUseChannelsName(String useChannelsName) {
        this.useChannelsName = useChannelsName;
    }

    public void setUseConditionDesc(String useConditionDesc) {
        this.useConditionDesc = useConditionDesc;
    }

    public void setUseEndTime(String useEndTime) {
        this.useEndTime = useEndTime;
    }

    public void setUseInstructions(List<UseInstructionsBean> useInstructions) {
        this.useInstructions = useInstructions;
    }
}
