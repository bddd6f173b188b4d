/*
 * Deletes an exchange order identified by its coupon number and tells the view whether it worked.
 * deleteCouponOrder enqueues the request with a BaseCallback bound to this presenter, and the
 * overrides below turn its outcome into view calls.
 */
package com.melretec.mixcmarket.presenter;

import com.cysalix.lib.restful.callback.BaseCallback;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.mixc.DeleteOrderSuccessView;
import com.melretec.basecommonlib.presenter.BasePresenter;
import com.melretec.mixcmarket.restful.GiftExchangeRestful;

import java.util.HashMap;
import java.util.Map;

public class MixcExchangeDeleteOrderPresenter extends BasePresenter<DeleteOrderSuccessView> {

    public MixcExchangeDeleteOrderPresenter(DeleteOrderSuccessView baseView) {
        super(baseView);
    }

    /**
     * Sends only the couponNo parameter, passed through as given with no empty check.
     */
    public void deleteCouponOrder(String couponNo) {
        String apiPath = "v1/gift/deletecouponinfo";
        GiftExchangeRestful restful = createApi(GiftExchangeRestful.class);
        Map<String, String> params = new HashMap<>();
        params.put("couponNo", couponNo);
        restful.deleteExchangeOrder(getProtocolParams(apiPath, params)).enqueue(new BaseCallback<>(this));
    }

    @Override
    public void onSuccess(int callBackId, BaseRestfulResultData resultData) {
        getBaseView().onDeleteSuccess();
    }

    /**
     * An empty response also counts as a successful delete, so the view gets onDeleteSuccess
     * whether or not a body came back.
     */
    @Override
    public void onEmpty(int callBackId) {
        getBaseView().onDeleteSuccess();
    }

    @Override
    public void onFail(int callBackId, RestfulResultCallback.ErrorType errorType, int status, String message) {
        getBaseView().onDeleteFail(message);
    }
}
