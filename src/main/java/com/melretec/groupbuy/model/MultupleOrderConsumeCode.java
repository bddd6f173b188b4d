/*
 * Two response values with getters only: callers branch on the int status first; errorMessage
 * stays null when the response sends none.
 */
package com.melretec.groupbuy.model;

import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;

/**
 * 订单详情里取消费码的结果：status 为 1 时该子订单的消费码已使用，否则 errorMessage 说明原因。
 */
public class MultupleOrderConsumeCode extends BaseRestfulResultData {
    private int status;
    private String errorMessage;

    public int getStatus() {
        return status;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
