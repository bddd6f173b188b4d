/*
 * Serializable data holder for one rental sub-order at pickup or return: item category, charge
 * rules, cash and point amounts, free-time settings, pickup and return stores, refund state and
 * sub-order status. It has no logic. Every getter returns its field as stored, and every setter
 * assigns its argument as given, with no parsing, range check or null check. Cash amounts, charge
 * values and times are kept as text, while point amounts, durations and countdowns are longs, so
 * any arithmetic or formatting is left to the code that reads them.
 */
package com.cysalix.mixc.rental.model;

import java.io.Serializable;

public class RentalOrderDetailConsumeModel implements Serializable {
    /**
     * 0:固定时长 1=指定日期前
     */
    public static final int FREE_TIME_TYPE_TIME_LENGTH = 0;

    /**
     * Pairs with FREE_TIME_TYPE_TIME_LENGTH as a value for freeType; the class itself never
     * compares freeType with either constant.
     */
    public static final int FREE_TIME_TYPE_DATE_END = 1;


    /**
     * Cash deposit and cash rent are Strings, so a missing value reads as null rather than 0,
     * unlike the long point amounts below.
     */
    private String cashDepositAmt;

    private String cashRentAmt;

    private String categoryCoverImg;

    private String categoryDesc;
    /**
     * 物品分类id
     */
    private String categoryId;
    /**
     * 物品分类名称
     */
    private String categoryName;

    private String categoryNo;

    /**
     * The charge interval and maximum charge value are kept as text next to chargeTimeUnit;
     * nothing here converts them to numbers or checks them against that unit.
     */
    private String chargeIntervalTimeVal;

    private String chargeRentAmt;
    /**
     * 租赁计费费用单位时长（单位：天/时/分）
     */
    private String chargeTimeUnit;

    /**
     * 消费码
     */
    private String consumeCode;

    ///领取凭证/归还凭证
    private String consumePic;

    /**
     * 读取方法：领取/归还备注，归还备注
     */
    private String consumeRemark;


    /**
     * 消费时间
     */
    private String consumeTime;

    /**
     * A long countdown stored as received; this class never decrements it, so it keeps its set
     * value (0 by default) until setConsumeTimeCountDown is called again.
     */
    private long consumeTimeCountDown;

    //免租时间结束日期
    private String freeEndDate;

    /**
     * Free time is read together with freeType and freeEndDate, but the class keeps all three
     * independently and does not clear one when another is set.
     */
    private long freeTime;

    /**
     * Defaults to 0, which equals FREE_TIME_TYPE_TIME_LENGTH, so a model whose freeType was never
     * set reads as the fixed-length type.
     */
    private int freeType;

    private String locId;
    ///领取门店
    private String locLabel;

    private String maxChargeTimeVal;
    /**
     * 子订单金额
     */
    private String orderAmt;
    ///押金幸福币（单位：分）
    private long pointDepositAmt;

    ///租金幸福币（单位：分）
    private long pointRentAmt;

    private String policyDesc;
    /**
     * 退款状态
     */
    private int refundStatus;
    /**
     * 退款类型,协议退，正常退
     */
    private int refundType;

    /**
     * 退款金额
     */
    private double refundsAmt;

    /**
     * 归还门店id
     */
    private String retLocId;
    ///归还门店
    private String retLocLabel;
    ///归还期限
    private String returnExpireTime;
    ///租赁时常（单位：分钟）
    private long serviceDuration;
    ///规格id
    private String stockId;
    /**
     * Sub-order id and sub-order number are separate Strings; neither is derived from the other
     * here.
     */
    private String subOrderId;
    private String subOrderNo;
    /**
     * 子订单状态
     */
    private int subOrderStatus;


    /**
     * Getters return fields directly: String fields are null until set, int and long fields are 0,
     * and refundsAmt is 0.0.
     */
    public String getCashDepositAmt() {
        return cashDepositAmt;
    }

    public String getCashRentAmt() {
        return cashRentAmt;
    }

    public String getCategoryCoverImg() {
        return categoryCoverImg;
    }

