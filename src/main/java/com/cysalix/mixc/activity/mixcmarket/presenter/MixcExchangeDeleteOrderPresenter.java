/*
 * Deletes one exchange order. deleteExchangeOrder posts the coupon number to the delete endpoint
 * with this presenter as the callback target. The result is reported to the view as success or
 * failure.
 */
package com.cysalix.mixc.activity.mixcmarket.presenter;

import com.cysalix.lib.restful.callback.BaseCallback;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.mixc.activity.mixcmarket.view.IMixcExchangeDeleteOrderView;
import com.cysalix.mixc.presenter.BasePresenter;
import com.cysalix.mixc.restful.GiftExchangeRestful;
import com.cysalix.mixc.utils.RequestParamsUtils;

import java.util.HashMap;

import retrofit2.Call;

public class MixcExchangeDeleteOrderPresenter extends BasePresenter<IMixcExchangeDeleteOrderView> {

    public MixcExchangeDeleteOrderPresenter(IMixcExchangeDeleteOrderView baseView) {
        super(baseView);
    }


    public void deleteExchangeOrder(String couponNo){
        HashMap<String, String> parmMap = new HashMap<String, String>();
        parmMap.put("couponNo", couponNo);
        GiftExchangeRestful giftExchangeRestful = createApiInterface(GiftExchangeRestful.class);
        Call<ResultData<BaseRestfulResultData>> call = giftExchangeRestful.deleteExchangeOrder(RequestParamsUtils.getRestfulBaseOption ("v1/gift/deletecouponinfo",parmMap));
        // No request id is passed, since this presenter issues only one kind of request.
        call.enqueue(new BaseCallback(this));
    }


    @Override
    public void onSuccess(int id, BaseRestfulResultData baseResultData) {
        getBaseView().deleteOrderSuccess();
    }

    @Override
    public void onFail(int id, RestfulResultCallback.ErrorType errorType, int errorCode, String errorMsg) {
        // Only the server message reaches the view; the error type and code are dropped.
        getBaseView().deleteOrderFail(errorMsg);
    }
    /**
     * A reply with no data is treated as a successful delete, so the view gets deleteOrderSuccess
     * in that case too.
     */
    @Override
    public void onEmpty(int id) {
        getBaseView().deleteOrderSuccess();
    }
}
