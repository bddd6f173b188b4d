/*
 * Loads a paged list of point ticket records and hands each page to a list view. getTicketRecords
 * sends the page number, and a BaseCallback built with this presenter routes the result to
 * onSuccess, onFail or onEmpty. onSuccess records the response's page info and then uses it to
 * turn load-more off once the last page has arrived.
 */
package com.cysalix.mixc.activity.scanpoint.presenter;

import com.cysalix.lib.restful.callback.BaseCallback;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.mixc.activity.mixcmarket.view.IBaseListView;
import com.cysalix.mixc.model.PointTicketModel;
import com.cysalix.mixc.presenter.BasePresenter;
import com.cysalix.mixc.restful.ScanPointRestful;
import com.cysalix.mixc.utils.RequestParamsUtils;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

public class PointTicketRecordPresenter extends BasePresenter<IBaseListView<PointTicketModel>> {
    public PointTicketRecordPresenter(IBaseListView<PointTicketModel> baseView) {
        super(baseView);
    }

    /**
     * The page number is sent as a string under "pageNum". The result arrives asynchronously in
     * the overrides below.
     */
    public void getTicketRecords(int pageNum) {
        HashMap<String, String> params = new HashMap<>();
        params.put("pageNum", String.valueOf(pageNum));
        Call<ResultData<BaseRestfulListResultData<PointTicketModel>>> call = createApiInterface(ScanPointRestful.class).getPointTicketRecord(RequestParamsUtils.getRestfulBaseOption("v1/point/ticketsRecord", params));
        call.enqueue(new BaseCallback(this));
    }

    @Override
    public void onSuccess(int id, BaseRestfulResultData baseResultData) {

        BaseRestfulListResultData<PointTicketModel> listResultData = (BaseRestfulListResultData) baseResultData;
        // Page info is stored first so that getPageNum and getPages below reflect this response.
        setPageInfo(listResultData);
        List<PointTicketModel> resultList = listResultData.getList();
        // A null list and an empty list are both reported through loadDataEmpty.
        if (null != resultList && resultList.size() != 0) {
            getBaseView().loadDataComplete(resultList);
        } else {
            getBaseView().loadDataEmpty();
        }

        // The check runs even after an empty page. For example, page 3 of 3 disables load-more,
        // while page 2 of 3 leaves it enabled.
        if (getPageNum() >= getPages()) {
            getBaseView().setLoadMoreEnable(false);
        }
    }

    @Override
    public void onFail(int restfulId, RestfulResultCallback.ErrorType errorType, int errorCode, String msg) {
        getBaseView().loadDataFail(msg);

    }


    /**
     * Reports the list as empty but leaves the load-more state unchanged.
     */
    @Override
    public void onEmpty(int id) {
        getBaseView().loadDataEmpty();
    }
}
