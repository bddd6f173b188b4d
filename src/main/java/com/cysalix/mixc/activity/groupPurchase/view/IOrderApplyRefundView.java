/*
 * Implemented by the refund screen for GPOrderApplyRefundPresenter: the loaded reason list, the
 * entry the user tapped, and the outcome of the refund request.
 */
package com.cysalix.mixc.activity.groupPurchase.view;

import com.cysalix.lib.activity.view.IBaseView;
import com.cysalix.mixc.model.GPRefundReasonModel;
import com.cysalix.mixc.restful.resultdata.RefundInfoResultData;

import java.util.List;

/**
 * 申请退款
 * 
 */
public interface IOrderApplyRefundView extends IBaseView{
    public void applyRefundSuccess(RefundInfoResultData resultData);
    
    public void applyRefundFail(String msg);
    
    public void loadDataComplete(List<GPRefundReasonModel> reasonList);
    
    public void setSelectReasonMondel(GPRefundReasonModel model);
}
