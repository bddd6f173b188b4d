/*
 * Requests the list of payment types from the server, trims it, and hands it to a
 * PayTypeListFetchListener. Each fetch method stores the activity and listener, builds a parameter
 * map and enqueues a call tagged with requestId, so onSuccess and onFail can tell this request
 * apart from others the base presenter handles. handlePayTypeResult drops type 56. It keeps type
 * 55 only when the server lists supported phone-pay SE types and the device's SE type, queried
 * asynchronously through Pay.getSEPayInfo, is among them. The listener is notified once and then
 * cleared, so each fetch needs its own listener.
 */
package com.melretec.basecommonlib.presenter;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.cysalix.lib.activity.view.IBaseView;
import com.cysalix.lib.restful.callback.BaseCallback;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.mixc.ParamsBuilder;
import com.cysalix.mixc.PayApi;
import com.cysalix.mixc.PayTypeListFetchListener;
import com.melretec.basecommonlib.pay.Pay;
import com.unionpay.UPQuerySEPayInfoCallback;
import com.util.pay.model.PayTypeModel;
import com.util.pay.model.PayTypeTotalModel;
import com.util.pay.model.SupportPhonePayItemModel;
import com.util.pay.model.UnionPhonePayShowModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 支付方式
 */
public class PayTypeBasePresenter<T extends IBaseView> extends BasePresenter<T> {

    public static final int TYPE_FIRST = 1;
    public static final int TYPE_SECOND = 2;

    /**
     * 支付方式列表
     */
    public ArrayList<PayTypeModel> payTypeList;

    /**
     * 支付方式列表监听
     */
    public PayTypeListFetchListener payTypeListener;

    /**
     * 银联手机闪付展示数据
     */
    public UnionPhonePayShowModel phonePayShowModel;

    /**
     * Set by every fetch method and later passed to Pay.getSEPayInfo. All fetch methods share
     * requestId, so a response is delivered to whichever listener was set last.
     */
    public Activity activity;

    /**
     * 支付方式列表请求的id
     */
    public final int requestId = -1001;

    public PayTypeBasePresenter() {
    }

    public PayTypeBasePresenter(T baseView) {
        super(baseView);
    }

