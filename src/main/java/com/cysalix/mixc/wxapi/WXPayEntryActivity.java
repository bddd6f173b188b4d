/*
 * Handles WeChat pay callbacks. onCreate and onNewIntent pass the incoming intent to an IWXAPI
 * created with the app id, which calls back onReq or onResp. onResp shows a toast for pay and
 * mini-program responses, sends two broadcasts carrying the result, then finishes.
 */
package com.cysalix.mixc.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.cysalix.lib.utils.LogUtil;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.mixc.R;
import com.cysalix.mixc.WxConfig;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付回调界面
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	public static final String logTag = "WXPayEntryActivity";

    public IWXAPI wxApi;

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_result);
        // Created once in onCreate; onNewIntent reuses this instance, so handleIntent always
        // reports back to this activity.
        wxApi = WXAPIFactory.createWXAPI(this, WxConfig.APP_ID);
        wxApi.handleIntent(getIntent(), this);
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replaces the stored intent so later getIntent calls see the new callback rather than the
		// one that started the activity.
		setIntent(intent);
        wxApi.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
        // Requests are only logged, and the activity stays open.
        Log.e(logTag, "onPayFinish, errCode = " + req);
	}

	@Override
	public void onResp(BaseResp resp) {
		LogUtil.e(logTag, "onPayFinish, errCode = " + resp.errCode);
		LogUtil.e(logTag, "errCode = " + resp.errCode + "  errMsg = " + resp.errStr + "  openId = "
				+ resp.openId + "  trans = " + resp.transaction + "  type = " + resp.getType());
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX
                || resp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {

			// Unlike WXEntryActivity.handlePayResult, a user cancel shows the failure message
			// here; codes not listed show no toast.
			switch (resp.errCode) {
				case BaseResp.ErrCode.ERR_OK:
					ToastUtils.toast(this, R.string.pay_success);
					break;
				case BaseResp.ErrCode.ERR_COMM:
					ToastUtils.toast(this, R.string.pay_fail);
					break;
				case BaseResp.ErrCode.ERR_USER_CANCEL:
					ToastUtils.toast(this, R.string.pay_fail);
					break;
				case BaseResp.ErrCode.ERR_SENT_FAILED:
					ToastUtils.toast(this, R.string.pay_fail);
					break;
				case BaseResp.ErrCode.ERR_AUTH_DENIED:
					ToastUtils.toast(this, R.string.pay_fail);
					break;
				case BaseResp.ErrCode.ERR_UNSUPPORT:
					ToastUtils.toast(this, R.string.pay_fail);
					break;
			}

        }

        // 支付完成后发送支付结果广播
        Intent intent = new Intent(WXEntryActivity.FINISH_ACTIVITY_ACTION);
        // Both broadcasts are sent for every response type, not only pay ones. The first carries
        // the int errCode under WX_RESULT_KEY to the com.cysalix.mixc package; the second carries
        // the whole response as Gson JSON under pay_result to this app's own package.
        intent.setPackage("com.cysalix.mixc");
        intent.putExtra(WXEntryActivity.WX_RESULT_KEY, resp.errCode);
        sendBroadcast(intent);

		Intent insideIntent = new Intent("com.solrotro.parking.WXPAY_BROADCAST");
		insideIntent.setPackage(getPackageName());
		Gson gson = new Gson();
		insideIntent.putExtra("pay_result", gson.toJson(resp));
        sendBroadcast(insideIntent);

        // 关闭支付回调界面
        finish();
	}

}
