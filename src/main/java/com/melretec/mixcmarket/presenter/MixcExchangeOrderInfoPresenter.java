/*
 * Fetches one exchange order by coupon number and shows it on an ExchangeView. loadOrderInfo
 * enqueues the request with this presenter handed to BaseCallback, onSuccess passes the parsed
 * ExchangeInfoResultData to showExchangeInfo, and onFail passes only the message to
 * showExchangeError.
 */
package com.melretec.mixcmarket.presenter;

import com.cysalix.lib.restful.callback.BaseCallback;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.mixc.ExchangeView;
import retrofit2.Call;
import com.melretec.basecommonlib.presenter.BasePresenter;
import com.melretec.mixcmarket.restful.GiftExchangeRestful;
import com.melretec.mixcmarket.restful.resultdata.ExchangeInfoResultData;

import java.util.HashMap;

public class MixcExchangeOrderInfoPresenter extends BasePresenter<ExchangeView> {

    public MixcExchangeOrderInfoPresenter(ExchangeView view) {
        super(view);
    }

    @Override
    public void onFail(int requestCode, RestfulResultCallback.ErrorType errorType, int errorCode,
            String errorMessage) {
        getBaseView().showExchangeError(errorMessage);
    }

    @Override
    public void onSuccess(int requestCode, BaseRestfulResultData baseRestfulResultData) {
        // Unchecked cast: a body of any other type throws a ClassCastException.
        getBaseView().showExchangeInfo((ExchangeInfoResultData) baseRestfulResultData);
    }

    public void loadOrderInfo(String couponNo) {
        HashMap<String, String> params = new HashMap<>();
        // couponNo is added without an empty check, so a null or blank number is still put in the
        // map.
        params.put("couponNo", couponNo);
        Call<ResultData<ExchangeInfoResultData>> result = createApi(GiftExchangeRestful.class).getExcahgneOrderInfo(
                getProtocolParams("v1/gift/couponinfo", params));
        result.enqueue(new BaseCallback<ResultData<ExchangeInfoResultData>>(this));
    }
}
