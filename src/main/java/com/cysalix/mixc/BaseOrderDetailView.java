/*
 * Base for one block of the cross-sale order detail. It stores the order and listener once the
 * BaseCommonView constructor has run, then calls bindData, so bindData already sees both fields.
 */
package com.cysalix.mixc;

import android.content.Context;

import com.melretec.groupbuy.model.CrossSaleOrderDetailModel;

/**
 * 搭配购订单详情里的一块视图：填充 getLayoutId 的布局，initViews 找控件，再由 bindData 填入订单。
 */
public abstract class BaseOrderDetailView extends BaseCommonView {

    public CrossSaleOrderDetailModel model;
    public CrossSaleOrderListener listener;

    public BaseOrderDetailView(Context context, CrossSaleOrderDetailModel model, CrossSaleOrderListener listener) {
        super(context);
        this.model = model;
        this.listener = listener;
        bindData();
    }

    public abstract void bindData();
}
