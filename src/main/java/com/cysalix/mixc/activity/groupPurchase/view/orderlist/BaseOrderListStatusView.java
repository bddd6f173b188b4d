/*
 * Base for order-list status views: it stores the order and the action listener, then calls
 * initData, so subclasses can read both there.
 */
package com.cysalix.mixc.activity.groupPurchase.view.orderlist;

import android.content.Context;

import com.cysalix.mixc.activity.groupPurchase.listener.OrderActionListener;
import com.cysalix.mixc.model.GPOrderModel;
import com.cysalix.mixc.view.BaseView;

/**
 * 订单列表子项业务逻辑视图基类
 */

public abstract class BaseOrderListStatusView extends BaseView {

    protected GPOrderModel model;

    protected OrderActionListener mOrderActionListener;

    public BaseOrderListStatusView(Context context, GPOrderModel model, OrderActionListener orderActionListener) {
        super(context);
        this.model = model;
        mOrderActionListener = orderActionListener;
        initData();
    }

    /**
     * Does nothing by default, so subclasses without extra setup need not override it.
     */
    @Override
    public void initData() {
    }

}
