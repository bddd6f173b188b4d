/*
 * Result payload that adds a single refund number string to the shared restful result base, stored
 * and read through a plain getter and setter.
 */
package com.melretec.groupbuy.restful.resultdata;

import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;

/**
 *  Class name: ConfirmRefundResultData
 *  Description: 确认退款 data
 */
public class ConfirmRefundResultData extends BaseRestfulResultData {

    private String refundsNo;

    public String getRefundsNo() {
        return refundsNo;
    }

    public void setRefundsNo(String refundsNo) {
        this.refundsNo = refundsNo;
    }
}
