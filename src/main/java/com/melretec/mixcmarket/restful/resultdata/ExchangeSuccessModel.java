package com.melretec.mixcmarket.restful.resultdata;

import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;

/**
 * The answer of v2/gift/exchange: the order made, its state and the member's points after it.
 */
public class ExchangeSuccessModel extends BaseRestfulResultData {

    private String orderNo;
    private int state;
    private int userPoint;

    public String getOrderNo() {
        return orderNo;
    }

    public int getState() {
        return state;
    }

    public int getUserPoint() {
        return userPoint;
    }
}
