/*
 * Its single method carries the picked MultipleRefundReasonModel back to the listening page.
 */
package com.cysalix.mixc;

import com.melretec.groupbuy.model.MultipleRefundReasonModel;

/**
 * 取消订单原因选中后的回调（订单列表、订单详情）
 */
public interface RefreshCallback {
    void onRefundReasonSelected(MultipleRefundReasonModel model);
}
