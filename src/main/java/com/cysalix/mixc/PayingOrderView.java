/*
 * Order info block in the detail of an unpaid order: initViews finds the order-number and amount
 * texts, and bindData fills them from the inherited model. bindData needs the views that initViews
 * found.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.cysalix.lib.utils.ResourceUtils;
import com.melretec.groupbuy.model.MultiplePurchaseOrderDetailModel;

/**
 * 未支付（待支付、已关闭、已取消）订单的订单信息：订单号和应付金额。
 */
public class PayingOrderView extends BaseOrderBottomView {
    public TextView orderNoView;
    public TextView payAmountView;

    public PayingOrderView(Context context, MultiplePurchaseOrderDetailModel model, MultiplePurchaseActionListener listener) {
        super(context, model, listener);
    }

    @Override
    public int getLayoutId() {
        return com.melretec.groupbuy.R.layout.view_multiple_order_detail_paying_info;
    }

    @Override
    public void initViews() {
        orderNoView = (TextView) findViewById(com.melretec.groupbuy.R.id.tv_order_no);
        payAmountView = (TextView) findViewById(com.melretec.groupbuy.R.id.tv_pay_amount);
    }

    @Override
    public void bindData() {
        // An empty or null order number shows as blank text.
        orderNoView.setText(TextUtils.isEmpty(model.getOrderNo()) ? "" : model.getOrderNo());
        // A non-empty amount is put into the gpgood_goods_money format string; an empty or null
        // amount shows blank instead of a half-filled label.
        payAmountView.setText(TextUtils.isEmpty(model.getSumTotalAmount()) ? "" : String.format(ResourceUtils.getString(getContext(), com.melretec.groupbuy.R.string.gpgood_goods_money), model.getSumTotalAmount()));
    }
}
