/*
 * Sends a password change keyed by phone number and verification code: the new password is
 * encrypted with AesEncryptor and sent with the phone, code and national code as signed parameters
 * to "v3/changePwd". Success and an empty response both call showLoading on the view; failure
 * calls showError with the server message.
 */
package com.melretec.user.presenter;

import com.cysalix.lib.restful.callback.BaseCallback;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.mixc.AesEncryptor;
import com.cysalix.mixc.ApiRequestParams;
import com.cysalix.mixc.BaseLoadingView;
import retrofit2.Call;
import com.melretec.basecommonlib.presenter.BasePresenter;
import com.melretec.user.restful.RegAndLoginRestful;

import java.util.HashMap;
import java.util.Map;

public class ChangePswPresenter extends BasePresenter<BaseLoadingView> {

	public ChangePswPresenter(BaseLoadingView baseView) {
		super(baseView);
	}

	@Override
	public void onEmpty(int requestCode) {
		getBaseView().showLoading();
	}

	@Override
	public void onFail(int requestCode, RestfulResultCallback.ErrorType errorType, int errorCode, String errorMessage) {
		getBaseView().showError(errorMessage);
	}

	@Override
	public void onSuccess(int requestCode, BaseRestfulResultData data) {
		getBaseView().showLoading();
	}

	public void changePassword(String phone, String password, String verificationCode, String nationalCode) {
		HashMap<String, String> paramsMap = new HashMap<>();
		// The phone goes in twice: once through putPhone and again under "userName".
		ApiRequestParams.putPhone(paramsMap, phone);
		paramsMap.put("userName", phone);
		paramsMap.put("password", AesEncryptor.encrypt(password));
		paramsMap.put("code", verificationCode);
		paramsMap.put("nationalCode",nationalCode);
		RegAndLoginRestful restful = createApi(RegAndLoginRestful.class);
		Map<String, String> params = ApiRequestParams.buildSignedStringParams("v3/changePwd", paramsMap);
		Call<ResultData<BaseRestfulResultData>> call = restful.changePsw(params);
		// No request code is passed; none of the callbacks here read one.
		call.enqueue(new BaseCallback<>(this));
	}

}
