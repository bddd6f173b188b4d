/*
 * Extends BaseTicketModel with the fields of a voucher offer: amount, use conditions and channels,
 * claim limit and count, eligible card levels, stock level, claim way, claim status and claim
 * start time. Every member is a plain getter or setter, and none derives or checks a value.
 */
package com.melretec.basecommonlib.model;

import java.util.List;

public class TicketModel extends BaseTicketModel {

    /**
     * 代金券金额
     */
    private String amount;
    /**
     * 适用说明
     */
    private String useConditionDesc;
    /**
     * 使用渠道
     */
    private String useChannelsName;
    /**
     * 限领张数
     */
    private int countLimit;
    /**
     * 已领张数
     */
    private int receivedQuantity;
    /**
     * 可领取会员卡
     */
    private List<String> cardNameLevels;
    /**
     * 剩余成都 2-剩余少
     */
    private int stockQuantity;
    /**
     * 0-只可到店，1-到店 or 线上 2-线上（需要转向店铺）
     */
    private String receiveWay;
    /**
     * 领取状态，0-未领取，1-已领取 2-已生成短链 3-转赠中（不包含自动转赠）
     */
    private String receiveStatus;
    /**
     * 领取开始时间，预发放才存在此字段
     */
    private String receiveBeginTime;

    /**
     * The amount is a String, so any arithmetic or formatting on it requires parsing first.
     */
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

    public String getUseChannelsName() {
        return useChannelsName;
    }

    public void setUseChannelsName(String useChannelsName) {
        this.useChannelsName = useChannelsName;
    }

    /**
     * countLimit and receivedQuantity are stored independently, and no method here compares them.
     */
    public int getCountLimit() {
        return countLimit;
    }

    public void setCountLimit(int countLimit) {
        this.countLimit = countLimit;
    }

    public int getReceivedQuantity() {
        return receivedQuantity;
    }

    public void setReceivedQuantity(int receivedQuantity) {
        this.receivedQuantity = receivedQuantity;
    }

    /**
     * Returns the stored list itself, so changes made to it appear in this ticket.
     */
    public List<String> getCardNameLevels() {
        return cardNameLevels;
    }

    public void setCardNameLevels(List<String> cardNameLevels) {
        this.cardNameLevels = cardNameLevels;
    }

    public int getStockQuantity() {
        return stockQuantity;
    }

    public void setStockQuantity(int stockQuantity) {
        this.stockQuantity = stockQuantity;
    }

    /**
     * These codes are Strings, so compare them with "0", "1" or "2" using equals, not with ints or
     * ==.
     */
    public String getReceiveWay() {
        return receiveWay;
    }

    public void setReceiveWay(String receiveWay) {
        this.receiveWay = receiveWay;
    }

    /**
     * Status codes are also Strings, and null means the value was never set.
     */
    public String getReceiveStatus() {
        return receiveStatus;
    }

    public void setReceiveStatus(String receiveStatus) {
        this.receiveStatus = receiveStatus;
    }

    /**
     * Null when not set. The field comment limits it to pre-issued tickets.
     */
    public String getReceiveBeginTime() {
        return receiveBeginTime;
    }

    public void setReceiveBeginTime(String receiveBeginTime) {
        this.receiveBeginTime = receiveBeginTime;
    }
}
