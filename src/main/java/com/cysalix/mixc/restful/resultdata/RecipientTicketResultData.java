/*
 * Holds the result of claiming a coupon: category, consume id and receive status as strings, and
 * the received quantity as an int, all read and written through plain accessors.
 */
package com.cysalix.mixc.restful.resultdata;

import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;

/**
 * 领取优惠券返回
 */
public class RecipientTicketResultData extends BaseRestfulResultData {

    private String category;

    private String consumeId;

    /**
     * receiveStatus is a string with no constants or checks here, so callers compare raw text.
     * receivedQuantity reads 0 if never set.
     */
    private String receiveStatus;

    private int receivedQuantity;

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
