/*
 * Drives a group-buy purchase from order creation through the payment SDK to a server-side check
 * of the result. Each entry point (createOrder, createOrderByShoppingCar, payAgain, payAgainMixc)
 * records the chosen PayTypeModel and which backend to use. It then sends a request whose pay-info
 * reply reaches handlePayInfo, which starts a Pay session with this presenter as listener. Pay
 * reports back through onPayResult, which either asks the matching backend to verify the payment
 * or shows the outcome directly, and verify replies end in handleVerifyResult. These steps share
 * state in the public fields payTypeModel, orderNo, pay, useMixcApi, verifyOnResult and verifying,
 * so an entry call must come before the payment callbacks.
 */
package com.melretec.groupbuy.presenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.cysalix.lib.restful.callback.BaseCallback;
import com.cysalix.lib.restful.callback.BaseLibRestfulResultCallback;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.lib.restful.result.BaseLibResultData;
import com.cysalix.mixc.ApiRequestParams;
import retrofit2.Call;
import com.cysalix.mixc.VerifyPayView;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.model.PayInfoResultData;
import com.melretec.basecommonlib.pay.Pay;
import com.melretec.basecommonlib.presenter.PayTypeBasePresenter;
import com.melretec.basecommonlib.restful.MixcBaseCallback;
import com.melretec.basecommonlib.restful.MixcCommonRestful;
import com.melretec.basecommonlib.restful.resultdata.VerifyPayResultData;
import com.melretec.groupbuy.R;
import com.melretec.groupbuy.model.GPOrderConfirmModel;
import com.melretec.groupbuy.restful.GroupBuyRestful;
import com.util.pay.model.PayModel;
import com.util.pay.model.PayTypeModel;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Acts both as the REST callback target (onSuccess/onFail through BaseCallback) and as the
 * Pay.PayResultListener. Every entry method overwrites the shared fields, so one instance follows
 * one purchase at a time.
 */
public class GPCreateOrderAndPayPresenter extends PayTypeBasePresenter<VerifyPayView> implements Pay.PayResultListener {

    /**
     * Request ids passed to BaseCallback and switched on in onSuccess and onFail.
     * REQUEST_CREATE_ORDER and REQUEST_CREATE_ORDER_CART get the same handling, payAgain reuses
     * REQUEST_CREATE_ORDER, and REQUEST_VERIFY carries legacy verify replies.
     */
    public static final int REQUEST_CREATE_ORDER = 1;
    public static final int REQUEST_CREATE_ORDER_CART = 11;
    public static final int REQUEST_VERIFY = 2;

    /**
     * Created anew in handlePayInfo for each payment and null until then, which is why
     * onActivityResult and onPayResult check it.
     */
    public Pay pay;
    /**
     * Held weakly so the presenter does not keep the activity reachable; if it has been collected
     * by the time pay info arrives, no payment is started.
     */
    public WeakReference<Activity> activityRef;
    /**
     * 订单号
     */
    public String orderNo;

    /**
     * 支付方式model
     */
    public PayTypeModel payTypeModel;

    /**
     * 支付回调后是否校验支付结果
     */
    public boolean verifyOnResult = true;

    /**
     * 标识使用的哪个service的接口
     */
    public boolean useMixcApi = false;

    /**
     * 是否使用了手机支付
     */
    public boolean phonePay = false;
    /**
     * 是否正在验证支付结果
     */
    public boolean verifying = false;

    /**
     * 检测是否选择了地址信息，如果是快递配送，就需要判断是否选择了地址信息
     *
     * @param deliveryWay 配送方式，为1时不校验
     */
    public boolean checkAddress(int deliveryWay, GPOrderConfirmModel orderConfirmModel) {
        boolean checkData = true;
        int toastRes = 0;
        // The deliveryWay argument short-circuits, but the express check below reads the model's
        // own delivery way. For example, argument 2 with model way 2 and no address gives the
        // toast and false, while argument 2 with model way 1 passes.
        if (deliveryWay == 1) {
            return true;
        } else {//快递配送，需要判断是否选择了地址信息
            if (orderConfirmModel.getDeliveryWay() == 2 && orderConfirmModel.getAddressInfoModel() == null) {
                checkData = false;
                toastRes = R.string.groupbuy_shoppingcar_address_is_null;
            }
        }

        // toastRes stays 0 unless the check failed, so a toast appears only on the false path.
        if (toastRes != 0) {
            ToastUtils.toast(BaseCommonLibApplication.getInstance(), toastRes);
        }

        return checkData;
    }

