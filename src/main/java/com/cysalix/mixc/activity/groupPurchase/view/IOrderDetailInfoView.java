/*
 * Receives an order's details from GPOrderDetailInfoPresenter: one call with the full result, four
 * calls that each refresh a section, plus separate failure and empty calls.
 */
package com.cysalix.mixc.activity.groupPurchase.view;

import com.cysalix.lib.activity.view.IBaseView;
import com.cysalix.mixc.model.CollectionShopModel;
import com.cysalix.mixc.restful.resultdata.OrderDetailInfoResultData;

/**
 * 订单详情
 * 
 */
public interface IOrderDetailInfoView extends IBaseView{
    public void loadOrderInfoSuccessful(OrderDetailInfoResultData orderInfo);
    
    public void loadInfoFail(String msg);
    
    /**
     * Called instead of loadInfoFail when the reply is empty.
     */
    public void loadInfoEmpty();
    
    public void updateShopInfoView(CollectionShopModel shopInfo);
    
    public void updateGoodsInfoView(OrderDetailInfoResultData orderInfo);
    
    public void updateOrderStatusView(OrderDetailInfoResultData orderInfo);
    
    public void updateOrderInfoView(OrderDetailInfoResultData orderInfo);
}
