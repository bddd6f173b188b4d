/*
 * Restarts payment for an idea event coupon that is still waiting to be paid. payAgain asks the
 * server for fresh pay data, and onSuccess hands that data to a Pay object. The Pay result comes
 * back through onPayResult, which either reports a cancel or sends the result to verifyPayResult.
 * Outcomes reach the view only as a message or, on a verified success, as dismissLoading, and the
 * request code given to each callback decides which branch runs.
 */
package com.melretec.mixcevent.presenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.cysalix.lib.restful.callback.BaseCallback;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.mixc.MessageView2;
import retrofit2.Call;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.pay.Pay;
import com.melretec.basecommonlib.presenter.PayTypeBasePresenter;
import com.melretec.mixcevent.R;
import com.melretec.mixcevent.model.IdeaEventSignResultModel;
import com.melretec.mixcevent.model.IdeaEventSignVerifyModel;
import com.melretec.mixcevent.restful.IdeaClassRestful;
import com.util.pay.model.PayModel;
import com.util.pay.model.PayTypeModel;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.HashMap;

public class IdeaEventWaitPayPresenter extends PayTypeBasePresenter<MessageView2> implements Pay.PayResultListener {

    /**
     * Request codes that tell the pay-again reply from the verification reply in onSuccess and
     * onFail.
     */
    public static final int PAY_REQUEST = 1;
    public static final int VERIFY_REQUEST = 2;

    /**
     * Held weakly so a pending request does not keep a closed screen alive; once it is cleared,
     * onSuccess skips starting payment.
     */
    public WeakReference<Activity> activityRef;

    public IdeaEventWaitPayPresenter(Activity activity, MessageView2 view) {
        super(view);
        this.activityRef = new WeakReference<>(activity);
    }

    /**
     * Stores payTypeModel first because onSuccess reads it when building the PayModel.
     */
    public void payAgain(String couponId, PayTypeModel payTypeModel) {
        this.payTypeModel = payTypeModel;
        HashMap<String, String> baseMap = new HashMap<>();
        baseMap.put("couponNo", couponId);
        baseMap.put("payType", String.valueOf(payTypeModel.getPayType()));
        IdeaClassRestful api = createApi(IdeaClassRestful.class);
        Call<ResultData<IdeaEventSignResultModel>> call = api.payAgain(getProtocolParams("v1/event/idea/pay/toPay", baseMap));
        call.enqueue(new BaseCallback<>(PAY_REQUEST, this));
    }

    /**
     * The result is URL-encoded as UTF-8 and sent with the order number and pay type; the catch
     * cannot run in practice because UTF-8 is always supported.
     */
    public final void verifyPayResult(String orderNo, int payType, String str) {
        HashMap<String, String> baseMap = new HashMap<>();
        baseMap.put("orderNo", orderNo);

        baseMap.put("payType", String.valueOf(payType));

        try {
            baseMap.put("result", URLEncoder.encode(str, "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        IdeaClassRestful api = createApi(IdeaClassRestful.class);
        Call<ResultData<IdeaEventSignVerifyModel>> call = api.verfySignPayResult(getProtocolParams("v1/event/idea/pay/verifyResult", baseMap));
        call.enqueue(new BaseCallback<>(VERIFY_REQUEST, this));
    }

    /**
     * Acts only once onSuccess has created a Pay object.
     */
    public void onPayActivityResult(int requestCode, int resultCode, Intent data) {
        if (pay != null) {
            pay.dealUnionPayResult(requestCode, resultCode, data);
        }
    }


    /**
     * Any result other than a cancel goes to the server for verification, even an empty result
     * string.
     */
    @Override
    public void onPayResult(String orderNo, int payType, String str, int type) {

        if (type == 3) {//支付取消
            String message = ResourceUtils.getString(BaseCommonLibApplication.getApp(), R.string.idea_event_pay_cancel);
            getBaseView().showMessage(message);
        } else {
            verifyPayResult(orderNo, payType, str);
        }
    }


    @Override
    public void onFail(int requestCode, RestfulResultCallback.ErrorType errorType, int failCode, String msg) {
        // The base presenter's handling runs first, then a message is always shown: the server's
        // text for a failed pay-again request when it has one, otherwise the generic
        // payment-failed string.
        super.onFail(requestCode, errorType, failCode, msg);
        String payFailed = ResourceUtils.getString(BaseCommonLibApplication.getApp(), R.string.pay_failed);
        if (requestCode == PAY_REQUEST && !TextUtils.isEmpty(msg)) {
            payFailed = msg;
        }

        getBaseView().showMessage(payFailed);
    }

    /**
     * Both are set during the flow: payTypeModel by payAgain and pay by onSuccess.
     */
    public PayTypeModel payTypeModel;
    public Pay pay;

    @Override
    public void onSuccess(int requestCode, BaseRestfulResultData resultData) {
        if (requestCode == PAY_REQUEST) {
            IdeaEventSignResultModel signResultModel = (IdeaEventSignResultModel) resultData;
            String orderNo = signResultModel.getOrderNo();
            // If the activity is gone the reply is dropped and no payment starts.
            if (activityRef.get() != null) {
                pay = new Pay(activityRef.get(), this);
                PayModel payModel = new PayModel(orderNo, signResultModel.getPayData(), payTypeModel.getPayType(), payTypeModel.getPhonePayShowModel());
                pay.startPay(payModel);
            }

        } else if (requestCode == VERIFY_REQUEST) {
            IdeaEventSignVerifyModel verifyModel = (IdeaEventSignVerifyModel) resultData;

            // A verified "Y" only dismisses the loading indicator and shows no message; any other
            // result shows the payment-failed string.
            if (verifyModel.getPayResult().equals("Y")) {
                getBaseView().dismissLoading();
            } else {
                getBaseView().showMessage(ResourceUtils.getString(BaseCommonLibApplication.getApp(), R.string.pay_failed));
            }
        } else {
            super.onSuccess(requestCode, resultData);
        }
    }
}
