/*
 * Carries the reply to claiming a coupon: a category, the issued consume id, the claim status, the
 * quantity received and how many unused coupons remain.
 */
package com.melretec.ticket.restful.resultdata;

import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;

public class RecipientTicketResultData extends BaseRestfulResultData {

    /**
     * category and receiveStatus are plain strings with no constants defined for them in this
     * class.
     */
    private String category;
    private String consumeId;
    private String receiveStatus;
    /**
     * Int counts default to 0 when never set, which reads the same as a real zero.
     */
    private int receivedQuantity;
    //未使用的抵用券数量
    private int unusedCount;

    public int getUnusedCount() {
        return unusedCount;
    }

    public void setUnusedCount(int unusedCount) {
        this.unusedCount = unusedCount;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getConsumeId() {
        return consumeId;
    }

    public void setConsumeId(String consumeId) {
        this.consumeId = consumeId;
    }

    public String getReceiveStatus() {
        return receiveStatus;
    }

    public void setReceiveStatus(String receiveStatus) {
        this.receiveStatus = receiveStatus;
    }

    public int getReceivedQuantity() {
        return receivedQuantity;
    }

    public void setReceivedQuantity(int receivedQuantity) {
        this.receivedQuantity = receivedQuantity;
    }

}