    public String getCategoryDesc() {
        return categoryDesc;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCategoryNo() {
        return categoryNo;
    }

    public String getChargeIntervalTimeVal() {
        return chargeIntervalTimeVal;
    }

    public String getChargeRentAmt() {
        return chargeRentAmt;
    }

    public String getChargeTimeUnit() {
        return chargeTimeUnit;
    }

    public String getConsumeCode() {
        return consumeCode;
    }

    public String getConsumePic() {
        return consumePic;
    }

    public String getConsumeRemark() {
        return consumeRemark;
    }

    public String getConsumeTime() {
        return consumeTime;
    }

    public long getConsumeTimeCountDown() {
        return consumeTimeCountDown;
    }

    public String getFreeEndDate() {
        return freeEndDate;
    }

    public long getFreeTime() {
        return freeTime;
    }

    public int getFreeType() {
        return freeType;
    }

    public String getLocId() {
        return locId;
    }

    public String getLocLabel() {
        return locLabel;
    }

    public String getMaxChargeTimeVal() {
        return maxChargeTimeVal;
    }

    public String getOrderAmt() {
        return orderAmt;
    }

    public long getPointDepositAmt() {
        return pointDepositAmt;
    }

    public long getPointRentAmt() {
        return pointRentAmt;
    }

    public String getPolicyDesc() {
        return policyDesc;
    }

    public int getRefundStatus() {
        return refundStatus;
    }

    public int getRefundType() {
        return refundType;
    }

    /**
     * The refund amount is the only double here, so it carries floating-point rounding, whereas
     * orderAmt and the cash amounts are Strings and the point amounts are whole longs.
     */
    public double getRefundsAmt() {
        return refundsAmt;
    }

    public String getRetLocId() {
        return retLocId;
    }

    public String getRetLocLabel() {
        return retLocLabel;
    }

    public String getReturnExpireTime() {
        return returnExpireTime;
    }

    /**
     * Returned as stored; with the field note giving minutes, a value of 90 means 90 minutes, and
     * no conversion to hours happens here.
     */
    public long getServiceDuration() {
        return serviceDuration;
    }

    public String getStockId() {
        return stockId;
    }

    public String getSubOrderId() {
        return subOrderId;
    }

    public String getSubOrderNo() {
        return subOrderNo;
    }

    public int getSubOrderStatus() {
        return subOrderStatus;
    }

    /**
     * Setters store their argument unchanged, including null or empty Strings and negative
     * numbers; because the class is Serializable, whatever is set is also what a serialized copy
     * carries.
     */
    public void setCashDepositAmt(String cashDepositAmt) {
        this.cashDepositAmt = cashDepositAmt;
    }

    public void setCashRentAmt(String cashRentAmt) {
        this.cashRentAmt = cashRentAmt;
    }

    public void setCategoryCoverImg(String categoryCoverImg) {
        this.categoryCoverImg = categoryCoverImg;
    }

    public void setCategoryDesc(String categoryDesc) {
        this.categoryDesc = categoryDesc;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setCategoryNo(String categoryNo) {
        this.categoryNo = categoryNo;
    }

    public void setChargeIntervalTimeVal(String chargeIntervalTimeVal) {
        this.chargeIntervalTimeVal = chargeIntervalTimeVal;
    }

    public void setChargeRentAmt(String chargeRentAmt) {
        this.chargeRentAmt = chargeRentAmt;
    }

    public void setChargeTimeUnit(String chargeTimeUnit) {
        this.chargeTimeUnit = chargeTimeUnit;
    }

    public void setConsumeCode(String consumeCode) {
        this.consumeCode = consumeCode;
    }

    public void setConsumePic(String consumePic) {
        this.consumePic = consumePic;
    }

    public void setConsumeRemark(String consumeRemark) {
        this.consumeRemark = consumeRemark;
    }

    public void setConsumeTime(String consumeTime) {
        this.consumeTime = consumeTime;
    }

    public void setConsumeTimeCountDown(long consumeTimeCountDown) {
        this.consumeTimeCountDown = consumeTimeCountDown;
    }

    public void setFreeEndDate(String freeEndDate) {
        this.freeEndDate = freeEndDate;
    }

    public void setFreeTime(long freeTime) {
        this.freeTime = freeTime;
    }

    public void setFreeType(int freeType) {
        this.freeType = freeType;
    }

    public void setLocId(String locId) {
        this.locId = locId;
    }

    public void setLocLabel(String locLabel) {
        this.locLabel = locLabel;
    }

    public void setMaxChargeTimeVal(String maxChargeTimeVal) {
        this.maxChargeTimeVal = maxChargeTimeVal;
    }

    public void setOrderAmt(String orderAmt) {
        this.orderAmt = orderAmt;
    }

    public void setPointDepositAmt(long pointDepositAmt) {
        this.pointDepositAmt = pointDepositAmt;
    }

    public void setPointRentAmt(long pointRentAmt) {
        this.pointRentAmt = pointRentAmt;
    }

    public void setPolicyDesc(String policyDesc) {
        this.policyDesc = policyDesc;
    }

    public void setRefundStatus(int refundStatus) {
        this.refundStatus = refundStatus;
    }

    public void setRefundType(int refundType) {
        this.refundType = refundType;
    }

    public void setRefundsAmt(double refundsAmt) {
        this.refundsAmt = refundsAmt;
    }

    public void setRetLocId(String retLocId) {
        this.retLocId = retLocId;
    }

    public void setRetLocLabel(String retLocLabel) {
        this.retLocLabel = retLocLabel;
    }

    public void setReturnExpireTime(String returnExpireTime) {
        this.returnExpireTime = returnExpireTime;
    }

    public void setServiceDuration(long serviceDuration) {
        this.serviceDuration = serviceDuration;
    }

    public void setStockId(String stockId) {
        this.stockId = stockId;
    }

    public void setSubOrderId(String subOrderId) {
        this.subOrderId = subOrderId;
    }

    public void setSubOrderNo(String subOrderNo) {
        this.subOrderNo = subOrderNo;
    }

    public void setSubOrderStatus(int subOrderStatus) {
        this.subOrderStatus = subOrderStatus;
    }
}
