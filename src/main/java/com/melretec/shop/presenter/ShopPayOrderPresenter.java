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
        // params stays empty, so the query carries only what buildSignedStringParams adds. The
        // order number goes into the {orderNo} path segment instead.
        Map<String, String> url = ApiRequestParams.buildSignedStringParams("v1/merchant/buy/order/{orderNo}", params);
        shopRestful.getShopPayOrder(orderNo,url).s0(new BaseCallback<>(this));

    }


    @Override
    public void onFail(int requestCode, RestfulResultCallback.ErrorType errorType, int httpCode, String httpMessage) {
        getBaseView().onPayOrderFail(httpMessage);
    }

    @Override
    public void onSuccess(int requestCode, BaseRestfulResultData baseRestfulResultData) {

        // The cast holds because getShopPayOrder is the only request made here. Any field may be
        // null and goes to the view unchecked.
        PayOrderInfoResultData resultData = (PayOrderInfoResultData) baseRestfulResultData;
        getBaseView().showShopName(resultData.getShopName());
        getBaseView().showAmounts(resultData.getAmounts());
        getBaseView().showCoupons(resultData.getCoupons());
        getBaseView().showOrderDiscountInfo(resultData.getOrderDiscountInfo());

    }
}