    public GPCreateOrderAndPayPresenter(Activity activity, VerifyPayView view) {
        super(view);
        this.activityRef = new WeakReference<Activity>(activity);
    }

    /**
     * Forwards activity results to the current Pay so a UnionPay result can be processed. The
     * hosting activity must call this, and results that arrive before handlePayInfo created pay
     * are dropped.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (pay != null) {
            pay.dealUnionPayResult(requestCode, resultCode, data);
        }
    }

    /**
     * 组装订单参数
     *
     * @param gbId              商品id
     * @param numb              购买数量
     * @param payWayModel       支付方式
     * @param skuId             商品规格id
     * @param discountPackageId 优惠包id，可空
     * @param groupbuyingId     拼团id，可空
     * @param buyingOperateType 订单类型
     * @param remark            备注
     */
    public void createOrder(String gbId, int numb, PayTypeModel payWayModel, String skuId, String discountPackageId, String groupbuyingId, int buyingOperateType, String remark) {
        // Each entry point resets the routing flags so that onPayResult verifies the payment, here
        // through the legacy GroupBuyRestful endpoint.
        verifyOnResult = true;
        useMixcApi = false;
        // Kept for handlePayInfo, which reads the pay type and phone-pay display model from it
        // when the reply arrives.
        this.payTypeModel = payWayModel;
        final Map<String, String> params = new HashMap<>();
        // Optional identifiers are left out when null or empty, while numb, payType and type are
        // always sent; payWayModel must not be null.
        if (!TextUtils.isEmpty(gbId)) {
            params.put("gbId", gbId);
        }
        params.put("numb", String.valueOf(numb));
        params.put("payType", String.valueOf(payWayModel.getPayType()));

        if (!TextUtils.isEmpty(skuId)) {
            params.put("skuId", skuId);
        }
        if (!TextUtils.isEmpty(discountPackageId)) {
            params.put("discountPackageId", discountPackageId);
        }
        if (!TextUtils.isEmpty(groupbuyingId)) {
            params.put("groupbuyingId", groupbuyingId);
        }
        if (!TextUtils.isEmpty(remark)) {
            params.put("remark", remark);
        }
        params.put("type", String.valueOf(buyingOperateType));
        GroupBuyRestful groupBuyRestful = createApi(GroupBuyRestful.class);
        // getProtocolParams wraps the flat string map with the service path; the reply returns to
        // onSuccess/onFail under REQUEST_CREATE_ORDER.
        Call<ResultData<PayInfoResultData>> payAgain = groupBuyRestful.createOrder(getProtocolParams("v2/coupon/goods/order/generateOrder", params));

        payAgain.enqueue(new BaseCallback<>(REQUEST_CREATE_ORDER, this));
    }

    /**
     * 生成订单
     *
     * @param payWayModel       支付方式
     * @param buyingOperateType 订单类型
     * @param remark            备注
     */
    public void createOrderByShoppingCar(GPOrderConfirmModel orderConfirmModel, PayTypeModel payWayModel, int buyingOperateType, String remark, int num) {
        verifyOnResult = true;
        useMixcApi = false;
        this.payTypeModel = payWayModel;
        // The values are Objects because fromCart and deliveryWay go as integers and cartItems and
        // addressInfo as converted models, unlike the all-string map of createOrder.
        Map<String, Object> params = new HashMap<>();

        // A cart order sends the selected cart items (only when the goods list is present) instead
        // of gbId, numb and skuId; a direct order sends those, with num as the quantity.
        if (orderConfirmModel.isShoppingCar()) {
            params.put("fromCart", 1);
            if (orderConfirmModel.getShoppingCarGoods() != null) {
                params.put("cartItems", GPOrderConfirmModel.getCartItems(orderConfirmModel.getShoppingCarGoods()));
            }
        } else {
            params.put("fromCart", 0);
            if (!TextUtils.isEmpty(orderConfirmModel.getGbId())) {
                params.put("gbId", orderConfirmModel.getGbId());
            }
            params.put("numb", String.valueOf(num));
            if (!TextUtils.isEmpty(orderConfirmModel.getSkuId())) {
                params.put("skuId", orderConfirmModel.getSkuId());
            }
        }

        //发货方式，快递配送
        if (orderConfirmModel.getDeliveryWay() == 2
                && orderConfirmModel.getAddressInfoModel() != null && !TextUtils.isEmpty(orderConfirmModel.getAddressInfoModel().getAddressId())) {
            // The address id and the converted address model are sent together, only for express
            // delivery with a non-empty address id; otherwise neither key is present.
            params.put("addressId", orderConfirmModel.getAddressInfoModel().getAddressId());
            params.put("addressInfo", GPOrderConfirmModel.getAddressInfoModel(orderConfirmModel.getAddressInfoModel()));
        }
        params.put("payType", String.valueOf(payWayModel.getPayType()));
        if (!TextUtils.isEmpty(remark)) {
            params.put("remark", remark);
        }
        params.put("type", String.valueOf(buyingOperateType));

        //mallno
        params.put("mallNoInCart", orderConfirmModel.getMallNo());
        //发货方式
        params.put("deliveryWay", orderConfirmModel.getDeliveryWay());
        //接口版本
        params.put("apiVersion", "3.0");

        // Unlike the v2 requests, this one is built by ApiRequestParams with a method name, yet
        // its reply still reaches this presenter through BaseCallback under
        // REQUEST_CREATE_ORDER_CART.
        Map<String, String> cartParams = ApiRequestParams.buildRequestParams("mixc.app.order.generateOrder", params);

        GroupBuyRestful groupBuyRestful = createApi(GroupBuyRestful.class);
        Call<ResultData<PayInfoResultData>> payAgain = groupBuyRestful.createOrderByShoppingCar(cartParams);
        payAgain.enqueue(new BaseCallback<>(REQUEST_CREATE_ORDER_CART, this));
    }

