/*
 * Changes a login password by sending the old and new passwords, each encrypted with AesEncryptor,
 * as signed parameters to the "v2/modifyPwd" request. The view gets onPasswordChanged for both a
 * successful and an empty response, and showError with the server message on failure.
 */
package com.melretec.user.presenter;

import com.cysalix.lib.restful.callback.BaseCallback;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.mixc.AesEncryptor;
import com.cysalix.mixc.ApiRequestParams;
import com.cysalix.mixc.ChangeLoginPswView;
import com.melretec.basecommonlib.presenter.BasePresenter;
import com.melretec.user.restful.RegAndLoginRestful;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class ChangeLoginPswPresenter extends BasePresenter<ChangeLoginPswView> {

	public ChangeLoginPswPresenter(ChangeLoginPswView baseView) {
		super(baseView);
	}

	@Override
	public void onEmpty(int requestCode) {
		getBaseView().onPasswordChanged();
	}

	@Override
	public void onFail(int requestCode, RestfulResultCallback.ErrorType errorType, int errorCode, String errorMessage) {
		getBaseView().showError(errorMessage);
	}

	@Override
	public void onSuccess(int requestCode, BaseRestfulResultData data) {
		getBaseView().onPasswordChanged();
	}

	public void changeLoginPassword(String oldPassword, String newPassword) {
		HashMap<String, String> paramsMap = new HashMap<>();
		// Both passwords are encrypted before signing, so the map given to buildSignedStringParams
		// holds only cipher text for these fields.
		paramsMap.put("oldPassword", AesEncryptor.encrypt(oldPassword));
		paramsMap.put("newPassword", AesEncryptor.encrypt(newPassword));
		RegAndLoginRestful restful = createApi(RegAndLoginRestful.class);
		Map<String, String> params = ApiRequestParams.buildSignedStringParams("v2/modifyPwd", paramsMap);
		Call<ResultData<BaseRestfulResultData>> call = restful.changeLoginPsw(params);
		// BaseCallback is built without a request code here; none of the handlers in this class
		// read one.
		call.enqueue(new BaseCallback<>(this));
	}

}
