/*
 * Base for one block of the order detail page. The constructor keeps the context, the order and
 * the action listener, inflates getLayoutId() with no parent, and then runs initViews before
 * bindData. That order lets bindData fill the views found earlier. The inflated view is not
 * attached anywhere, and getView hands it out.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.melretec.groupbuy.model.MultiplePurchaseOrderDetailModel;

/**
 * 订单详情里的一块视图：按 getLayoutId 填充布局，initViews 找控件，bindData 填入订单。
 */
public abstract class BaseOrderBottomView {

    public Context context;
    public MultiplePurchaseOrderDetailModel model;
    public MultiplePurchaseActionListener actionListener;
    private final View view;

    public BaseOrderBottomView(Context context, MultiplePurchaseOrderDetailModel model, MultiplePurchaseActionListener actionListener) {
        this.context = context;
        this.model = model;
        this.actionListener = actionListener;
        view = LayoutInflater.from(context).inflate(getLayoutId(), null);
        initViews();
        bindData();
    }

    public abstract int getLayoutId();

    public abstract void initViews();

    public abstract void bindData();

    public View findViewById(int id) {
        return view.findViewById(id);
    }

    public Context getContext() {
        return context;
    }

    public View getView() {
        return view;
    }
}