    /**
     * Holds the number given to payAgain/payAgainMixc or, once pay info arrives, the one returned
     * by the server.
     */
    public String getOrderNo() {
        return orderNo;
    }

    /**
     * 再次支付
     *
     * @param payWayModel 支付方式
     */
    public void payAgain(String orderNo, PayTypeModel payWayModel) {
        // Stores orderNo so getOrderNo works before the reply; handlePayInfo later replaces it
        // with the number in the response. The reply reuses REQUEST_CREATE_ORDER, so it is handled
        // exactly like a fresh order.
        verifyOnResult = true;
        useMixcApi = false;
        this.payTypeModel = payWayModel;
        Map<String, String> params = new HashMap<>();
        this.orderNo = orderNo;
        params.put("orderNo", orderNo);
        params.put("payType", String.valueOf(payWayModel.getPayType()));

        GroupBuyRestful groupBuyRestful = createApi(GroupBuyRestful.class);
        Call<ResultData<PayInfoResultData>> payAgain = groupBuyRestful.payAgain(getProtocolParams("v2/goods/order/pay/toPay", params));
        payAgain.enqueue(new BaseCallback<>(REQUEST_CREATE_ORDER, this));
    }

    /**
     * 再次支付
     *
     * @param payWayModel 支付方式
     */
    public void payAgainMixc(String orderNo, PayTypeModel payWayModel) {
        // Setting useMixcApi makes onPayResult verify through verifyPayResultMixc instead of the
        // legacy endpoint.
        useMixcApi = true;
        verifyOnResult = true;
        this.payTypeModel = payWayModel;
        Map<String, Object> params = new HashMap<>();
        this.orderNo = orderNo;
        params.put("orderNo", orderNo);
        params.put("payType", String.valueOf(payWayModel.getPayType()));

        MixcCommonRestful groupBuyRestful = createApi(MixcCommonRestful.class);
        Call<BaseLibResultData<PayInfoResultData>> payAgain = groupBuyRestful.payAgain(ApiRequestParams.buildRequestParams("v1/app/orders/topay", params));
        // This anonymous callback bypasses the presenter's onSuccess/onFail, so a success goes
        // through notifyPayInfo into the same handlePayInfo path.
        payAgain.enqueue(new MixcBaseCallback<PayInfoResultData>() {
            @Override
            public void onSuccess(PayInfoResultData data) {
                notifyPayInfo(GPCreateOrderAndPayPresenter.this, data);
            }

            @Override
            public void onFail(BaseLibRestfulResultCallback.ErrorType errorType, int code, String message) {
                // Code 9999 is handled as onFail handles it for the create requests: the view is
                // told to show the verify result with no data instead of an error message.
                if (code == 9999) {
                    getBaseView().showVerifyResult(null);
                } else {
                    getBaseView().showError(message);
                }
            }
        });
    }

    /**
     * Subtracts two decimal strings with float arithmetic, e.g. "10.5" and "2" give "8.5". If
     * either is null or not a number, the exception is swallowed and payAmount comes back
     * unchanged.
     */
    public String subtractAmount(String payAmount, String discountAmount) {
        try {
            float pay = Float.parseFloat(payAmount);
            float discount = Float.parseFloat(discountAmount);
            return String.valueOf(pay - discount);
        } catch (Exception e) {
            // ignore
        }
        return payAmount;
    }