    /**
     * 获取支付方式列表
     */
    public void fetchPayTypeList(Activity activity,
                                 String bizId,
                                 String bizType,
                                 String goodsMallNo,
                                 String couponId,
                                 String marketType,
                                 PayTypeListFetchListener listener) {
        this.activity = activity;
        setPayTypeListener(listener);
        // Optional keys are left out when empty, so the server sees only the filters that were
        // given.
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(bizId)) {
            params.put("bizId", bizId);
        }
        // bizType is put unconditionally, even when it is null or empty.
        params.put("bizType", bizType);
        if (!TextUtils.isEmpty(goodsMallNo)) {
            params.put("goodsMallNo", goodsMallNo);
        }
        if (!TextUtils.isEmpty(couponId)) {
            params.put("couponId", couponId);
        }
        if (!TextUtils.isEmpty(marketType)) {
            params.put("marketType", marketType);
        }
        // The parameters are signed for "v5/pay/getPayTypeList"; the response arrives in onSuccess
        // or onFail under requestId.
        PayApi api = createApi(PayApi.class);
        api.getPayTypeList(getProtocolParams("v5/pay/getPayTypeList", params))
                .enqueue(new BaseCallback<>(requestId, this));
    }

    /**
     * 获取支付方式列表，用于优惠券
     */
    public void fetchPayTypeListByCoupon(Activity activity, String couponNo, String merchantCode, PayTypeListFetchListener listener) {
        this.activity = activity;
        setPayTypeListener(listener);
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(couponNo)) {
            params.put("couponNo", couponNo);
        }
        if (!TextUtils.isEmpty(merchantCode)) {
            // merchantCode is sent twice, as merchantCode and as goodsMallNo.
            params.put("merchantCode", merchantCode);
            params.put("goodsMallNo", merchantCode);
        }
        params.put("bizType", "07");
        PayApi api = createApi(PayApi.class);
        api.getPayTypeList(getProtocolParams("v5/pay/getPayTypeList", params))
                .enqueue(new BaseCallback<>(requestId, this));
    }

    /**
     * 获取支付方式列表，用于订单
     */
    public void fetchPayTypeListByOrder(Activity activity,
                                        String couponId,
                                        String bizId,
                                        String orderNo,
                                        String merchantCode,
                                        String marketType,
                                        String goodsMallNo,
                                        PayTypeListFetchListener listener) {
        this.activity = activity;
        setPayTypeListener(listener);
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(bizId)) {
            params.put("bizId", bizId);
        }
        if (!TextUtils.isEmpty(orderNo)) {
            params.put("orderNo", orderNo);
        }
        //优惠券id
        if (!TextUtils.isEmpty(couponId)) {
            params.put("couponId", couponId);
        }
        //商户号
        if (!TextUtils.isEmpty(merchantCode)) {
            params.put("merchantCode", merchantCode);
        }
        if (!TextUtils.isEmpty(goodsMallNo)) {
            params.put("goodsMallNo", goodsMallNo);
        }
        //市场类型
        if (!TextUtils.isEmpty(marketType)) {
            params.put("marketType", marketType);
        }
        // bizType is fixed to "01" for this request, after the optional keys are added.
        params.put("bizType", "01");
        PayApi api = createApi(PayApi.class);
        api.getPayTypeList(getProtocolParams("v5/pay/getPayTypeList", params))
                .enqueue(new BaseCallback<>(requestId, this));
    }

    /**
     * 获取支付方式列表
     */
    public ArrayList<PayTypeModel> getPayTypeList() {
        return payTypeList;
    }

    public PayTypeListFetchListener getPayTypeListener() {
        return payTypeListener;
    }

    /**
     * 通知结果
     */
    public final void notifyPayTypeListSuccess() {
        // The listener is cleared after the call, so a second notification for the same fetch does
        // nothing.
        if (payTypeListener != null) {
            payTypeListener.onFetchSuccess(payTypeList);
            setPayTypeListener(null);
        }
    }

    /**
     * 通知结果
     */
    public final void notifyPayTypeListFail() {
        if (payTypeListener != null) {
            payTypeListener.onFetchFail();
            setPayTypeListener(null);
        }
    }

    public void setPayTypeList(ArrayList<PayTypeModel> payTypeList) {
        this.payTypeList = payTypeList;
    }

    public void setPayTypeListener(PayTypeListFetchListener payTypeListenerFetchListener) {
        this.payTypeListener = payTypeListenerFetchListener;
    }

    @Override
    public void onFail(int requestCode, RestfulResultCallback.ErrorType errorType, int statusCode, String message) {
        // Only the pay-type request is handled here; failures of other requests go to the base
        // presenter.
        if (requestCode == requestId) {
            notifyPayTypeListFail();
        } else {
            super.onFail(requestCode, errorType, statusCode, message);
        }
    }

    @Override
    public void onSuccess(int requestCode, BaseRestfulResultData data) {
        // The base handler runs first for every request. Only requestId results are then cast to
        // PayTypeTotalModel, so that response type is assumed.
        super.onSuccess(requestCode, data);
        if (requestCode == requestId) {
            PayTypeTotalModel payTypeTotalModel = (PayTypeTotalModel) data;
            handlePayTypeResult(payTypeTotalModel);
        }

    }

    /**
     * 处理支付方式返回的结果
     */
    public void handlePayTypeResult(final PayTypeTotalModel data) {
        // A missing result is reported as a failure.
        if (data == null) {
            notifyPayTypeListFail();
            return;
        }
        // The server's list becomes payTypeList and is edited in place by the removals below.
        payTypeList = data.getPayTypeList();
        boolean hasCardHelper = false;
        //银联手机闪付
        PayTypeModel unionSePayTypeModel = null;
        PayTypeModel cardHelper = null;
        // Records the last type-55 and the last type-56 item. For a list of types [3, 55, 56],
        // unionSePayTypeModel is the 55 item and cardHelper is the 56 item, and only one item of
        // each type is removed later.
        for (int i = 0; i < payTypeList.size(); i++) {
            PayTypeModel item = payTypeList.get(i);
            if (item.getPayType() == 55) {
                hasCardHelper = true;
                unionSePayTypeModel = item;
            }
            if (item.getPayType() == 56) {
                cardHelper = item;
            }
        }
        //支付方式类型为56的从payTypeList里去掉
        if (cardHelper != null) {
            // Removing type 56 before any early return means it never reaches the listener.
            payTypeList.remove(cardHelper);
        }

        //如果当前支付方式列表没有银联手机闪付
        if (!hasCardHelper) {
            // With no type 55 in the list, the listener is notified synchronously, before this
            // method returns.
            notifyPayTypeListSuccess();
            return;
        }

        final List<SupportPhonePayItemModel> supportPhonePayList = data.getSupportPhonePayList();
        // Without a server SE list, type 55 cannot be matched, so it is removed and the rest is
        // reported synchronously.
        if (supportPhonePayList == null || supportPhonePayList.isEmpty()) {
            if (unionSePayTypeModel != null) {
                payTypeList.remove(unionSePayTypeModel);
            }
            notifyPayTypeListSuccess();
            return;
        }
        // A final copy so the anonymous callback can capture it.
        final PayTypeModel seModelCopy = unionSePayTypeModel;

        // The SE query is asynchronous, so in this path the listener is notified from the callback
        // after handlePayTypeResult has returned.
        Pay.getSEPayInfo(activity, new UPQuerySEPayInfoCallback() {
            @Override
            public void onResult(String seName, String seType, int phoneType, Bundle phoneTypeInfo) {
                // Stored in the field and attached to the type-55 item before matching, so the
                // item carries it even if the match below fails.
                phonePayShowModel = new UnionPhonePayShowModel(seType, seName);

                if (seModelCopy != null) {
                    seModelCopy.setPhonePayShowModel(phonePayShowModel);
                }
                boolean hasPhonePayItem = false;
                // Each supported entry whose seType equals the device's SE type copies its
                // introduce, slogan (as discount info) and product lists onto the type-55 item.
                // When several entries match, the last one wins.
                for (int i = 0; i < supportPhonePayList.size(); i++) {
                    if (supportPhonePayList.get(i).getSeType().equals(phonePayShowModel.getSEType())) {
                        hasPhonePayItem = true;
                        if (seModelCopy != null) {
                            //将手机闪付其他信息拷贝到支付方式
                            if (supportPhonePayList.get(i) != null) {
                                seModelCopy.setIntroduce(supportPhonePayList.get(i).getIntroduce());
                                seModelCopy.setDiscountInfo(supportPhonePayList.get(i).getSlogan());
                                seModelCopy.setUnionAllProductList(supportPhonePayList.get(i).getUnionAllProductList());
                                seModelCopy.setUnionSingleProductList(supportPhonePayList.get(i).getUnionSingleProductList());
                            }
                        }
                    }
                }

                //同时卡模拟方式列表中没有设备中的卡类型,则不要显示手机闪付。
                if (!hasPhonePayItem) {
                    // The device's SE type is not in the server list, so type 55 is removed.
                    if (seModelCopy != null) {
                        payTypeList.remove(seModelCopy);
                    }
                }
                notifyPayTypeListSuccess();
            }


            @Override
            public void onError(String seName, String seType, String errorCode, String errorDesc) {
                //没有手机闪付功能，客户端直接不把手机闪付放在支付列表中
                if (seModelCopy != null) {
                    // An SE query error still reports success, with type 55 removed from the list.
                    payTypeList.remove(seModelCopy);
                }
                notifyPayTypeListSuccess();
            }
        });
    }

    /**
     * Uses a different endpoint, "v1/app/pay/ways", and ParamsBuilder.buildRequestParams with an
     * Object-valued map. orderApp is sent as text. It shares requestId, so the response also goes
     * through the PayTypeTotalModel cast in onSuccess.
     */
    public void fetchPayWays(Activity activity, String mallCode, int orderApp, PayTypeListFetchListener listener) {
        this.activity = activity;
        setPayTypeListener(listener);

        HashMap<String, Object> params = new HashMap<>();
        params.put("orderApp", String.valueOf(orderApp));
        params.put("mallCode", mallCode);

        PayApi api = createApi(PayApi.class);
        api.getPayWays(ParamsBuilder.buildRequestParams("v1/app/pay/ways", params))
                .enqueue(new BaseCallback<>(requestId, this));
    }

    /**
     * 获取支付方式列表, 简单获取
     */
    public void fetchPayTypeListSimple(Activity activity,
                                       String bizId,
                                       String bizType,
                                       PayTypeListFetchListener listener) {
        this.activity = activity;
        setPayTypeListener(listener);
        // Only bizId, when it is non-empty, and bizType are sent, with the same signed endpoint as
        // fetchPayTypeList.
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(bizId)) {
            params.put("bizId", bizId);
        }
        params.put("bizType", bizType);

        PayApi api = createApi(PayApi.class);
        api.getPayTypeList(getProtocolParams("v5/pay/getPayTypeList", params))
                .enqueue(new BaseCallback<>(requestId, this));

    }

}
