/*
 * Supplies the paged transaction-record list through BaseRvPresenter. Unlike the card package
 * presenters, createRequest builds the Retrofit Call and returns it unsent instead of enqueueing
 * it.
 */
package com.melretec.electroniccard.presenter;

import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.mixc.ApiRequestParams;
import com.cysalix.mixc.PagedListView2;
import retrofit2.Call;
import com.melretec.basecommonlib.baserv.BaseRvPresenter;
import com.melretec.electroniccard.model.ElectronicTradeModel;
import com.melretec.electroniccard.restful.ElectronicCardRestful;

import java.util.HashMap;

public class ElectronicTradeRecordPresenter extends BaseRvPresenter<ElectronicTradeModel, BaseRestfulListResultData<ElectronicTradeModel>, PagedListView2<ElectronicTradeModel>> {

    public ElectronicTradeRecordPresenter(PagedListView2<ElectronicTradeModel> baseView) {
        super(baseView);
    }

    @Override
    public Call<ResultData<BaseRestfulListResultData<ElectronicTradeModel>>> createRequest(int requestCode, Object... params) {
        // params must hold an Integer type, a String start time and a String end time, in that
        // order; otherwise a cast throws ClassCastException.
        int type = (int) params[0];
        String startTime = (String) params[1];
        String endTime = (String) params[2];
        ElectronicCardRestful restful = this.createApi(ElectronicCardRestful.class);
        HashMap<String, String> mParams = new HashMap<>();
        // requestCode is used as the page number, so requestCode 3 sends pageNum "3". The type
        // fills the {type} segment of the path.
        mParams.put("pageNum", requestCode + "");
        mParams.put("startTime", startTime);
        mParams.put("endTime", endTime);

        return restful.getTradeRecord(type, ApiRequestParams.buildSignedStringParams("v1/electronicCard/transaction/{type}", mParams));
    }
}