    /**
     * Static bridge that the anonymous MixcBaseCallback in verifyPayResultMixc uses to reach the
     * given presenter's handleVerifyResult.
     */
    public static void notifyVerifyResult(GPCreateOrderAndPayPresenter payModulesPresenter, VerifyPayResultData data) {
        payModulesPresenter.handleVerifyResult(data);
    }

    public PayTypeModel getPayTypeModel() {
        return payTypeModel;
    }

    /**
     * Static bridge that the anonymous callback in payAgainMixc uses to reach the given
     * presenter's handlePayInfo.
     */
    public static void notifyPayInfo(GPCreateOrderAndPayPresenter gpCreateOrderAndPayPresenter, PayInfoResultData data) {
        gpCreateOrderAndPayPresenter.handlePayInfo(data);
    }

    /**
     * Maps the server's payResult: "Y" passes the data to showVerifyResult, "0" shows the
     * still-verifying toast, and any other non-empty value shows the failure toast. A null reply
     * or empty payResult is treated like "0". verifying is cleared in every case, which lets the
     * next onPayResult verify again.
     */
    public final void handleVerifyResult(VerifyPayResultData data) {
        if (data != null && !TextUtils.isEmpty(data.getPayResult())) {
            if (data.getPayResult().equals("Y")) {
                getBaseView().showVerifyResult(data);
            } else if (data.getPayResult().equals("0")) {//0：订单验证中
                getBaseView().showToast(ResourceUtils.getString(BaseCommonLibApplication.getInstance(), R.string.gpgood_verify_order));
            } else {//支付失败
                getBaseView().showToast(ResourceUtils.getString(BaseCommonLibApplication.getInstance(), R.string.gpgood_pay_fail));
            }
        } else {
            getBaseView().showToast(ResourceUtils.getString(BaseCommonLibApplication.getInstance(), R.string.gpgood_verify_order));
        }
        verifying = false;
    }

    /**
     * Requires payTypeModel to have been set by one of the entry methods and data to be non-null;
     * the returned orderNo overrides any stored one.
     */
    public final void handlePayInfo(PayInfoResultData data) {
        getBaseView().hideLoading();
        orderNo = data.getOrderNo();
        Activity activity = activityRef.get();
        if (activity != null) {
            // phonePay is only ever set to true, here, for the two pay types marked as phone
            // payment, and nothing in this class sets it back to false.
            if (payTypeModel.getPayType() == 99 || payTypeModel.getPayType() == 98) {//手机支付
                phonePay = true;
            }
            // A new Pay is created for each payment with this presenter as listener, so
            // onPayResult receives the outcome. The PayModel carries the server's pay data and the
            // phone-pay display model.
            pay = new Pay(activity, this);
            pay.startPay(new PayModel(data.getOrderNo(), data.getPayData(), payTypeModel.getPayType(), payTypeModel.getPhonePayShowModel()));
        }
    }

    @Override
    public void onSuccess(int requestId, BaseRestfulResultData data) {
        // Both create ids carry PayInfoResultData and REQUEST_VERIFY carries VerifyPayResultData;
        // the casts depend on the id matching the call it was enqueued with.
        switch (requestId) {
            case REQUEST_CREATE_ORDER:
            case REQUEST_CREATE_ORDER_CART:
                handlePayInfo((PayInfoResultData) data);
                break;
            case REQUEST_VERIFY:
                handleVerifyResult((VerifyPayResultData) data);
                break;
            default:
                super.onSuccess(requestId, data);
                break;
        }
    }

