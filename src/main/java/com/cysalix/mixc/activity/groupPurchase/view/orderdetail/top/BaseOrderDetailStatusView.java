/*
 * Shared base for the order-detail top status views: it stores the order data in model before
 * calling initData, so subclasses can read it there.
 */
package com.cysalix.mixc.activity.groupPurchase.view.orderdetail.top;

import android.content.Context;

import com.cysalix.mixc.restful.resultdata.OrderDetailInfoResultData;
import com.cysalix.mixc.view.BaseView;

/**
 *
 * 订单详情顶部状态(视图基类）
 *
 */

public abstract class BaseOrderDetailStatusView extends BaseView {

    protected OrderDetailInfoResultData model;

    public BaseOrderDetailStatusView(Context context, OrderDetailInfoResultData model) {
        super(context);
        this.model = model;
        initData();
    }

}
