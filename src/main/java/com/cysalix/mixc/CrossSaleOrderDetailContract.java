/*
 * Declares what the cross-sale order detail page must offer. It receives the loaded detail model
 * and is also an IBaseView and an ActivityProvider.
 */
package com.cysalix.mixc;

import com.cysalix.lib.activity.view.IBaseView;
import com.melretec.groupbuy.model.CrossSaleOrderDetailModel;

/**
 * 搭配购订单详情：页面（CrossSaleOrderDetailActivity）与其 presenter 之间的约定。
 */
public interface CrossSaleOrderDetailContract {

    interface CrossSaleOrderDetailView extends IBaseView, ActivityProvider {
        void onOrderDetailLoaded(CrossSaleOrderDetailModel detail);
    }
}
