/*
 * Fills the pay-information block of an order detail from its model: order number, payment number,
 * payment time, payment method and amount, plus an optional discount row. initViews must run
 * before bindData, since bindData writes to the views it finds. Two display modes are chosen by
 * the order's type and currency.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.utils.ResourceUtils;
import com.melretec.groupbuy.model.MultiplePurchaseOrderDetailModel;

public class MultiplePayInfoView extends BaseOrderBottomView {
    public TextView discountTipView;
    public TextView discountAmountView;
    public TextView orderNoView;
    public TextView payNoView;
    public TextView payTimeView;
    public TextView payWayView;
    public TextView payAmountTipView;
    public TextView payAmountView;

    public MultiplePayInfoView(Context context, MultiplePurchaseOrderDetailModel model, MultiplePurchaseActionListener listener) {
        super(context, model, listener);
    }

    @Override
    public int getLayoutId() {
        return com.melretec.groupbuy.R.layout.view_multiple_order_detail_pay_info;
    }

    @Override
    public void initViews() {
        this.orderNoView = (TextView) findViewById(com.melretec.groupbuy.R.id.tv_order_no);
        this.payNoView = (TextView) findViewById(com.melretec.groupbuy.R.id.tv_pay_no);
        this.payTimeView = (TextView) findViewById(com.melretec.groupbuy.R.id.tv_pay_time);
        this.payWayView = (TextView) findViewById(com.melretec.groupbuy.R.id.tv_pay_way);
        this.payAmountView = (TextView) findViewById(com.melretec.groupbuy.R.id.tv_pay_amount);
        this.payAmountTipView = (TextView) findViewById(com.melretec.groupbuy.R.id.tv_pay_amount_tip);
        this.discountTipView = (TextView) findViewById(com.melretec.groupbuy.R.id.tv_pay_amount_discount);
        this.discountAmountView = (TextView) findViewById(com.melretec.groupbuy.R.id.tv_discount_amount);
    }

    @Override
    public void bindData() {
        String payAmount;
        // Empty or null order and payment numbers are shown as an empty string.
        this.orderNoView.setText(TextUtils.isEmpty(this.model.getOrderNo()) ? "" : this.model.getOrderNo());
        this.payNoView.setText(TextUtils.isEmpty(this.model.getPayNo()) ? "" : this.model.getPayNo());
        this.payTimeView.setText(DateFormats.formatDotDateTimeFromDateTime(this.model.getPayTime()));
        String payAmountFormat = this.model.getSumTotalAmount();
        // Type 8 or currency 1 selects fixed pay-way texts and a whole-number amount; any other
        // order shows its pay type name and a formatted money amount.
        if (this.model.getType() == 8 || this.model.getCurrency() == 1) {
            this.payWayView.setText(com.melretec.groupbuy.R.string.detail_pay_type);
            this.payAmountTipView.setText(com.melretec.groupbuy.R.string.detail_pay_type_tip);
            if (!TextUtils.isEmpty(payAmountFormat)) {
                // Keeps the part before the first dot, e.g. "12.50" splits into "12" and "50" and
                // shows "12"; a value with no dot is shown whole.
                payAmount = payAmountFormat.split("\\.")[0];
            } else {
                payAmount = "";
            }
            this.payAmountView.setText(payAmount);
        } else {
            this.payWayView.setText(TextUtils.isEmpty(this.model.getPayTypeName()) ? "" : this.model.getPayTypeName());
            this.payAmountTipView.setText(com.melretec.groupbuy.R.string.gbgood_order_order_amount);
            // The amount is put into the gpgood_goods_money format string; an empty amount leaves
            // the text blank.
            this.payAmountView.setText(!TextUtils.isEmpty(payAmountFormat) ? String.format(ResourceUtils.getString(getContext(), com.melretec.groupbuy.R.string.gpgood_goods_money), payAmountFormat) : "");
        }
        // Both discount views show only for an amount above zero; zero or less hides them.
        if (Double.valueOf(this.model.getPayDiscountAmount()).doubleValue() > 0.0d) {
            this.discountTipView.setVisibility(View.VISIBLE);
            this.discountAmountView.setVisibility(View.VISIBLE);
            this.discountAmountView.setText(BaseLibApplication.getInstance().getString(com.melretec.groupbuy.R.string.gpgood_discount_num, new Object[]{this.model.getPayDiscountAmount()}));
            // Returns early so the hiding steps below run only when there is no discount.
            return;
        }
        this.discountTipView.setVisibility(View.GONE);
        this.discountAmountView.setVisibility(View.GONE);
    }
}
