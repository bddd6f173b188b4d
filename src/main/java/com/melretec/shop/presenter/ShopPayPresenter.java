/*
 * Runs a shop payment in two stages. startPay parses a JSON string into a ShopPayModel, builds
 * signed form fields and posts them to the merchant buy endpoint. onSuccess stores the returned
 * order number and, while the activity is still alive, starts a Pay flow with the returned pay
 * data and the pay type that startPay saved. Pay reports back through onPayResult, which turns
 * status codes into view updates. payType is written in startPay and read in onSuccess, so
 * startPay must run before its callback arrives.
 */
package com.melretec.shop.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.cysalix.lib.restful.callback.BaseCallback;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.mixc.ApiRequestParams;
import com.cysalix.mixc.IConsumeStatusView;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.model.PayInfoResultData;
import com.melretec.basecommonlib.pay.Pay;
import com.melretec.basecommonlib.presenter.BasePresenter;
import com.melretec.shop.R;
import com.melretec.shop.model.ShopPayModel;
import com.melretec.shop.restful.ShopRestful;
import com.util.pay.model.PayModel;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class ShopPayPresenter extends BasePresenter<IConsumeStatusView> implements Pay.PayResultListener {
    /**
     * Set only in onSuccess; it stays null until a pay request has succeeded.
     */
    public String orderNo;

    /**
     * Held weakly so a pending request does not keep a closed activity in memory. onSuccess skips
     * the payment once the reference is cleared.
     */
    public WeakReference<Activity> activityRef;

    /**
     * Parsed from the model in startPay and passed into the PayModel in onSuccess.
     */
    public int payType;

    public ShopPayPresenter(Activity activity, IConsumeStatusView baseView) {
        super(baseView);
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public void onPayResult(String orderNo, int type, String typeCode, int status) {
        // Status 1 only hides loading, while 2, 3 and 4 each show a toast from a string resource.
        // Any other status changes nothing.
        if (status == 1) {//支付完成
            getBaseView().hideLoading();
        } else if (status == 2) { // 支付失败
            getBaseView().showToast(ResourceUtils.getString(BaseCommonLibApplication.getApp(), R.string.gpgood_pay_fail));
        } else if (status == 3) { // 支付取消
            getBaseView().showToast(ResourceUtils.getString(BaseCommonLibApplication.getApp(), R.string.gpgood_pay_cancel));
        } else if (status == 4) {//确认付款
            getBaseView().showToast(ResourceUtils.getString(BaseCommonLibApplication.getApp(), R.string.gpgood_pay_confirm));
        }
    }

    public void startPay(String json) {
        ShopPayModel model = ShopPayModel.createShopModel(json);
        // A null model from createShopModel ends the call with no request and no view update.
        if (model == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        // activities and couponIds are added only when non-empty. The coupons entry below is put
        // unconditionally and may hold null.
        if (!TextUtils.isEmpty(model.getActivities())) {
            params.put("activities", model.getActivities());
        }
        if (!TextUtils.isEmpty(model.getCoupons())) {
            params.put("couponIds", model.getCoupons());
        }
        // A payType that is null or not an integer throws NumberFormatException here, before any
        // request is sent.
        payType = Integer.parseInt(model.getPayType());
        // A null or empty discountType is sent as "0". For example, a model with discountType ""
        // posts discountType=0.
        params.put("discountType", TextUtils.isEmpty(model.getDiscountType()) ? "0" : model.getDiscountType());
        params.put("payType", model.getPayType());
        params.put("amount", model.getTotalAmout());
        params.put("coupons", model.getCoupons());
        Map<String, String> url = ApiRequestParams.buildSignedStringParams("v1/merchant/buy/{shopId}", params);
        // The merchant number fills the {shopId} path segment of the pay endpoint.
        createApi(ShopRestful.class).pay(model.getMerchantNo(), url).enqueue(new BaseCallback<>(this));


    }

    @Override
    public void onFail(int requestCode, RestfulResultCallback.ErrorType errorType, int httpCode, String httpMessage) {
        // httpCode 9999 only hides loading and shows no message. Any other failure shows
        // httpMessage.
        if (httpCode == 9999) {
            getBaseView().hideLoading();
        } else {//失败
            getBaseView().showMessage(httpMessage);
        }
    }

    @Override
    public void onSuccess(int requestCode, BaseRestfulResultData baseRestfulResultData) {
        getBaseView().showContent();
        PayInfoResultData resultData = (PayInfoResultData) baseRestfulResultData;
        // Stored before the activity check, so getOrderNo returns the number even when no payment
        // screen could be started.
        orderNo = resultData.getOrderNo();
        // Reads the reference again inside the block; the activity can be cleared between the
        // check and the second get.
        if (activityRef.get() != null) {
            PayModel payModel = new PayModel(resultData.getOrderNo(), resultData.getPayData(), payType);
            new Pay(activityRef.get(), this).startPay(payModel);
        }
    }

    public String getOrderNo() {
        return orderNo;
    }
}
