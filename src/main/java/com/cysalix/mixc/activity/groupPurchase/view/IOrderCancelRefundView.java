/*
 * GPOrderCancelRefundPresenter reports here with the order and refund numbers of its latest
 * request.
 */
package com.cysalix.mixc.activity.groupPurchase.view;

import com.cysalix.lib.activity.view.IBaseView;

/**
 * 取消退款
 * 
 */
public interface IOrderCancelRefundView extends IBaseView{
    public void cancelRefundSuccessful(String orderNo, String refundsNo);
    
    public void cancelRefundFail(String orderNo, String refundsNo, String msg);
}
