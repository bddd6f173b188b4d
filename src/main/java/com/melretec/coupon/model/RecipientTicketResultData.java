/*
 * Result data for a coupon receive request. It adds a category, consume ID, receive status and two
 * counts to the fields of BaseRestfulResultData, each exposed by plain accessors.
 */
package com.melretec.coupon.model;

import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;

/**
 * 领取优惠卷返回数据结构
 */
public class RecipientTicketResultData extends BaseRestfulResultData {
    private String category;
    private String consumeId;
    private String receiveStatus;
    /**
     * The int counts cannot be null and read 0 when never set, so a 0 on its own does not tell an
     * absent value from a real zero.
     */
    private int receivedQuantity;
    private int unusedCount;//未使用

    public String getCategory() {
        return category;
    }

    public String getConsumeId() {
        return consumeId;
    }

    public String getReceiveStatus() {
        return receiveStatus;
    }

    public int getReceivedQuantity() {
        return receivedQuantity;
    }

    public int getUnusedCount() {
        return unusedCount;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setConsumeId(String consumeId) {
        this.consumeId = consumeId;
    }

    public void setReceiveStatus(String receiveStatus) {
        this.receiveStatus = receiveStatus;
    }

    public void setReceivedQuantity(int receivedQuantity) {
        this.receivedQuantity = receivedQuantity;
    }

    public void setUnusedCount(int unusedCount) {
        this.unusedCount = unusedCount;
    }
}
