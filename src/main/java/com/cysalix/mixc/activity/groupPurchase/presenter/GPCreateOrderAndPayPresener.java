/*
 * Drives one payment: createOrder or payAgain requests pay data under id R_PAY, and on success the
 * returned order number is stored and AliPay is launched with it. AliPay's callback then posts the
 * raw result to the verify endpoint under id R_VERIFY_PAY, and that answer becomes paySuccessful
 * or payFail on the view. orderNo is the shared state between these steps: payAgain sets it, every
 * R_PAY response overwrites it, and verification reads it.
 */
package com.cysalix.mixc.activity.groupPurchase.presenter;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.cysalix.lib.restful.callback.BaseCallback;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.mixc.MixcApplication;
import com.cysalix.mixc.R;
import com.cysalix.mixc.activity.groupPurchase.view.IPayView;
import com.cysalix.mixc.presenter.BasePresenter;
import com.cysalix.mixc.restful.GroupBuyRestful;
import com.cysalix.mixc.restful.resultdata.PayInfoResultData;
import com.cysalix.mixc.restful.resultdata.VerifyPayResultData;
import com.cysalix.mixc.utils.RequestParamsUtils;
import com.util.pay.model.PayModel;
import com.util.pay.pay.AliPay;
import com.util.pay.pay.PayExecutor;
import com.util.pay.pay.PayResult;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

import retrofit2.Call;

/**
 * 创建订单和支付Presenter
 */

public class GPCreateOrderAndPayPresener extends BasePresenter<IPayView> implements PayExecutor.AliPayCallback {

	/**
	 * The ids tag each callback so onSuccess can tell the responses apart; any id other than R_PAY
	 * is handled as a verification response.
	 */
	private static final int R_PAY = 1;
	private static final int R_VERIFY_PAY = R_PAY + 1;

	private String orderNo;
	/**
	 * AliPay is built from this activity; when it is null, pay data is still fetched and
	 * getPayDataSuccess still fires, but no payment starts.
	 */
	private Activity mActivity;


	public GPCreateOrderAndPayPresener(Activity activity, IPayView baseView) {
		super(baseView);

		mActivity = activity;
	}

	public String getOrderNo() {
		return orderNo;
	}

	/**
	 * 创建固定订单
	 *
	 * @param gbid:商品ID
	 * @param numb:购买数量
	 * @param payType:支付类型
	 */
	public void createOrder(String gbid, int numb, int payType) {

		HashMap<String, String> hashMap = new HashMap<>();
		hashMap.put("gbId", gbid);
		hashMap.put("numb", String.valueOf(numb));
		hashMap.put("payType", String.valueOf(payType));

		// createOrder does not set orderNo itself; the number is only known once the R_PAY
		// response arrives.
		Call<ResultData<PayInfoResultData>> call = createApiInterface(GroupBuyRestful.class).createOrder(RequestParamsUtils.getRestfulBaseOption("v1/order/generateOrder", hashMap));
		call.enqueue(new BaseCallback<PayInfoResultData>(R_PAY, this));

	}

	public void payAgain(String orderNo, int payType) {

		HashMap<String, String> hashMap = new HashMap<>();
		this.orderNo = orderNo;
		hashMap.put("orderNo", orderNo);
		hashMap.put("payType", String.valueOf(payType));

		Call<ResultData<PayInfoResultData>> call = createApiInterface(GroupBuyRestful.class).payAgain(RequestParamsUtils.getRestfulBaseOption("v1/pay/topay", hashMap));
		call.enqueue(new BaseCallback<PayInfoResultData>(R_PAY, this));
	}

	public void verifyPayResult(String orderNo, int payType, String result) {

		HashMap<String, String> hashMap = new HashMap<>();

		hashMap.put("orderNo", orderNo);
		hashMap.put("payType", String.valueOf(payType));
		try {
			// The result is URL-encoded as UTF-8 before being sent; if encoding throws, the result
			// key is left out and the request still goes out.
			hashMap.put("result", URLEncoder.encode(result, "utf-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		Call<ResultData<VerifyPayResultData>> call = createApiInterface(GroupBuyRestful.class).verifyPayResult(RequestParamsUtils.getRestfulBaseOption("v1/pay/verifyResult", hashMap));
		call.enqueue(new BaseCallback<VerifyPayResultData>(R_VERIFY_PAY, this));

	}

	@Override
	public void onSuccess(int id, BaseRestfulResultData baseResultData) {

		if (id == R_PAY) {
			PayInfoResultData payInfoResultData = (PayInfoResultData) baseResultData;
			// orderNo is stored before AliPay starts because onAliPayCallback reads it to build
			// the verification request.
			orderNo = payInfoResultData.getOrderNo();
			getBaseView().getPayDataSuccess();
			if (mActivity != null) {
				AliPay aliPay = new AliPay(mActivity);
				aliPay.setAliPayCallback(this);
				aliPay.pay(new PayModel(payInfoResultData.getOrderNo(), payInfoResultData.getPayData()));
			}
		} else {
			VerifyPayResultData verifyPayResultData = (VerifyPayResultData) baseResultData;

			// Only the exact string "Y" counts as success; any other value reports the pay-fail
			// string.
			if (verifyPayResultData.getPayResult().equals("Y")) {
				getBaseView().paySuccessful(verifyPayResultData);
			} else {
				getBaseView().payFail(ResourceUtils.getString(MixcApplication.getInstance(), R.string.gpgood_pay_fail));
			}

		}

	}

	@Override
	public void onAliPayCallback(String msg) {
		Log.e("alipay", "AlipayCallback>" + msg);
		PayResult payResult = new PayResult(msg);
		// 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
		String resultStatus = payResult.getResultStatus();

		// The view is told verification has begun, and verification is requested for every result
		// status, always with payType 3.
		getBaseView().verifyPayResult();

		String result = payResult.getResult();
		verifyPayResult(orderNo, 3, result);

		// Statuses "9000" and "8000" are only logged; any other status calls payFail at once,
		// while the verification request already sent still reports through onSuccess or onFail.
		if (TextUtils.equals(resultStatus, "9000")) {
			Log.e("alipay", "支付成功");
		} else if (TextUtils.equals(resultStatus, "8000")) {
			Log.e("alipay", "支付结果确认中");
		} else {
			getBaseView().payFail(ResourceUtils.getString(MixcApplication.getInstance(), R.string.gpgood_pay_fail));
		}

	}

	@Override
	public void onFail(int id, RestfulResultCallback.ErrorType errorType, int errorCode, String errorMsg) {
		// The id is ignored here, so failures of create, pay-again and verify requests all reach
		// getPayInfoFail.
		getBaseView().getPayInfoFail(errorMsg);
	}
}
