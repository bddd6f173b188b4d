/*
 * Entry point for Alipay payment and withholding signing from an Activity. launch passes the
 * server-signed pyStr to a new AlipayClient along with the callback stored by setPayCallback, so
 * set the callback before launch or no result is delivered. startSign appends the URL-encoded sign
 * parameters to SIGN_URL and opens it with an ACTION_VIEW intent.
 */
package com.cysalix.mixc;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.cysalix.lib.utils.LogUtil;
import com.util.pay.model.PayModel;

import java.net.URLEncoder;

/**
 * 支付宝支付与签约入口
 */
public class AlipayLauncher {
    /** 支付宝代扣签约页 */
    public static final String SIGN_URL = "alipays://platformapi/startapp?appId=60000157&appClearTop=false&startMultApp=YES&sign_params=";

    private final Activity activity;
    private AlipayClient.Callback payCallback;

    public AlipayLauncher(Activity activity) {
        this.activity = activity;
    }

    public void setPayCallback(AlipayClient.Callback payCallback) {
        this.payCallback = payCallback;
    }

    /**
     * 以 pyStr（服务端签好的订单串）调起支付宝支付
     */
    public void launch(PayModel payModel) {
        if (activity == null || payModel == null || TextUtils.isEmpty(payModel.getPyStr())) {
            return;
        }
        new AlipayClient(activity).pay(payModel.getPyStr(), payCallback);
    }

    /**
     * 打开支付宝代扣签约
     */
    public void startSign(String signParams) {
        if (activity == null || TextUtils.isEmpty(signParams)) {
            return;
        }
        try {
            // Encoding keeps the parameters as one query value; any failure, such as no app
            // handling the alipays scheme, is only logged.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(SIGN_URL + URLEncoder.encode(signParams, "UTF-8")));
            activity.startActivity(intent);
        } catch (Exception e) {
            LogUtil.e("支付宝签约调取失败：" + e);
        }
    }
}
