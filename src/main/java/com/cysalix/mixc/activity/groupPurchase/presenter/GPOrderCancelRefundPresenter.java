/*
 * Asks the server to withdraw a refund and tells an IOrderCancelRefundView whether it worked.
 * cancelRefund stores the order number and refund number in fields but sends only the refund
 * number. The onSuccess and onFail callbacks report both stored values so the view can find the
 * affected order.
 */
package com.cysalix.mixc.activity.groupPurchase.presenter;

import com.cysalix.lib.restful.callback.NoDataCallBack;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.mixc.activity.groupPurchase.view.IOrderCancelRefundView;
import com.cysalix.mixc.presenter.BasePresenter;
import com.cysalix.mixc.restful.GroupBuyOrderRestful;
import com.cysalix.mixc.utils.RequestParamsUtils;

import java.util.HashMap;

import retrofit2.Call;

/**
 * 取消退款
 * 
 */
public class GPOrderCancelRefundPresenter extends BasePresenter<IOrderCancelRefundView>{
    
    private String mOrderNo;
    
    private String mRefundNo;
    
    public GPOrderCancelRefundPresenter(IOrderCancelRefundView baseView) {
        super(baseView);
    }
    
    /** 取消退款
     * 
     * @param refundNo 退款单号
     */
    public synchronized void cancelRefund(String orderNo, String refundNo) {
        mRefundNo = refundNo;
        mOrderNo = orderNo;
        HashMap<String, String> params = new HashMap<String, String>();
        // The refund number goes under the key refundsNo; orderNo is not part of the request and
        // is kept only for the reply.
        params.put("refundsNo", refundNo);
        Call<ResultData<BaseRestfulResultData>> call = createApiInterface(GroupBuyOrderRestful.class)
                .cancelRefund(RequestParamsUtils.getRestfulBaseOption("v1/order/cancelRefund", params));
        call.enqueue(new NoDataCallBack<>(this));
    }

    @Override
    public void onSuccess(int id, BaseRestfulResultData baseResultData) {
        // Reports the values from the latest cancelRefund call, since each call overwrites both
        // fields.
        getBaseView().cancelRefundSuccessful(mOrderNo, mRefundNo);
    }

    @Override
    public void onFail(int id, RestfulResultCallback.ErrorType errorType, int errorCode, String errorMsg) {
        getBaseView().cancelRefundFail(mOrderNo, mRefundNo, errorMsg);
    }
    
}
