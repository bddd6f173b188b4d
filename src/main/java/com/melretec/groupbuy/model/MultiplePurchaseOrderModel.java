/*
 * Holds the order-level fields of a multi-purchase order and its goods list, on top of
 * BaseRestfulResultData; MultiplePurchaseOrderDetailModel extends it with payment and consume-code
 * details. Accessors pass values through unchanged, except getTimeOutStamp, which turns the stored
 * seconds into milliseconds. Amounts and identifiers are Strings, while statuses and counts are
 * ints.
 */
package com.melretec.groupbuy.model;

import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;

import java.io.Serializable;
import java.util.List;

public class MultiplePurchaseOrderModel extends BaseRestfulResultData implements Serializable {

    ///////////////////////////API 根据后台接口返回字段进行定义/////////////////////////////
    private String sumTotalAmount;//总的消费金额
    private String bizId;//售后单id
    private String businessStatus;//售后状态
    /**
     * Stored in seconds, exactly as passed to setTimeOutStamp; only the getter converts it.
     */
    private long timeOutStamp;//秒
    private String refundRejectMsg;
    /**
     * Defaults to 0 when never set.
     */
    private int canRefundGoods;//订单可退货数
    private int deliveryWay;
    private String couponId;
    private String merchantCode;
    private String merchantName;
    /**
     * Defaults to 0 before setOrderStatus runs.
     */
    private int    orderStatus;//订单状态
    private String orderNo;
    private String payTypeName;
    private int type;
    private String businessId;
    private String mallCode;
    private String merchantPhone;
    /**
     * This is an int here, while each goods line keeps its own num as a String.
     */
    private int num;//商品套数
    private int currency;
    /**
     * Each element is a MultiplePurchaseGoodsModel, which is Serializable, so the list can be
     * serialized with the order.
     */
    private List<MultiplePurchaseGoodsModel> goods;

    public MultiplePurchaseOrderModel() {
    }

    public String getBizId() {
        return bizId;
    }

    public String getBusinessId() {
        return businessId;
    }

    public String getBusinessStatus() {
        return businessStatus;
    }

    public int getCanRefundGoods() {
        return canRefundGoods;
    }

    public String getCouponId() {
        return couponId;
    }

    public int getCurrency() {
        return currency;
    }

    public int getDeliveryWay() {
        return deliveryWay;
    }

    /**
     * Returns the stored list itself, or null until setGoods runs.
     */
    public List<MultiplePurchaseGoodsModel> getGoods() {
        return goods;
    }

    public String getMallCode() {
        return mallCode;
    }

    public String getMerchantCode() {
        return merchantCode;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getMerchantPhone() {
        return merchantPhone;
    }

    public int getNum() {
        return num;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public String getPayTypeName() {
        return payTypeName;
    }

    public String getRefundRejectMsg() {
        return refundRejectMsg;
    }

    public String getSumTotalAmount() {
        return sumTotalAmount;
    }

    /**
     * @return 毫秒
     */
    public long getTimeOutStamp() {
        // The multiplication is done in long, so large second values don't overflow int. Example:
        // a stored 90 returns 90000 ms, and an unset 0 returns 0.
        return timeOutStamp*1000;
    }

    public int getType() {
        return type;
    }

    public void setBizId(String bizId) {
        this.bizId = bizId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public void setBusinessStatus(String businessStatus) {
        this.businessStatus = businessStatus;
    }

    public void setCanRefundGoods(int canRefundGoods) {
        this.canRefundGoods = canRefundGoods;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public void setCurrency(int currency) {
        this.currency = currency;
    }

    public void setDeliveryWay(int deliveryWay) {
        this.deliveryWay = deliveryWay;
    }

    public void setGoods(List<MultiplePurchaseGoodsModel> goods) {
        this.goods = goods;
    }

    public void setMallCode(String mallCode) {
        this.mallCode = mallCode;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public void setMerchantPhone(String merchantPhone) {
        this.merchantPhone = merchantPhone;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setPayTypeName(String payTypeName) {
        this.payTypeName = payTypeName;
    }

    public void setRefundRejectMsg(String refundRejectMsg) {
        this.refundRejectMsg = refundRejectMsg;
    }

    public void setSumTotalAmount(String sumTotalAmount) {
        this.sumTotalAmount = sumTotalAmount;
    }

    /**
     * Takes seconds, not the milliseconds that getTimeOutStamp returns; passing the getter's
     * result back scales it by 1000 again, so 90 becomes 90000000 on the next read.
     */
    public void setTimeOutStamp(long timeOutStamp) {
        this.timeOutStamp = timeOutStamp;
    }

    public void setType(int type) {
        this.type = type;
    }
}
