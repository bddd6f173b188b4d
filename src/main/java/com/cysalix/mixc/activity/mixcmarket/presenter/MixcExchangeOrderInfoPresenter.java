/*
 * Fetches the exchange information for one coupon and passes it to the order view given to the
 * constructor. getExchagneOrderInfo builds a request for the v1/gift/couponinfo endpoint with the
 * coupon number as its only parameter, and enqueues it with a callback that is handed this
 * presenter. The overrides onSuccess and onFail then forward either the result data or the error
 * message to that view.
 */
package com.cysalix.mixc.activity.mixcmarket.presenter;

import com.cysalix.lib.restful.callback.BaseCallback;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.mixc.activity.mixcmarket.view.IMixcExchangeOrderView;
import com.cysalix.mixc.presenter.BasePresenter;
import com.cysalix.mixc.restful.GiftExchangeRestful;
import com.cysalix.mixc.restful.resultdata.ExchangeInfoResultData;
import com.cysalix.mixc.utils.RequestParamsUtils;

import java.util.HashMap;

import retrofit2.Call;

/**
 * Description      获取兑换信息的Presenter
 */
public class MixcExchangeOrderInfoPresenter extends BasePresenter<IMixcExchangeOrderView>{

    public MixcExchangeOrderInfoPresenter(IMixcExchangeOrderView baseView) {
        super(baseView);
    }

    public void getExchagneOrderInfo(final String couponNo){
        HashMap<String,String> map = new HashMap<>();
        map.put("couponNo", couponNo);
        GiftExchangeRestful api= createApiInterface(GiftExchangeRestful.class);
        // The endpoint path and the one-entry parameter map go through RequestParamsUtils before
        // they reach the API method.
        Call<ResultData<ExchangeInfoResultData>> call = api.getExcahgneOrderInfo(RequestParamsUtils.getRestfulBaseOption("v1/gift/couponinfo",map));
        // Retrofit's enqueue runs the call asynchronously and returns at once, and passing this
        // gives the callback a way to reach the presenter.
        call.enqueue(new BaseCallback<ResultData<ExchangeInfoResultData>>(this));
    }
    @Override
    public void onSuccess(int callbackId, BaseRestfulResultData baseResultData) {
        // callbackId is not checked, so every success is treated as the coupon-info reply and cast
        // to the ExchangeInfoResultData type declared on the call.
        getBaseView().getExchangeOrderInfoSucceful((ExchangeInfoResultData)baseResultData);
    }

    @Override
    public void onFail(int callbackId, RestfulResultCallback.ErrorType errorType, int errorCode, String errorMsg) {
        // Only the message reaches the view, and the error type and code are dropped.
        getBaseView().getExchagneOrderInfoFail(errorMsg);
    }

}