    /**
     * 验证支付是否成功
     * // 0：订单验证中，Y：支付成功，其他：支付失败
     */
    public void verifyPayResult(String orderNo, int payType, String result) {
        // Sends the SDK's result string back to the legacy service for checking, URL-encoded as
        // UTF-8. Every Java platform must support UTF-8, so the catch is not expected to run; if
        // it did, the result key would be left out.
        Map<String, String> params = new HashMap<>();
        params.put("orderNo", orderNo);
        params.put("payType", String.valueOf(payType));

        try {
            params.put("result", URLEncoder.encode(result, "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        GroupBuyRestful groupBuyRestful = createApi(GroupBuyRestful.class);
        Call<ResultData<VerifyPayResultData>> call = groupBuyRestful.verifyPayResult(getProtocolParams("v2/coupon/goods/order/pay/verifyResult", params));
        // The reply comes back under REQUEST_VERIFY to onSuccess (handleVerifyResult) or onFail,
        // and both clear verifying.
        call.enqueue(new BaseCallback<>(REQUEST_VERIFY, this));
    }

    /**
     * 验证支付是否成功（mixc接口）
     * // 0：订单验证中，Y：支付成功，其他：支付失败
     */
    public void verifyPayResultMixc(String orderNo, int payType, String result) {
        // Same payload as verifyPayResult, but sent to the Mixc service through ApiRequestParams.
        Map<String, Object> params = new HashMap<>();
        params.put("orderNo", orderNo);
        params.put("payType", String.valueOf(payType));

        try {
            params.put("result", URLEncoder.encode(result, "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        MixcCommonRestful groupBuyRestful = createApi(MixcCommonRestful.class);
        Call<BaseLibResultData<VerifyPayResultData>> call = groupBuyRestful.verifyPayResult(ApiRequestParams.buildRequestParams("v1/app/orders/verify-status", params));
        // Handled inline rather than by the presenter's onSuccess/onFail. A failure shows the
        // pay-fail toast and clears verifying so a later result can be verified.
        call.enqueue(new MixcBaseCallback<VerifyPayResultData>() {
            @Override
            public void onSuccess(VerifyPayResultData data) {
                notifyVerifyResult(GPCreateOrderAndPayPresenter.this, data);
            }

            @Override
            public void onFail(BaseLibRestfulResultCallback.ErrorType errorType, int code, String message) {
                getBaseView().showToast(ResourceUtils.getString(BaseCommonLibApplication.getInstance(), R.string.gpgood_pay_fail));
                verifying = false;
            }
        });

    }

    @Override
    public void onFail(int requestId, RestfulResultCallback.ErrorType errorType, int nativeErrorCode, String message) {
        // A verify failure shows the pay-fail toast and releases verifying. Since it is not a
        // create id, it also falls through to super.onFail below.
        if (requestId == REQUEST_VERIFY) {
            getBaseView().showToast(ResourceUtils.getString(BaseCommonLibApplication.getInstance(), R.string.gpgood_pay_fail));
            verifying = false;
        }

        // Create failures with code 9999 ask the view to show the verify result without data, as
        // payAgainMixc does, and other create failures show the server message. Any other id is
        // left to the base class.
        if (requestId == REQUEST_CREATE_ORDER || requestId == REQUEST_CREATE_ORDER_CART) {
            if (nativeErrorCode == 9999) {
                getBaseView().showVerifyResult(null);
            } else {
                getBaseView().showError(message);
            }
        } else {
            super.onFail(requestId, errorType, nativeErrorCode, message);
        }
    }

    @Override
    public void onPayResult(String orderNo, int payType, String payData, int payResult) {
        if (pay != null) {
            pay.unregisterWxReceiver();
        }
        // With verifyOnResult set, as every entry method sets it, the outcome is confirmed with
        // the backend that useMixcApi selects. The verifying flag drops any callback that arrives
        // while a check is in flight, e.g. a second result before handleVerifyResult has run.
        if (verifyOnResult) {
            if (!verifying) {
                verifying = true;
                getBaseView().showLoading();
                // A payResult of 3 skips verification, shows the cancel toast and releases
                // verifying at once.
                if (payResult == 3) {//支付取消
                    getBaseView().showToast(ResourceUtils.getString(BaseCommonLibApplication.getInstance(), R.string.gpgood_pay_cancel));
                    verifying = false;
                } else {
                    if (useMixcApi) {
                        verifyPayResultMixc(orderNo, payType, payData);
                    } else {
                        verifyPayResult(orderNo, payType, payData);
                    }
                }
            }
        } else {
            // Without verification the SDK code alone decides: 1 shows the verify result with no
            // data, and 2, 3 and 4 map to the toasts below. Any other value shows nothing.
            if (payResult == 1) {
                getBaseView().showVerifyResult(null);
            } else if (payResult == 2) {//支付失败
                getBaseView().showToast(ResourceUtils.getString(BaseCommonLibApplication.getInstance(), R.string.gpgood_pay_fail));
            } else if (payResult == 3) {//支付取消
                getBaseView().showToast(ResourceUtils.getString(BaseCommonLibApplication.getInstance(), R.string.gpgood_pay_cancel));
            } else if (payResult == 4) {//支付结果待确认
                getBaseView().showToast(ResourceUtils.getString(BaseCommonLibApplication.getInstance(), R.string.gpgood_pay_confirm));
            }
        }
    }
}
