/*
 * Holds the refund details for one consumed voucher: how many units can still be returned, whether
 * return is allowed, the amounts involved, the payment type, the goods and the sign-in records.
 * Every value goes in through a setter and comes back unchanged from its getter, with no checks or
 * conversion. Money values are kept as strings, so callers must parse them before doing
 * arithmetic, while counts and flags are plain ints.
 */
package com.melretec.groupbuy.model;

import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;

import java.util.List;

/**
 * Extends the REST result base class, so an instance carries that class's result fields alongside
 * the refund data below.
 */
public class ReturnGoodsConsumeInfoModel extends BaseRestfulResultData {

    /**
     * (integer)可退品质数量
     */
    private int canRefundCount;
    /**
     * (integer)是否支持退货，0不支持，1支持
     */
    private int canReturn;
    /**
     * (string)验证码ID
     */
    private String consumeId;
    /**
     * (integer)当前是第几份
     */
    private int consumeQuality;
    /**
     * 签到记录集合
     */
    private List<ConsumeSignRecordsModel> consumeSignRecords;
    /**
     * (object)商品信息
     */
    private MultiplePurchaseGoodsModel goods;
    /**
     * (decimal)剩余可退金额（=商品售价+车位抵扣金额-已退金额）
     */
    private String leftPayDiscountAmount;
    /**
     * (decimal)车位抵扣金额
     */
    private String payDiscountAmount;
    /**
     * (integer)支付方式，00：微信支付，01：储值支付（手动退款）
     */
    private int payType;
    /**
     * (string)支付方式
     */
    private String payTypeName;
    /**
     * (integer)已退货数量
     */
    private int returnQuality;
    /**
     * (decimal)商品售价
     */
    private String sellPrice;

    public int getCanRefundCount() {
        return canRefundCount;
    }

    /**
     * canReturn is an int flag rather than a boolean: 1 means returnable and 0 means not, and any
     * other value is stored as given.
     */
    public int getCanReturn() {
        return canReturn;
    }

    public String getConsumeId() {
        return consumeId;
    }

    public int getConsumeQuality() {
        return consumeQuality;
    }

    /**
     * Returns the stored list reference itself, so changes made by the caller show up in this
     * model; it is null until set.
     */
    public List<ConsumeSignRecordsModel> getConsumeSignRecords() {
        return consumeSignRecords;
    }

    public MultiplePurchaseGoodsModel getGoods() {
        return goods;
    }

    /**
     * Stored exactly as given; nothing here recomputes it. For example, sellPrice 100.00 plus
     * payDiscountAmount 10.00 minus 30.00 already refunded gives 80.00.
     */
    public String getLeftPayDiscountAmount() {
        return leftPayDiscountAmount;
    }

    public String getPayDiscountAmount() {
        return payDiscountAmount;
    }

    /**
     * Because payType is an int, the documented codes 00 and 01 are held as 0 and 1.
     */
    public int getPayType() {
        return payType;
    }

    public String getPayTypeName() {
        return payTypeName;
    }

    public int getReturnQuality() {
        return returnQuality;
    }

    public String getSellPrice() {
        return sellPrice;
    }

    public void setCanRefundCount(int canRefundCount) {
        this.canRefundCount = canRefundCount;
    }

    public void setCanReturn(int canReturn) {
        this.canReturn = canReturn;
    }

    public void setConsumeId(String consumeId) {
        this.consumeId = consumeId;
    }

    public void setConsumeQuality(int consumeQuality) {
        this.consumeQuality = consumeQuality;
    }

    public void setConsumeSignRecords(List<ConsumeSignRecordsModel> consumeSignRecords) {
        this.consumeSignRecords = consumeSignRecords;
    }

    public void setGoods(MultiplePurchaseGoodsModel goods) {
        this.goods = goods;
    }

    public void setLeftPayDiscountAmount(String leftPayDiscountAmount) {
        this.leftPayDiscountAmount = leftPayDiscountAmount;
    }

    public void setPayDiscountAmount(String payDiscountAmount) {
        this.payDiscountAmount = payDiscountAmount;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setPayTypeName(String payTypeName) {
        this.payTypeName = payTypeName;
    }

    public void setReturnQuality(int returnQuality) {
        this.returnQuality = returnQuality;
    }

    public void setSellPrice(String sellPrice) {
        this.sellPrice = sellPrice;
    }


}
