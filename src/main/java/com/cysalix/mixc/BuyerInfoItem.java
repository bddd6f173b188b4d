/*
 * Shows the buyer's remark from the order model in its layout, or hides the whole remark container
 * when there is none. The views are looked up in initViews and filled in bindData, so bindData
 * needs initViews to have run first.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.melretec.groupbuy.model.MultiplePurchaseOrderDetailModel;

/**
 * 订单买家留言信息
 */
public class BuyerInfoItem extends BaseOrderBottomView {

    public ConstraintLayout container;
    public TextView remarkView;

    public BuyerInfoItem(Context context, MultiplePurchaseOrderDetailModel model, MultiplePurchaseActionListener actionListener) {
        super(context, model, actionListener);
    }

    @Override
    public int getLayoutId() {
        return com.melretec.groupbuy.R.layout.multi_order_buyer_info;
    }

    @Override
    public void initViews() {
        container = (ConstraintLayout) findViewById(com.melretec.groupbuy.R.id.view_cross_sale_order_compolete_buyer_message_container);
        remarkView = (TextView) findViewById(com.melretec.groupbuy.R.id.view_cross_sale_order_compolete_top_view_buyer_message);

    }

    @Override
    public void bindData() {
        // TextUtils.isEmpty is true for both null and "", so either one hides the container
        // instead of showing a blank remark.
        if (!TextUtils.isEmpty(model.getRemark())) {
            remarkView.setText(model.getRemark());
        } else {
            // The container is hidden but never made visible again here, so a later remark on the
            // same view would stay hidden.
            container.setVisibility(View.GONE);
        }
    }
}
