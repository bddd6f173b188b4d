/*
 * Sends a check-code request for a fixed mobile number and shows a list result in the view.
 * loadData queues the call. onSuccess keeps the list in a field and passes it to updateListView,
 * while failures go to the base presenter's handling.
 */
package com.cysalix.mixc.activity.usercenter.presenter;

import com.cysalix.lib.restful.callback.BaseCallback;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.mixc.activity.usercenter.view.ITestView;
import com.cysalix.mixc.presenter.BasePresenter;
import com.cysalix.mixc.restful.RegAndLoginRestful;
import com.cysalix.mixc.restful.resultdata.TestResultData;
import com.cysalix.mixc.utils.RequestParamsUtils;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

public class TestPresenter extends BasePresenter<ITestView> {

	/**
	 * Holds the last list received and stays null until a list reply arrives.
	 */
	List<TestResultData> list;

	public TestPresenter(ITestView baseView) {
		super(baseView);
	}

	public void loadData() {
		HashMap<String, String> params = new HashMap<>();
		params.put("mob", "19900000000");
		Call<ResultData<BaseRestfulResultData>> callback = this.<RegAndLoginRestful> createApiInterface(RegAndLoginRestful.class).sendCheckCode(RequestParamsUtils.getRestfulBaseOption("v1/sendCheckCode", params));
		callback.enqueue(new BaseCallback<>(this));
	}

	@Override
	public void onSuccess(int id, BaseRestfulResultData baseResultData) {
		// Only a list result of TestResultData updates the view. list keeps the
		// latest result.
		if (!(baseResultData instanceof BaseRestfulListResultData)) {
			return;
		}
		// Only the outer class was checked above; the element type is taken from the declared
		// generic.
		BaseRestfulListResultData<TestResultData> restfulListResultData = (BaseRestfulListResultData<TestResultData>) baseResultData;
		list = restfulListResultData.getList();
		getBaseView().updateListView(list);
	}

	@Override
	public void onFail(int id, RestfulResultCallback.ErrorType errorType,
			int errorCode, String errorMsg) {
		// This adds nothing of its own; the base presenter handles the failure.
		super.onFail(id, errorType, errorCode, errorMsg);
	}
}
