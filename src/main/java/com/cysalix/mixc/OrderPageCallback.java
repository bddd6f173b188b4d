package com.cysalix.mixc;

import com.melretec.groupbuy.model.MultipleRefundReasonModel;

/**
 * 订单详情页的回调：支付方式列表、取消原因的选择和失败提示
 */
public interface OrderPageCallback extends PayTypeListFetchListener {
    void onCancelReasonSelected(MultipleRefundReasonModel model);

    void showFailMessage(String msg);
}
