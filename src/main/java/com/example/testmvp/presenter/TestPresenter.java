/*
 * Implements the test page's presenter on a base MVP presenter that keeps the view passed to the
 * constructor. Each request method hands a callback to a TestModel; on success the callback
 * updates the view from getBaseView or shows a toast, and on failure it does nothing. One model
 * instance serves login, and a second serves the shop and test-list requests.
 */
package com.example.testmvp.presenter;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.restful.callback.BaseLibRestfulResultCallback;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.mixc.ResultCallback;
import com.cysalix.mixc.TestContract;
import com.cysalix.mixc.TestInfoModel;
import com.cysalix.mixc.TestModel;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.model.BaseShopModel;
import com.melretec.basecommonlib.mvp.BaseMvpPresenter;
import com.melretec.basecommonlib.restful.resultdata.MixcBaseListResultData;

import java.util.List;

public class TestPresenter extends BaseMvpPresenter<TestContract.View> implements TestContract.Presenter {
	TestModel loginModel = new TestModel();
	TestModel shopModel = new TestModel();

	public TestPresenter(TestContract.View view) {
		super(view);
	}

	@Override
	public void login(String userName, String password) {
		// On success it writes a fixed string into the password view, not the returned data, and
		// toasts the same string.
		loginModel.login(userName, password, new ResultCallback<TestInfoModel>() {
			@Override
			public void onSuccess(TestInfoModel interfaceDataModel) {
				getBaseView().getPasswordView().setText("测试testService");
				ToastUtils.toast(BaseLibApplication.getInstance(), "测试testService");
			}

			@Override
			public void onFail(BaseLibRestfulResultCallback.ErrorType errorType, int errorCode, String errorInfo) {

			}
		});
	}

	@Override
	public void getShopList(String title) {
		// The title argument is not forwarded to the model.
		shopModel.getShopList(new ResultCallback<MixcBaseListResultData<BaseShopModel>>() {
			@Override
			public void onSuccess(MixcBaseListResultData<BaseShopModel> interfaceDataModel) {
				List<BaseShopModel> models = interfaceDataModel.getList();
				// The whole result goes to the base class's handleResultData before the list's
				// toString is toasted.
				handleResultData(interfaceDataModel);
				ToastUtils.toast(BaseCommonLibApplication.getAppContext(), models.toString());
			}

			@Override
			public void onFail(BaseLibRestfulResultCallback.ErrorType errorType, int errorCode, String errorInfo) {

			}
		});
	}

	@Override
	public void getTestList() {
		// Goes through shopModel too; on success the toast shows the list's toString.
		shopModel.getTestList(new ResultCallback<List<TestInfoModel>>() {

			@Override
			public void onSuccess(List<TestInfoModel> testModels) {
				ToastUtils.toast(BaseCommonLibApplication.getAppContext(), testModels.toString());
			}

			@Override
			public void onFail(BaseLibRestfulResultCallback.ErrorType errorType, int errorCode, String errorInfo) {

			}
		});
	}

	// 测试用
	public void setTestPasswordText() {
		getBaseView().getPasswordView().setText("测试testService");
	}

	/**
	 * Sets a fixed string on the user-name view; like setTestPasswordText it writes to the view
	 * from getBaseView.
	 */
	public void setTestUserNameText() {
		getBaseView().getUserNameView().setText("测试testService1");
	}


	/**
	 * Both lifecycle hooks only delegate to the base presenter.
	 */
	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public void onPageDestroy() {
		super.onPageDestroy();
	}


}
