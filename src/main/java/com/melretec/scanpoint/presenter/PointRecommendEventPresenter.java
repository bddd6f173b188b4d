/*
 * Requests the first page of up to five recommended events for the given m and d values. The
 * presenter itself is the BaseCallback target. On success it stores the reply's paging info and
 * passes the list to the PagedListView2. Failures go to the BasePresenter handling.
 */
package com.melretec.scanpoint.presenter;

import com.cysalix.lib.restful.callback.BaseCallback;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.mixc.PagedListView2;
import retrofit2.Call;
import com.melretec.basecommonlib.presenter.BasePresenter;
import com.melretec.scanpoint.model.ScanResultRecommendEventModel;
import com.melretec.scanpoint.restful.ScanPointRestful;

import java.util.HashMap;
import java.util.Map;

/**
 * @desc 获得扫码积分推荐活动列表
 */
public class PointRecommendEventPresenter extends BasePresenter<PagedListView2<ScanResultRecommendEventModel>> {

    public PointRecommendEventPresenter(PagedListView2<ScanResultRecommendEventModel> baseView) {
        super(baseView);
    }

    @Override
    public void onSuccess(int requestCode, BaseRestfulResultData data) {
        BaseRestfulListResultData dataArray = (BaseRestfulListResultData) data;
        // Paging details from the reply are stored before the view receives the list.
        setPageInfo(dataArray);
        getBaseView().loadDataComplete(dataArray.getList());
    }

    @Override
    public void onFail(int requestCode, RestfulResultCallback.ErrorType errorType, int errorCode,
                       String errorMessage) {
        // Only delegates, so failure handling is the same as in BasePresenter.
        super.onFail(requestCode, errorType, errorCode, errorMessage);
    }


    //获得扫码推荐列表
    public void loadRecommendEvents(String m, String d) {
        Map<String, String> paramsMap = new HashMap<>();
        String protocolName = "v1/point/getRecommendMessage";

        paramsMap.put("m", m);
        paramsMap.put("d", d);
        // Always asks for page 1 with a page size of 5; no method here requests later pages.
        paramsMap.put("pageNum", String.valueOf(1));
        paramsMap.put("pageSize", String.valueOf(5));

        Call<ResultData<BaseRestfulListResultData<ScanResultRecommendEventModel>>>
                eventListRequest =
                createApi(ScanPointRestful.class).getScanRecommendList(getProtocolParams(protocolName, paramsMap));

        // The callback has no request code, so every reply goes to the single onSuccess path
        // above.
        eventListRequest.enqueue(new BaseCallback(this));
    }
}
