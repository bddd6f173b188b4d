/*
 * Header view for a closed order. It supplies its layout id to the base view, looks up the
 * closed-status TextView in initViews, and in bindData shows whatever text the subclass returns
 * from getClosedText.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.widget.TextView;

import com.melretec.groupbuy.model.MultiplePurchaseOrderDetailModel;

/**
 * 关闭的订单详情头部
 */
public abstract class MultipleOrderClosedTop extends BaseOrderBottomView {
    /**
     * 订单关闭文本
     */
    public TextView tvOrderClosed;
    public MultipleOrderClosedTop(Context context, MultiplePurchaseOrderDetailModel model, MultiplePurchaseActionListener listener) {
        super(context, model, listener);
    }

    @Override
    public int getLayoutId() {
        return com.melretec.groupbuy.R.layout.view_multiple_order_detail_closed_top;
    }

    @Override
    public void initViews() {
        tvOrderClosed = (TextView) findViewById(com.melretec.groupbuy.R.id.tv_order_closed);
    }

    @Override
    public void bindData() {
        // Depends on initViews having run first; until then tvOrderClosed is null and this throws.
        tvOrderClosed.setText(getClosedText());
    }

    /**
     * 获取关闭文本
     */
    public abstract String getClosedText();
}
