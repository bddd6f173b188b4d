/*
 * Requests one page of home events for the current mall from v1/homepageEvent and reports it to a
 * list view. After each successful page it records the paging info and enables load-more only
 * while pages remain. cancelRequest stops the latest request, and a failure from a cancelled call
 * is not shown.
 */
package com.cysalix.mixc.fragment.presenter;

import com.cysalix.lib.restful.callback.BaseCallback;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.mixc.activity.mixcmarket.view.IBaseListView;
import com.cysalix.mixc.model.HomeEventModel;
import com.cysalix.mixc.presenter.BasePresenter;
import com.cysalix.mixc.restful.HomeRestful;
import com.cysalix.mixc.utils.RequestParamsUtils;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

public class HomeEventPresenter extends BasePresenter<IBaseListView<HomeEventModel>> {
    /**
     * Package-private and reassigned on every load, so it refers to the latest request.
     */
    Call<ResultData<BaseRestfulListResultData<HomeEventModel>>> call;

    public HomeEventPresenter(IBaseListView<HomeEventModel> baseView) {
        super(baseView);
    }

    public void loadHomeEventData(int pageNum) {
        HashMap<String, String> param = new HashMap<>();
        param.put("pageNum", String.valueOf(pageNum));
        param.put("mallNo", getMallNo());
        HomeRestful repo = (HomeRestful) createApiInterface(HomeRestful.class);
        call = repo.getHomeEventsDatas(RequestParamsUtils.getRestfulBaseOption("v1/homepageEvent", param));
        call.enqueue(new BaseCallback<>(this));
    }

    @Override
    public void onSuccess(int id, BaseRestfulResultData baseResultData) {
        BaseRestfulListResultData<HomeEventModel> resultData = (BaseRestfulListResultData<HomeEventModel>) baseResultData;
        // Stores the response's paging info before the check below reads getPageNum and getPages.
        setPageInfo(resultData);
        List<HomeEventModel> data = resultData.getList();

        if (data == null || data.size() == 0) {
            getBaseView().loadDataEmpty();
        } else {
            getBaseView().loadDataComplete(data);
        }
        // Example: on page 3 of 3 load-more is turned off; on page 2 of 3 it stays on.
        if (getPageNum() >= getPages()) {
            getBaseView().setLoadMoreEnable(false);
        } else {
            getBaseView().setLoadMoreEnable(true);
        }
    }

    @Override
    public void onFail(int id, RestfulResultCallback.ErrorType errorType, int errorCode, String msg) {
        // Skips the error when cancelRequest has cancelled the call, so a deliberate cancel is not
        // reported as a failure.
        if (!call.isCanceled())
            getBaseView().loadDataFail(msg);
    }

    @Override
    public void onEmpty(int id) {
        getBaseView().loadDataEmpty();
    }

    public void cancelRequest() {
        if (call != null) {
            call.cancel();
        }
    }
}
