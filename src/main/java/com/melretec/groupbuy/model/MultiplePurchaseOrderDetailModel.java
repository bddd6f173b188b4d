/*
 * Extends MultiplePurchaseOrderModel with the details of one order: payment data, refund and
 * consume quantities, and the list of consume codes, each a MultiplePurchaseConsumeInfoModel. The
 * order fields it inherits, such as goods, num and the timeout, stay in the parent, and none of
 * the fields added here shadows them. Every accessor here stores or returns a field as is, so any
 * relation between the quantities depends on the values supplied.
 */
package com.melretec.groupbuy.model;

import java.io.Serializable;
import java.util.List;

/**
 * Declaring Serializable again repeats what the parent already implements and has no further
 * effect.
 */
public class MultiplePurchaseOrderDetailModel extends MultiplePurchaseOrderModel implements Serializable {

    private String payTime;//支付时间
    /**
     * payType is an int code, while the inherited payTypeName is a String; the two are set
     * separately.
     */
    private int    payType;//支付方式
    /**
     * This text label sits beside the int deliveryWay inherited from the parent, and neither is
     * derived from the other.
     */
    private String deliveryWayLabel;//配送方式
    /**
     * This is separate from the inherited canRefundGoods and from refundNum and refundExamineNum;
     * none of them is computed from another here.
     */
    private int    canRefundNum;//可退款总数量
    private String payNo;//支付流水单号
    private String remark;//备注
    private String refundsNo;//退单流水号
    private String createTime;
    /**
     * Defaults to 0 when never set.
     */
    private int    epoch;
    /**
     * Null until setGroupbuyingInfo runs.
     */
    private GroupBuyingInfoModel groupbuyingInfo;//拼团信息
    private String consumePointErrorMsg;
    private String leftPayDiscountAmount;
    private ReturnContactInfo contactInfo;
    /**
     * This is the order-level flag; each MultiplePurchaseGoodsModel in goods has its own
     * isCanRefund. Both default to 0.
     */
    private int                 isCanRefund;//是否可退款
    /**
     * These are order totals, and each consume code in consumeInfos carries its own per-state
     * counts, which this class does not add up.
     */
    private int                 unConsumeNum;//待消费商品数量
    private int                 consumedNum;//已消费商品数量
    private int refundNum;//退款数量
    private int refundExamineNum;//已申请退款的商品数量
    private int                 saleyWay;
    /**
     * This and leftPayDiscountAmount are Strings, so parse both before subtracting or comparing
     * them.
     */
    private String              payDiscountAmount;
    /**
     * Each element is a MultiplePurchaseConsumeInfoModel, which is Serializable, so the list can
     * be serialized with the order.
     */
    private List<MultiplePurchaseConsumeInfoModel> consumeInfos;

    public MultiplePurchaseOrderDetailModel() {
    }

    public int getCanRefundNum() {
        return canRefundNum;
    }

    public void setCanRefundNum(int canRefundNum) {
        this.canRefundNum = canRefundNum;
    }

    /**
     * Returns the stored list itself, or null until setConsumeInfos runs.
     */
    public List<MultiplePurchaseConsumeInfoModel> getConsumeInfos() {
        return consumeInfos;
    }

    public void setConsumeInfos(List<MultiplePurchaseConsumeInfoModel> consumeInfos) {
        this.consumeInfos = consumeInfos;
    }

    public String getConsumePointErrorMsg() {
        return consumePointErrorMsg;
    }

    public void setConsumePointErrorMsg(String consumePointErrorMsg) {
        this.consumePointErrorMsg = consumePointErrorMsg;
    }

    public int getConsumedNum() {
        return consumedNum;
    }

    public void setConsumedNum(int consumedNum) {
        this.consumedNum = consumedNum;
    }

    public ReturnContactInfo getContactInfo() {
        return contactInfo;
    }

    public void setContactInfo(ReturnContactInfo contactInfo) {
        this.contactInfo = contactInfo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDeliveryWayLabel() {
        return deliveryWayLabel;
    }

    public void setDeliveryWayLabel(String deliveryWayLabel) {
        this.deliveryWayLabel = deliveryWayLabel;
    }

    public int getEpoch() {
        return epoch;
    }

    public void setEpoch(int epoch) {
        this.epoch = epoch;
    }

    public GroupBuyingInfoModel getGroupbuyingInfo() {
        return groupbuyingInfo;
    }

    public void setGroupbuyingInfo(GroupBuyingInfoModel groupbuyingInfo) {
        this.groupbuyingInfo = groupbuyingInfo;
    }

    public int getIsCanRefund() {
        return isCanRefund;
    }

    public void setIsCanRefund(int isCanRefund) {
        this.isCanRefund = isCanRefund;
    }

    public String getLeftPayDiscountAmount() {
        return leftPayDiscountAmount;
    }

    public void setLeftPayDiscountAmount(String leftPayDiscountAmount) {
        this.leftPayDiscountAmount = leftPayDiscountAmount;
    }

    public String getPayDiscountAmount() {
        return payDiscountAmount;
    }

    public void setPayDiscountAmount(String payDiscountAmount) {
        this.payDiscountAmount = payDiscountAmount;
    }

    public String getPayNo() {
        return payNo;
    }

    public void setPayNo(String payNo) {
        this.payNo = payNo;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public int getRefundExamineNum() {
        return refundExamineNum;
    }

    public void setRefundExamineNum(int refundExamineNum) {
        this.refundExamineNum = refundExamineNum;
    }

    public int getRefundNum() {
        return refundNum;
    }

    public void setRefundNum(int refundNum) {
        this.refundNum = refundNum;
    }

    public String getRefundsNo() {
        return refundsNo;
    }

    public void setRefundsNo(String refundsNo) {
        this.refundsNo = refundsNo;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getSaleyWay() {
        return saleyWay;
    }

    public void setSaleyWay(int saleyWay) {
        this.saleyWay = saleyWay;
    }

    public int getUnConsumeNum() {
        return unConsumeNum;
    }

    public void setUnConsumeNum(int unConsumeNum) {
        this.unConsumeNum = unConsumeNum;
    }

}
