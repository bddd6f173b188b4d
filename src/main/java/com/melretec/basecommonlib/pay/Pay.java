/*
 * Starts a payment for a PayModel and turns each channel's outcome into one
 * PayResultListener.onPayResult call with a status of success, failure, cancel or confirming.
 * startPay stores the model, records its pay type through PayTypeHelper, then branches on the pay
 * type: some types go to AlipayLauncher with this object as the callback, some go to WXPay after a
 * broadcast receiver is registered, and some go to UPPayAssistEx with a TN parsed from the model's
 * pyStr. Results come back on three paths: onAlipayResult, the receiver's onReceive, and
 * onActivityResult, which the host activity has to forward. Each path reads the payModel field set
 * by the latest startPay, so startPay must run before any result arrives.
 */
package com.melretec.basecommonlib.pay;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.utils.LogUtil;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.mixc.AlipayClient;
import com.cysalix.mixc.AlipayLauncher;
import com.cysalix.mixc.AlipayResult;
import com.cysalix.mixc.AppUtils;
import com.cysalix.mixc.PayTypeHelper;
import com.google.gson.Gson;
import com.melretec.basecommonlib.R;
import com.melretec.basecommonlib.web.activity.WebViewActivity;
import com.unionpay.UPPayAssistEx;
import com.unionpay.UPQuerySEPayInfoCallback;
import com.util.pay.model.PayModel;
import com.util.pay.model.UnionPayStrModel;
import com.util.pay.pay.WXPay;

import java.util.Map;

/**
 * 支付通用类
 */
public class Pay implements AlipayClient.Callback {
    public static final String CODE_NONE = "0000";
    public static final String CODE_FIRST = "0001";
    public static final String CODE_SECOND = "0010";

    /**
     * Used to launch the payment SDKs and screens; its application context registers and
     * unregisters the WeChat result receiver.
     */
    public Activity activity;

    public PayModel payModel;

    public PayResultListener payResultListener;

    public Pay(Activity activity, PayResultListener payResultListener) {
        this.activity = activity;
        this.payResultListener = payResultListener;
    }

    /**
     * Set true by register and false by unregisterWxReceiver, so unregisterReceiver is called only
     * while this flag says a receiver is registered.
     */
    public boolean receiverRegistered = false;
    /**
     * The receiver from the latest WeChat-type startPay; it is replaced on every such call and set
     * to null once it has delivered a result.
     */
    public WxPayResultBroadcastReceiver wxReceiver;

