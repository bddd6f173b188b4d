/*
 * Action row for an order still waiting for its group to fill, inflated from
 * view_multiple_order_list_group_wait. There are no views to set up. Its share button calls the
 * listener's onDetailClick with the order model.
 */
package com.cysalix.mixc;

import android.content.Context;

import com.melretec.groupbuy.model.MultiplePurchaseOrderModel;

/**
 * 待成团订单：邀请好友参团（分享拼团）
 */
public class GroupBuyingWaitView extends BaseOrderActionView {

    public GroupBuyingWaitView(Context context, MultiplePurchaseOrderModel model, MultiplePurchaseOrderListener listener) {
        super(context, model, listener);
    }

    @Override
    public int getLayoutId() {
        return com.melretec.groupbuy.R.layout.view_multiple_order_list_group_wait;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void bindListeners() {
        findViewById(com.melretec.groupbuy.R.id.tv_go_share).setOnClickListener(v -> listener.onDetailClick(model));
    }
}
