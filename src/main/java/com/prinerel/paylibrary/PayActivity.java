/*
 * Runs one payment through a provider SDK chosen by the payType intent extra, then reports a
 * shared result code to the PayLib listener and closes. onCreate reads payType and the transMsg
 * payload and dispatches to one of four provider methods. The Alipay, yiPay and Baidu Wallet
 * outcomes are mapped to "0000", "0001" or "0010" with a message and passed to returnResult. The
 * Alipay call runs on a worker thread and returns through resultHandler, which also stores the raw
 * result string that returnResult forwards. yiPay results arrive in onActivityResult, and Baidu
 * Wallet results arrive in its callback.
 */
package com.prinerel.paylibrary;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.baidu.android.pay.PayCallBack;
import com.baidu.wallet.api.BaiduWallet;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 聚合支付引导页
 */
public class PayActivity extends AppCompatActivity {

    public PayLib.PayLib_PayType payType; //支付方式
    /**
     * Set only by the Alipay handler; for every other payment type it stays null and is passed to
     * the listener as null.
     */
    private String alipayResult;
    public PayLib.PayLib_PayType getPayTypeStr() {return payType;}
    public void setPayType(PayLib.PayLib_PayType payType) { this.payType = payType;}
    public String getAlipayResult() { return alipayResult; }
    public void setAlipayResult(String alipayResult) { this.alipayResult = alipayResult; }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) getSupportActionBar().n();

        Map<String, String> apiResponse = new HashMap<>();
        BaiduWallet.getInstance().initWallet(this); //百度钱包工具包初始化
        // payType must be present in the intent, because switching on a null enum below throws
        // NullPointerException.
        this.setPayType((PayLib.PayLib_PayType) getIntent().getSerializableExtra("payType"));
        String transMsg =  (String)this.getIntent().getSerializableExtra("transMsg");

        // A pay type without a case here starts no payment, and the activity stays open.
        switch (this.payType) {
            case AliPay: AliPay(transMsg); break;
            case WeChatPay: wechatPay(transMsg); break;
            case yiPay:yiPay(transMsg);break;
            case BaiduPay:BaiduPay(transMsg);break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the yiPay flow is handled here; results for other pay types are ignored.
        if (PayLib.PayLib_PayType.yiPay == this.payType) { //翼支付结果
            // A resultCode of -1 is Activity.RESULT_OK and 0 is RESULT_CANCELED, so -1 becomes
            // "0000" and 0 becomes "0001"; any other code counts as a failure.
            String resultCodeStr = String.valueOf(resultCode);
            String strCode;
            String strMsg;
            if ("0".equals(resultCodeStr)) {
                // 用户取消
                strCode = "0001";
                strMsg = "支付取消";
            } else if ("-1".equals(resultCodeStr)) {
                // 支付成功
                strCode = "0000";
                strMsg = "支付成功";
            } else {
                // 支付失败
                strCode = "0010";
                strMsg = "支付失败";
            }
            returnResult(strCode, strMsg);
        }
    }

    public void yiPay(String paramsS){
        com.bestpay.app.b request = new com.bestpay.app.b(this);
        request.a(paramsS);
    }
    public void BaiduPay(String params){
        BaiduWallet.getInstance().doPay(this, params,
                new PayCallBack() {
                    @Override
                    public boolean isHideLoadingDialog() {
                        return true;
                    }

                    @Override
                    public void onPayResult(int stateCode, String payDesc) {
                        String resultCodeStr = "";
                        String strMsg = "";
                        // Only states 0, 1 and 2 are mapped, and any other stateCode reports an
                        // empty code and message. State 1 is reported as "0010", the same code the
                        // other flows use for failure.
                        if (stateCode == 0) {
                            // 支付成功
                            resultCodeStr = "0000";
                            strMsg = "支付成功";

                        } else if (stateCode == 1) {
                            // 支付中
                            resultCodeStr = "0010";
                            strMsg = "支付中";
                        } else if (stateCode == 2) {
                            // 用户取消
                            resultCodeStr = "0001";
                            strMsg = "支付取消";
                        }
                        returnResult(resultCodeStr, strMsg);
                    }
                });
    }
    /**
     * Requires the PayLib listener to be set, and closes the activity right after reporting.
     */
    public void returnResult(String strCode, String strMsg){
        PayLib.getInstance().getPayListener().onPayResult(strCode, strMsg, getAlipayResult());
        finish();
    }

    /**
     * 阿里支付
     */
    public void AliPay(final String params) {
        final Runnable payRunnable = new Runnable(){
            @Override
            public void run() {
                PayTask alipay = new PayTask(PayActivity.this);
                // payV2 blocks until the payment flow ends, which is why it runs on its own
                // thread; the result map is then posted to resultHandler.
                Map<String, String> result = alipay.payV2(params,true);
                Message msg = new Message();
                msg.obj = result;
                resultHandler.sendMessage(msg); //将支付结果交给主线程处理
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 处理阿里支付结果
     * */
    @SuppressLint("HandleLeak")
    private Handler resultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            String resultInfo = payResult.getResult();
            String resultStatus = payResult.getResultStatus();
            // Stored before returnResult is called, so the listener receives this raw result
            // string.
            setAlipayResult(resultInfo);
            Log.d("alipay resultinfo", resultInfo);
            String strCode, strMsg;
            // Only "9000" maps to "0000" and "6001" to "0001"; any other status, including null,
            // gives "0010".
            if (TextUtils.equals(resultStatus, "9000")) {
                // 支付成功
                strCode = "0000";
                strMsg = "支付成功";
            } else if (TextUtils.equals(resultStatus, "6001")) {
                // 支付取消
                strCode = "0001";
                strMsg = "支付取消";
            } else {
                // 支付失败
                strCode = "0010";
                strMsg = "支付失败";
            }
            PayActivity.this.returnResult(strCode, strMsg);
        }
    };

    public void wechatPay(String paramsStr){
        String appId = "";
        String partnerId = "";
        String prepayId = "";
        String packageVal= "";
        String noncestr = "";
        String timestamp= "";
        String sign= "";

        IWXAPI api = WXAPIFactory.createWXAPI(this, null);
        try {
            // Every key is required, and a missing one throws JSONException, which reports "0010"
            // and returns before anything is registered or sent.
            JSONObject json = new JSONObject(paramsStr);
            appId = json.getString("appid");
            partnerId = json.getString("partnerid");
            prepayId = json.getString("prepayid");
            // Accepts the package value under either key, preferring packageVal when both are
            // present.
            packageVal = json.has("packageVal") ? json.getString("packageVal") : json.getString("package") ;
            noncestr = json.getString("noncestr");
            timestamp = json.getString("timestamp");
            sign = json.getString("sign");

        } catch (JSONException e) {
            e.printStackTrace();
            returnResult("0010", "支付失败");
            return;
        }

        // The app is registered with the parsed appId before the request is sent.
        api.registerApp(appId);
        PayReq request = new PayReq();
        request.appId = appId;
        request.partnerId = partnerId;
        request.prepayId = prepayId;
        request.packageValue = packageVal;
        request.nonceStr = noncestr;
        request.timeStamp = timestamp;
        request.sign = sign;

        api.sendReq(request);
    }

    /**
     * 苹果支付，仅记录商户号
     */
    public void applePay(JSONObject jsonObject) throws JSONException {
        // Throws JSONException when merchantNo is absent.
        Log.d("merchantNo", jsonObject.getString("merchantNo"));
    }
}
