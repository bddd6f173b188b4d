/*
 * Loads a pay order by its number and hands its parts to the view. fetchPayOrder builds signed
 * parameters and enqueues getShopPayOrder with a BaseCallback bound to this presenter. That
 * callback then calls onSuccess or onFail here. onSuccess splits the result into shop name,
 * amount, coupon list and discount list, each sent through its own view callback. onFail forwards
 * only the HTTP message.
 */
package com.melretec.shop.presenter;

import com.cysalix.lib.restful.callback.BaseCallback;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.mixc.ApiRequestParams;
import com.cysalix.mixc.IShopPayOrderView;
import com.melretec.basecommonlib.presenter.BasePresenter;
import com.melretec.shop.restful.ShopRestful;
import com.melretec.shop.restful.resultdata.PayOrderInfoResultData;

import java.util.HashMap;
import java.util.Map;

public class ShopPayOrderPresenter extends BasePresenter<IShopPayOrderView> {

    public ShopPayOrderPresenter(IShopPayOrderView baseView) {
        super(baseView);
    }

    public void fetchPayOrder(String orderNo) {
        ShopRestful shopRestful = createApi(ShopRestful.class);
        Map<String, String> params = new HashMap<>();
        // The params map is empty, so the signed map holds only what buildSignedStringParams adds
        // for the path template. orderNo itself fills the {orderNo} path segment.
        Map<String, String> url = ApiRequestParams.buildSignedStringParams("v1/merchant/buy/order/{orderNo}", params);
        shopRestful.getShopPayOrder(orderNo,url).enqueue(new BaseCallback<>(this));

    }


    @Override
    public void onFail(int requestCode, RestfulResultCallback.ErrorType errorType, int httpCode, String httpMessage) {
        // requestCode and errorType are ignored, so every failure kind reaches the view the same
        // way.
        getBaseView().onLoadOrderFail(httpMessage);
    }

    @Override
    public void onSuccess(int requestCode, BaseRestfulResultData baseRestfulResultData) {

        // The cast expects the callback to hand over the PayOrderInfoResultData from
        // getShopPayOrder's ResultData. Any other type would throw ClassCastException.
        PayOrderInfoResultData resultData = (PayOrderInfoResultData) baseRestfulResultData;
        getBaseView().onShopNameLoaded(resultData.getShopName());
        getBaseView().onAmountLoaded(resultData.getAmounts());
        getBaseView().onCouponListLoaded(resultData.getCoupons());
        getBaseView().onDiscountListLoaded(resultData.getOrderDiscountInfo());

    }
}
