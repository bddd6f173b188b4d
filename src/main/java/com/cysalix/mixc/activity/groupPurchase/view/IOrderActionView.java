/*
 * GPOrderActionPresenter reports here with the order number and action code of the finished
 * request.
 */
package com.cysalix.mixc.activity.groupPurchase.view;

import com.cysalix.lib.activity.view.IBaseView;

/**
 * 订单操作：取消、删除
 * 
 */
public interface IOrderActionView extends IBaseView{
    public void actionSuccessful(String orderNo, int action);
    
    public void actionFail(String orderNo, int action, String msg);
}
