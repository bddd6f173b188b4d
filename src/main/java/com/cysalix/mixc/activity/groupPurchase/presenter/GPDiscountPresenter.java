/*
 * Loads one page of the flash-sale list into an IBaseListView. loadDiscountList sends the page
 * number, and onSuccess hands a non-empty list to loadDataComplete or an empty one to
 * loadDataEmpty, then turns load-more on or off by comparing the current page with the page count.
 * Request failures go to loadDataFail, and an empty response goes to loadDataEmpty.
 */
package com.cysalix.mixc.activity.groupPurchase.presenter;

import com.cysalix.lib.restful.callback.BaseCallback;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.mixc.activity.mixcmarket.view.IBaseListView;
import com.cysalix.mixc.model.GroupPurchaseGoodModel;
import com.cysalix.mixc.presenter.BasePresenter;
import com.cysalix.mixc.restful.GroupBuyRestful;
import com.cysalix.mixc.utils.RequestParamsUtils;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

/**
 * 限时折扣Presenter
 */

public class GPDiscountPresenter extends BasePresenter<IBaseListView<GroupPurchaseGoodModel>> {


	public GPDiscountPresenter(IBaseListView<GroupPurchaseGoodModel> baseView) {
		super(baseView);
	}

	public void loadDiscountList(int pageNum) {

		HashMap<String, String> hashMap = new HashMap<>();
		hashMap.put("pageNum", String.valueOf(pageNum));

		Call<ResultData<BaseRestfulListResultData<GroupPurchaseGoodModel>>> call = createApiInterface(GroupBuyRestful.class).getDiscountList(RequestParamsUtils.getRestfulBaseOption("v1/groupbuy/flashsalelist", hashMap));

		// No request id is given, since this presenter issues only one kind of request.
		call.enqueue(new BaseCallback<BaseRestfulListResultData<GroupPurchaseGoodModel>>(this));

	}

	@Override
	public void onSuccess(int id, BaseRestfulResultData baseResultData) {
		BaseRestfulListResultData<GroupPurchaseGoodModel> resultData = (BaseRestfulListResultData<GroupPurchaseGoodModel>) baseResultData;

		// The paging data is passed to setPageInfo before the load-more check reads getPageNum and
		// getPages.
		setPageInfo(resultData);

		List<GroupPurchaseGoodModel> list = resultData.getList();
		// A null list is treated the same as a list of size zero.
		if (list != null && list.size() != 0) {
			getBaseView().loadDataComplete(list);
		} else {
			getBaseView().loadDataEmpty();
		}

		// For example, page 3 of 3 disables load-more, while page 2 of 3 enables it.
		if (getPageNum() >= getPages()) {
			getBaseView().setLoadMoreEnable(false);
		} else {
			getBaseView().setLoadMoreEnable(true);
		}

	}

	@Override
	public void onFail(int id, RestfulResultCallback.ErrorType errorType, int errorCode, String errorMsg) {
		getBaseView().loadDataFail(errorMsg);
	}

	@Override
	public void onEmpty(int id) {
		getBaseView().loadDataEmpty();
	}


}