    /**
     * 支付宝支付结果回调
     */
    @Override
    public void onAlipayResult(Map<String, String> payResult) {
        // Does nothing when no listener is set. A resultStatus of "8000" reports STATUS_CONFIRMING
        // and "6001" reports STATUS_CANCEL. Any other value, including null, falls to the else
        // branch, so "4000" reports STATUS_FAILURE. The raw result string is passed as msg.
        if (null != payResultListener) {
            Log.e("alipay", "AlipayCallback>" + payResult);
            AlipayResult aliPayResult = new AlipayResult(payResult);
            String resultStatus = aliPayResult.getResultStatus();
            String result = aliPayResult.getResult();
            int status;
            // 判断resultStatus 为"9000"则代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {
                Log.e("alipay", "支付成功");
                status = PayResultListener.STATUS_SUCCESS;
            } else if (TextUtils.equals(resultStatus, "8000")) {
                Log.e("alipay", "支付结果确认中");
                status = PayResultListener.STATUS_CONFIRMING;
            } else if (TextUtils.equals(resultStatus, "6001")) {
                status = PayResultListener.STATUS_CANCEL;
            } else {
                status = PayResultListener.STATUS_FAILURE;
            }
            // The pay type is the literal 3 rather than payModel's type, so a payment started as
            // type 95 or 98 is still reported as 3.
            payResultListener.onPayResult(payModel.getOrderNo(), 3,
                    result, status);
        }
    }

    /**
     * When the app is missing, this method logs and shows a toast itself, so callers only need to
     * stop when it returns false.
     */
    public final boolean checkAlipayInstalled() {
        boolean aliInstalled = AppUtils.isAlipayInstalled(BaseLibApplication.getInstance());
        if (!aliInstalled) {
            LogUtil.e("支付宝支付调取失败，未安装支付宝");
            ToastUtils.toast(BaseLibApplication.getInstance(), BaseLibApplication.getInstance().getString(R.string.please_install_alipay_web_view));
        }
        return aliInstalled;
    }

    /**
     * Works like checkAlipayInstalled: it logs and shows a toast when the app is missing and
     * returns the installed flag.
     */
    public final boolean checkWechatInstalled() {
        boolean wxInstalled = AppUtils.isWechatInstalled(BaseLibApplication.getInstance());
        if (!wxInstalled) {
            LogUtil.e("微信支付调取失败，未安装微信");
            ToastUtils.toast(BaseLibApplication.getInstance(), BaseLibApplication.getInstance().getString(R.string.please_install_wechat));
        }
        return wxInstalled;
    }

    /**
     * requestCode and resultCode are passed on, but dealUnionPayResult decides only from the
     * intent's pay_result extra and the current pay type.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        dealUnionPayResult(requestCode, resultCode, data);
    }

    public void dealUnionPayResult(int requestCode, int resultCode, Intent data) {
        // Only pay types 50, 55 and 97 count as union-pay results; for any other current type the
        // intent is ignored even if it carries pay_result.
        boolean isUnionPay = payModel.getPayType() == 50
                || payModel.getPayType() == 55
                || payModel.getPayType() == 97;
        String msg = "";
        /*
         * 支付控件返回字符串:success、fail、cancel 分别代表支付成功，支付失败，支付取消
         */
        if (hasPayResult(data) && isUnionPay) {
            String str = data.getExtras().getString("pay_result");
            LogUtil.i("pay", "dealUnionPayResult pay_result v=" + str);
            // Matching ignores case, so "CANCEL" also reports STATUS_CANCEL. An unrecognised value
            // reports STATUS_FAILURE with an empty msg, because msg keeps its initial empty
            // string.
            int status;
            if (str.equalsIgnoreCase("success")) {
                status = PayResultListener.STATUS_SUCCESS;
                msg = "支付成功！";
            } else if (str.equalsIgnoreCase("fail")) {
                status = PayResultListener.STATUS_FAILURE;
                msg = "支付失败！";
            } else if (str.equalsIgnoreCase("cancel")) {
                status = PayResultListener.STATUS_CANCEL;
                msg = "用户取消了支付";
            } else {
                status = PayResultListener.STATUS_FAILURE;
            }
            if (payResultListener != null) {
                payResultListener.onPayResult(payModel.getOrderNo(), payModel.getPayType(), msg, status);
            }
        }
    }

    /**
     * 获取银联支付TN码
     */
    public final String getUnionPayTn() {
        // Parses pyStr as JSON into UnionPayStrModel and returns its tn. A null or empty pyStr, or
        // a null parse result, gives an empty string, which startPay reports as a failure.
        String pyStr = payModel.getPyStr();
        if (TextUtils.isEmpty(pyStr)) {
            return "";
        }
        UnionPayStrModel nionPayStrModel = new Gson().fromJson(pyStr, UnionPayStrModel.class);
        if (nionPayStrModel != null) {
            return nionPayStrModel.getTn();
        }
        return "";
    }

    /**
     * payModel is stored before the null check, so a null argument clears the field and starts
     * nothing. A pay type that matches no branch only has its type saved.
     */
    public synchronized void startPay(PayModel payModel) {
        this.payModel = payModel;
        if (payModel != null && activity != null) {
            // The type is recorded before any launch, even when a branch later returns early
            // because an app is missing.
            PayTypeHelper.saveLastPayType(activity, payModel.getPayType());
            if (this.payModel.getPayType() == 13) {
                if (!TextUtils.isEmpty(this.payModel.getPyStr())) {
                    // Every double quote is removed, so a pyStr of "\"abc\"" opens abc.
                    String pyStr = this.payModel.getPyStr().replaceAll("\"", "");
                    WebViewActivity.start(activity, pyStr);
                }
            }
            if (this.payModel.getPayType() == 3
                    || this.payModel.getPayType() == 95
                    || this.payModel.getPayType() == 98) {
                // Only type 98 checks that Alipay is installed; types 3 and 95 launch without that
                // check.
                if (this.payModel.getPayType() == 98 && !checkAlipayInstalled()) {
                    return;
                }

                AlipayLauncher alipayLauncher = new AlipayLauncher(activity);
                // Registering this object as the callback routes the outcome to onAlipayResult.
                alipayLauncher.setPayCallback(this);
                alipayLauncher.launch(payModel);
            } else if (this.payModel.getPayType() == 4
                    || this.payModel.getPayType() == 99
                    || this.payModel.getPayType() == 96) {
                // If WeChat is missing, this returns without any listener call; the toast from
                // checkWechatInstalled is the only feedback.
                if (!checkWechatInstalled()) {
                    return;
                }

                //微信支付，先注册广播，然后发起支付
                unregisterWxReceiver();
                // The preceding unregisterWxReceiver drops any receiver left from an earlier
                // payment. The new receiver is registered before WXPay.pay so the result broadcast
                // has a listener.
                wxReceiver = new WxPayResultBroadcastReceiver();
                wxReceiver.register();

                new WXPay(activity).pay(payModel);
            } else if (this.payModel.getPayType() == 50
                    || this.payModel.getPayType() == 97) {
                // An empty TN reports failure with an empty order number. An exception from the
                // union pay SDK is logged and reported to the listener as a failure.
                String tn = getUnionPayTn();
                try {
                    if (!TextUtils.isEmpty(tn)) {
                        // This only launches the SDK; the outcome comes back through
                        // onActivityResult to dealUnionPayResult.
                        UPPayAssistEx.startPay(activity, null, null, tn, "00");
                    } else if (null != payResultListener) {
                        payResultListener.onPayResult("", payModel.getPayType(), "", PayResultListener.STATUS_FAILURE);
                    }
                } catch (Exception ex) {
                    LogUtil.e("银联兼容问题");
                    if (null != payResultListener) {
                        payResultListener.onPayResult(payModel.getOrderNo(), payModel.getPayType(), "", PayResultListener.STATUS_FAILURE);
                    }
                }
            } else if (this.payModel.getPayType() == 55) {
                // 调用银联支付sdk所需参数
                String tn = getUnionPayTn();
                try {
                    // Type 55 needs a non-empty TN and an SE type on the model's phone-pay show
                    // model. If either is missing, a failure is reported with an empty order
                    // number.
                    if (!TextUtils.isEmpty(tn) && payModel.getPhonePayShowModel() != null && !TextUtils.isEmpty(payModel.getPhonePayShowModel().getSEType())) {
                        UPPayAssistEx.startSEPay(activity, null, null, tn, "00", payModel.getPhonePayShowModel().getSEType());
                    } else if (null != payResultListener) {
                        payResultListener.onPayResult("", payModel.getPayType(), "", PayResultListener.STATUS_FAILURE);
                    }
                } catch (Exception ex) {
                    LogUtil.e("银联兼容问题");
                    if (null != payResultListener) {
                        payResultListener.onPayResult(payModel.getOrderNo(), payModel.getPayType(), "", PayResultListener.STATUS_FAILURE);
                    }
                }
            }
        }
    }

    /**
     * Null-safe test used by dealUnionPayResult before reading the extra.
     */
    public static boolean hasPayResult(Intent intent) {
        return intent != null && intent.hasExtra("pay_result");
    }

    /**
     * The flag is cleared first, and the receiver is unregistered from the application context,
     * the same context register used.
     */
    public void unregisterWxReceiver() {
        if (receiverRegistered) {
            receiverRegistered = false;
            activity.getApplicationContext().unregisterReceiver(wxReceiver);
        }
    }

    /**
     * Static pass-through that PayTypeBasePresenter uses to learn the device's SE name and type.
     */
    public static void getSEPayInfo(Activity activity, UPQuerySEPayInfoCallback callback) {
        UPPayAssistEx.getSEPayInfo(activity, callback);
    }

    /**
     * An inner, non-static class, so it reads and writes the outer receiverRegistered, activity,
     * payModel and payResultListener.
     */
    public class WxPayResultBroadcastReceiver extends BroadcastReceiver {
        public static final String ACTION_FINISH_ACTIVITY = "finishActivity";
        public static final String EXTRA_WX_RESULT = "wxResult";

        public void register() {
            receiverRegistered = true;

            IntentFilter wxPayFilter = new IntentFilter(ACTION_FINISH_ACTIVITY);
            // From API 33 the receiver is registered with RECEIVER_NOT_EXPORTED, so broadcasts
            // from other apps are not delivered; older versions use the two-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                activity.getApplicationContext().registerReceiver(this, wxPayFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                activity.getApplicationContext().registerReceiver(this, wxPayFilter);
            }
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ACTION_FINISH_ACTIVITY) && payResultListener != null) {
                // A missing wxResult extra reads as 0 and is reported as success.
                int errcode = intent.getIntExtra(EXTRA_WX_RESULT, 0);
                int status;
                // 0 成功，-2 用户取消，其余均为失败
                switch (errcode) {
                    case 0:
                        status = PayResultListener.STATUS_SUCCESS;
                        break;
                    case -2:
                        status = PayResultListener.STATUS_CANCEL;
                        break;
                    case -1:
                    case -3:
                    case -4:
                    case -5:
                    default:
                        status = PayResultListener.STATUS_FAILURE;
                        break;
                }

                // The error code becomes msg as text, so -2 arrives as msg "-2" with
                // STATUS_CANCEL.
                payResultListener.onPayResult(payModel.getOrderNo(), payModel.getPayType(), String.valueOf(errcode), status);

                //接收完结果后，unRegister并置为null
                if (wxReceiver != null) {
                    // Unregistering after the first delivered result means one payment yields one
                    // callback; nulling wxReceiver leaves nothing for the next startPay to
                    // unregister.
                    unregisterWxReceiver();
                    wxReceiver = null;
                }
            }
        }
    }

    /**
     * 支付结果回调。<br/>
     */
    public interface PayResultListener {
        /**
         * 支付成功
         */
        int STATUS_SUCCESS = 1;
        /**
         * 支付失败
         */
        int STATUS_FAILURE = 2;
        /**
         * 支付取消
         */
        int STATUS_CANCEL = 3;
        /**
         * 支付结果确认中
         */
        int STATUS_CONFIRMING = 4;

        /**
         * 当支付结束时，会通过该方法进行回调
         *
         * @param orderNo 订单orderNo
         * @param payType 支付类型
         * @param msg     提示文字
         * @param status  状态码
         */
        void onPayResult(String orderNo, int payType, String msg, int status);
    }
}
