/*
 * Sends a gift exchange request for a view and reports the outcome back to it. exchangeGift builds
 * the parameters and enqueues the call with a BaseCallback bound to this presenter. The overrides
 * below pass the failure message or the success model on to the view.
 */
package com.melretec.mixcmarket.presenter;

import android.text.TextUtils;

import com.cysalix.lib.restful.callback.BaseCallback;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.mixc.GiftExchangeView;
import com.melretec.basecommonlib.presenter.BasePresenter;
import com.melretec.mixcmarket.model.GiftConfirmModel;
import com.melretec.mixcmarket.restful.GiftExchangeRestful;
import com.melretec.mixcmarket.restful.resultdata.ExchangeSuccessModel;

import java.util.HashMap;
import java.util.Map;

/**
 * 礼品兑换
 */

public class GiftExchangePresenter extends BasePresenter<GiftExchangeView> {

    public GiftExchangePresenter(GiftExchangeView baseView) {
        super(baseView);
    }

    /**
     * The count is sent as a decimal string, and skuId is added only when jsonStr is neither null
     * nor empty.
     */
    public void exchangeGift(String giftId, int count, String jsonStr) {
        String apiPath = "v2/gift/detail/{giftId}";
        GiftExchangeRestful restful = createApi(GiftExchangeRestful.class);
        Map<String, String> params = new HashMap<>();
        params.put("giftId", giftId);
        params.put("count", String.valueOf(count));
        if (!TextUtils.isEmpty(jsonStr)) {
            params.put("skuId", jsonStr);
        }
        restful.exchangeGift(getProtocolParams(apiPath, params)).enqueue(new BaseCallback<>(this));
    }

    @Override
    public void onFail(int callBackId, RestfulResultCallback.ErrorType errorType, int status, String message) {
        getBaseView().onExchangeFail(message);
    }

    @Override
    public void onSuccess(int callBackId, BaseRestfulResultData resultData) {
        // The cast throws ClassCastException for any other result type; the view is notified
        // before the returned point balance is saved.
        ExchangeSuccessModel exchangeSuccessModel = (ExchangeSuccessModel) resultData;
        getBaseView().onExchangeSuccess(exchangeSuccessModel);
        savePoints(exchangeSuccessModel.getUserPoint());
    }

    public boolean isCardGift(GiftConfirmModel giftConfirmModel) {
        // The null check runs before getPointCostType, so a model with no limit info yields false
        // instead of throwing.
        return giftConfirmModel.getSetMaxLimitBuyByCard() == 1
                && giftConfirmModel.getLimitUserInfo() != null
                && giftConfirmModel.getLimitUserInfo().getPointCostType() == 1;
    }
}
