/*
 * Holds the consumption record of a used coupon, which CouponInfoBean carries as consumeRecord. It
 * covers three serial number forms; paid, coupon and deductible amounts; and the channel, order
 * number, shop and time. It extends BaseRestfulResultData, so it carries that base class's fields
 * as well, and each accessor reads or writes its field directly.
 */
package com.melretec.ticket.model;

import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;

/**
 * 优惠券消费信息model
 */
public class TicketConsumeModel extends BaseRestfulResultData {

    /**
     * serialNum消费流水号
     * serialNumOneCode 一店一码
     * serialNumQrCode  一券一码
     */
    private String serialNum;
    /**
     * The three serial numbers are independent fields; nothing here requires more than one of them
     * to be set, and each stays null until set.
     */
    private String serialNumOneCode;
    private String serialNumQrCode;
    /**
     * Amounts are strings, so consumeAmount, couponAmount and deductibleAmount cannot be summed or
     * compared without parsing.
     */
    private String consumeAmount;//实付金额
    private String consumeChannels;//消费渠道
    private String consumeOrderNo;//订单号
    private String consumeShopName;//消费店铺
    private String consumeTime;//消费时间
    private String couponAmount;//优惠金额
    private String deductibleAmount;// 可抵扣金额

    public String getSerialNum() {
        return serialNum;
    }

    public void setSerialNum(String serialNum) {
        this.serialNum = serialNum;
    }

    public String getSerialNumQrCode() {
        return serialNumQrCode;
    }

    public void setSerialNumQrCode(String serialNumQrCode) {
        this.serialNumQrCode = serialNumQrCode;
    }

    public String getSerialNumOneCode() {
        return serialNumOneCode;
    }

    public void setSerialNumOneCode(String serialNumOneCode) {
        this.serialNumOneCode = serialNumOneCode;
    }

    public String getConsumeAmount() {
        return consumeAmount;
    }

    public void setConsumeAmount(String consumeAmount) {
        this.consumeAmount = consumeAmount;
    }

    public String getConsumeChannels() {
        return consumeChannels;
    }

    public void setConsumeChannels(String consumeChannels) {
        this.consumeChannels = consumeChannels;
    }

    public String getConsumeOrderNo() {
        return consumeOrderNo;
    }

    public void setConsumeOrderNo(String consumeOrderNo) {
        this.consumeOrderNo = consumeOrderNo;
    }

    public String getConsumeShopName() {
        return consumeShopName;
    }

    public void setConsumeShopName(String consumeShopName) {
        this.consumeShopName = consumeShopName;
    }

    /**
     * Returns the time string as set; no format is enforced.
     */
    public String getConsumeTime() {
        return consumeTime;
    }

    public void setConsumeTime(String consumeTime) {
        this.consumeTime = consumeTime;
    }

    public String getCouponAmount() {
        return couponAmount;
    }

    public void setCouponAmount(String couponAmount) {
        this.couponAmount = couponAmount;
    }

    public String getDeductibleAmount() {
        return deductibleAmount;
    }

    public void setDeductibleAmount(String deductibleAmount) {
        this.deductibleAmount = deductibleAmount;
    }
}
