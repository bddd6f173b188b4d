/*
 * Bottom bar of a cross-sale order detail screen. getLayoutId supplies the layout, and initViews
 * looks up the cancel button, the pay button and a countdown view. bindData then attaches click
 * handlers that hand the base class's model to its listener, with the cancel button reporting
 * onRefundClick.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.melretec.basecommonlib.view.CountdownView;
import com.melretec.groupbuy.model.CrossSaleOrderDetailModel;

public class CrossSaleCompleteBottomView extends BaseOrderDetailView {

    public TextView cancelOrderView;
    public TextView goPayView;
    public CountdownView countDownView;


    public CrossSaleCompleteBottomView(Context context, CrossSaleOrderDetailModel data, CrossSaleOrderListener lisetener) {
        super(context, data, lisetener);
    }

    @Override
    public int getLayoutId() {
        return com.melretec.groupbuy.R.layout.view_cross_sale_order_bottom_has_complete;
    }

    @Override
    public void initViews() {
        cancelOrderView = (TextView) findViewById(com.melretec.groupbuy.R.id.tv_cancel_order);
        goPayView = (TextView) findViewById(com.melretec.groupbuy.R.id.tv_go_pay);
        countDownView = (CountdownView) findViewById(com.melretec.groupbuy.R.id.tv_countDown);
    }

    @Override
    public void bindData() {

        // These listeners are set on the views initViews looks up, so initViews must run first.
        cancelOrderView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //取消订单
                listener.onRefundClick(model);
            }
        });

        goPayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pay is skipped when there is no order; the cancel handler passes model
                // without this check.
                if (model == null) {
                    return;
                }
                // Both handlers read model at tap time, not when bindData runs, so a model
                // replaced later is the one passed.
                listener.onPayClick(model);
            }
        });
    }
}
