package com.zenvono.library.http.response;

/**
 * 失败订单补缴结果，根据 data 为 true or false 判断是否补缴成功。
 */
public class FailedOrderRepayResponse {

    /**
     * Defaults to false, so an unset value reads as not repaid.
     */
    public boolean data;
}
