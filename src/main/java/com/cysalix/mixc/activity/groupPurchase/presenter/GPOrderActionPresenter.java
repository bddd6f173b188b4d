/*
 * Sends a cancel or delete request for one group-purchase order and reports the outcome to an
 * IOrderActionView, tagged with that order number and action code. orderAction stores both values
 * in fields and sends them as string parameters. It enqueues the request with a NoDataCallBack
 * bound to this presenter. The presenter's onSuccess and onFail then read mOrderNo and mAction to
 * tell the view which request finished. Those two fields are the only state shared between a call
 * and its reply.
 */
package com.cysalix.mixc.activity.groupPurchase.presenter;

import com.cysalix.lib.restful.callback.NoDataCallBack;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.mixc.activity.groupPurchase.view.IOrderActionView;
import com.cysalix.mixc.presenter.BasePresenter;
import com.cysalix.mixc.restful.GroupBuyOrderRestful;
import com.cysalix.mixc.utils.RequestParamsUtils;

import java.util.HashMap;

import retrofit2.Call;

/**
 * 订单操作
 * 
 */
public class GPOrderActionPresenter extends BasePresenter<IOrderActionView>{
    
    /** 取消订单 */
    public static final int ORDER_CANCEL = 1;
    
    /** 删除订单 */
    public static final int ORDER_DELETE = 2;
    
    /**
     * Kept so the callbacks can say which order and action a reply belongs to. Each reply
     * restores the values of its own orderAction call before it is reported.
     */
    private int mAction;
    
    /**
     * Order number that goes with mAction; the two are always written together.
     */
    private String mOrderNo;
    
    public GPOrderActionPresenter(IOrderActionView baseView) {
        super(baseView);
    }

    /**
     * The constants above give 1 for cancel and 2 for delete; action is sent as its decimal
     * string, so a delete sends action="2".
     */
    public synchronized void orderAction(String orderNo, int action) {
        mAction = action;
        mOrderNo = orderNo;
        HashMap<String, String> params = new HashMap<>();
        params.put("orderNo", orderNo);
        params.put("action", String.valueOf(action));
        Call<ResultData<BaseRestfulResultData>> call = createApiInterface(GroupBuyOrderRestful.class)
                .orderAction(RequestParamsUtils.getRestfulBaseOption("v1/order/action", params));
        // The overrides capture orderNo and action from this particular call, not from the fields.
        call.enqueue(new NoDataCallBack<>(this) {
            @Override
            public void onSuccess(BaseRestfulResultData baseResultData) {
                mOrderNo = orderNo;
                mAction = action;
                super.onSuccess(baseResultData);
            }

            @Override
            public void onFail(RestfulResultCallback.ErrorType errorType, int errorCode, String errorMsg) {
                mOrderNo = orderNo;
                mAction = action;
                super.onFail(errorType, errorCode, errorMsg);
            }
        });
    }
    
    /**
     * Only the stored order number and action reach the view; the response body is not used.
     */
    @Override
    public void onSuccess(int id, BaseRestfulResultData baseResultData) {
        getBaseView().actionSuccessful(mOrderNo, mAction);
    }

    @Override
    public void onFail(int id, RestfulResultCallback.ErrorType errorType, int errorCode, String errorMsg) {
        getBaseView().actionFail(mOrderNo, mAction, errorMsg);
    }
}
