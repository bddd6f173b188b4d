/*
 * Adds a failure-message hook to the pay-type list and refresh callbacks.
 */
package com.cysalix.mixc;

/**
 * 订单详情页的回调：支付方式列表、取消原因的选择和失败提示
 */
public interface OrderPageCallback extends PayTypeListFetchListener, RefreshCallback {
    void showFailMessage(String msg);
}
