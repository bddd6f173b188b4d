/*
 * Base for the action area of one order-list row. The constructor stores the order and the
 * listener, inflates getLayoutId() with no parent, and then calls initViews before bindListeners.
 * Because of that order, subclasses can find views through findViewById and use model and listener
 * inside both hooks.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.melretec.groupbuy.model.MultiplePurchaseOrderModel;

/**
 * 订单列表一行的操作区：按 getLayoutId 填充布局，initViews 找控件，bindListeners 把点击交给列表
 */
public abstract class BaseOrderActionView {

    public MultiplePurchaseOrderModel model;
    public MultiplePurchaseOrderListener listener;
    private final View view;

    public BaseOrderActionView(Context context, MultiplePurchaseOrderModel model, MultiplePurchaseOrderListener listener) {
        this.model = model;
        this.listener = listener;
        view = LayoutInflater.from(context).inflate(getLayoutId(), null);
        initViews();
        bindListeners();
    }

    public abstract int getLayoutId();

    public abstract void initViews();

    public abstract void bindListeners();

    public View findViewById(int id) {
        return view.findViewById(id);
    }

    public View getView() {
        return view;
    }
}
