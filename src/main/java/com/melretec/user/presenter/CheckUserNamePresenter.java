/*
 * Asks the server whether a user name is registered and tells the view which way it went.
 * checkCall holds the pending request: checkUserExists cancels it through onDetach before sending
 * a new one, and onDetach can also be called on its own to cancel it.
 */
package com.melretec.user.presenter;

import com.cysalix.lib.restful.callback.BaseCallback;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.mixc.ApiRequestParams;
import com.cysalix.mixc.CheckUserNameView;
import retrofit2.Call;
import com.melretec.basecommonlib.presenter.BasePresenter;
import com.melretec.user.restful.RegAndLoginRestful;
import com.melretec.user.restful.resultdata.CheckUserNameResultData;

import java.util.HashMap;
import java.util.Map;

public class CheckUserNamePresenter extends BasePresenter<CheckUserNameView> {
	public Call<ResultData<CheckUserNameResultData>> checkCall;

	public CheckUserNamePresenter(CheckUserNameView view) {
		super(view);
	}

	@Override
	public void onFail(int requestCode, RestfulResultCallback.ErrorType errorType, int errorCode, String errorMessage) {
		getBaseView().showError(errorMessage);
	}

	@Override
	public void onSuccess(int requestCode, BaseRestfulResultData data) {
		CheckUserNameResultData resultData = (CheckUserNameResultData) data;
		if (resultData.isExsitUser()) {
			getBaseView().onUserExists();
		} else {
			getBaseView().onUserNotExists();
		}
	}

	public void checkUserExists(String userName, String nationalCode) {
		HashMap<String, String> paramsMap = new HashMap<>();
		paramsMap.put("userName", userName);
		paramsMap.put("nationalCode", nationalCode);
		// The user name doubles as the phone value, added through putPhone after userName and
		// nationalCode.
		ApiRequestParams.putPhone(paramsMap, userName);
		// Cancelling first means a new check replaces an older unanswered one, so at most one
		// check call is held at a time.
		onDetach();
		RegAndLoginRestful restful = createApi(RegAndLoginRestful.class);
		Map<String, String> params = ApiRequestParams.buildSignedStringParams("v1/checkUsername", paramsMap);
		checkCall = restful.checkUserName(params);
		checkCall.enqueue(new BaseCallback<>(this));
	}

	@Override
	public void onDetach() {
		if(checkCall != null) {
			checkCall.cancel();
			// Clearing the field makes a repeated onDetach do nothing.
			checkCall = null;
		}
	}
}
