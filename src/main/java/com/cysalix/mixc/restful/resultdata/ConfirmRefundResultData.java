/*
 * Carries a single refund number string through a plain getter and setter; it is null until set.
 */
package com.cysalix.mixc.restful.resultdata;

import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;

public class ConfirmRefundResultData extends BaseRestfulResultData {

    private String refundsNo;//退款单号

    public String getRefundsNo() {
        return refundsNo;
    }

    public void setRefundsNo(String refundsNo) {
        this.refundsNo = refundsNo;
    }
}
