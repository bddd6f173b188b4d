/*
 * Bottom bar of an order detail in the wait-to-send state. It supplies its layout id, looks up the
 * cancel, pay and countdown views from that layout, and in bindData wires the two buttons to the
 * shared MultiplePurchaseActionListener with the current orderDetail.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.melretec.basecommonlib.view.CountdownView;
import com.melretec.groupbuy.model.MultiplePurchaseOrderDetailModel;

/**
 * 待发货
 */
public class CrossSaleOrderWaitSendGoodsHolder extends BaseOrderDetailHolder {
    public TextView cancelOrderView;
    public TextView goPayView;
    public CountdownView countDownView;

    public CrossSaleOrderWaitSendGoodsHolder(Context context, MultiplePurchaseOrderDetailModel orderDetail, MultiplePurchaseActionListener listener) {
        super(context, orderDetail, listener);
    }

    @Override
    public int getLayoutId() {
        return com.melretec.groupbuy.R.layout.view_cross_sale_order_bottom_wait_send_goods;
    }

    @Override
    public void initViews() {
        cancelOrderView = (TextView) findView(com.melretec.groupbuy.R.id.tv_cancel_order);
        goPayView = (TextView) findView(com.melretec.groupbuy.R.id.tv_go_pay);
        countDownView = (CountdownView) findView(com.melretec.groupbuy.R.id.tv_countDown);
    }

    @Override
    public void bindData() {
        // Taps on the tv_cancel_order view go to onOrderTrack, with no null check on orderDetail.
        cancelOrderView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onOrderTrack(orderDetail);
            }
        });
        goPayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null orderDetail makes this tap do nothing; otherwise it calls onOrderReceive.
                if(orderDetail == null){
                    return;
                }
                listener.onOrderReceive(orderDetail);
            }
        });
    }
}
