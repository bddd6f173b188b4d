/*
 * Order detail view for orders waiting to ship. It supplies its layout id to BaseOrderDetailHolder
 * and looks up the buyer message views and the order closed view in initView; refreshView does
 * nothing here.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.melretec.groupbuy.R;
import com.melretec.groupbuy.model.MultiplePurchaseOrderDetailModel;

/**
 * 待发货订单：Holder
 */
public class WaitSendOrderDetailView extends BaseOrderDetailHolder {
    public TextView buyerMessageView;
    public TextView orderClosedView;
    public ConstraintLayout buyerMessageContainer;

    /**
     * The context, order model and action listener go straight to BaseOrderDetailHolder.
     */
    public WaitSendOrderDetailView(Context context, MultiplePurchaseOrderDetailModel model, MultiplePurchaseActionListener listener) {
        super(context, model, listener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_shopping_cart_order_detail_wait_send;
    }

    @Override
    public void refreshView() {
    }

    @Override
    public void initView() {
        // These ids must exist in view_shopping_cart_order_detail_wait_send, the layout returned
        // by getLayoutId.
        orderClosedView = findView(R.id.tv_order_closed);
        buyerMessageContainer = findView(R.id.view_cross_sale_order_compolete_buyer_message_container);
        buyerMessageView = findView(R.id.view_cross_sale_order_compolete_top_view_buyer_message);
    }

}
