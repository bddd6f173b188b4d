/*
 * Loads one page of a user's Mixc coin records together with summary totals, and drives the list
 * view's paging. getMixcRecordList sends the page number. onSuccess stores the reply's page info,
 * shows the records or an empty state, and then switches load-more and updates the income, today's
 * cost and coin views.
 */
package com.cysalix.mixc.activity.usercenter.presenter;

import com.cysalix.lib.restful.callback.BaseCallback;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.mixc.activity.usercenter.view.IMixcRecordView;
import com.cysalix.mixc.presenter.BasePresenter;
import com.cysalix.mixc.restful.RegAndLoginRestful;
import com.cysalix.mixc.restful.resultdata.UserMixcRecordResultData;
import com.cysalix.mixc.utils.RequestParamsUtils;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

public class UserMixcRecordPresenter extends BasePresenter<IMixcRecordView> {


    public UserMixcRecordPresenter(IMixcRecordView baseView) {
        super(baseView);
    }

    public void getMixcRecordList(int pageNum) {
        HashMap<String, String> params = new HashMap<>();
        // The page number is sent as a string; the total page count comes back in the reply.
        params.put("pageNum",String.valueOf(pageNum));
        Call<ResultData<UserMixcRecordResultData>> call = this.<RegAndLoginRestful> createApiInterface(RegAndLoginRestful.class)
                .getUserMixcRecordList(RequestParamsUtils.getRestfulBaseOption("v1/point/mixcRecord", params));
        call.enqueue(new BaseCallback<>(this));
    }

    @Override
    public void onSuccess(int id,BaseRestfulResultData baseResultData) {
        UserMixcRecordResultData result = (UserMixcRecordResultData) baseResultData;
        BaseRestfulListResultData<UserMixcRecordResultData.Mixc> record =result.getPointsRecord();
        // With no record block, list display and paging are skipped, but the summary views below
        // are still updated.
        if(record!=null) {
            // 设置分页信息
            setPageInfo(record);
            List<UserMixcRecordResultData.Mixc> list = record.getList();
            if (list == null || list.size() == 0) {
                getBaseView().loadDataEmpty();
            } else {
                getBaseView().loadDataComplete(list);
            }
            // 当前page大于等于 总页数时 不加载加载更多
            if (getPageNum() >= getPages()) {
                getBaseView().setLoadMoreEnable(false);
            } else {
                getBaseView().setLoadMoreEnable(true);
            }
        }
        getBaseView().updateAllIncomeView(result.getTotalIncome());
        getBaseView().updateTodayCostView(result.getTodayCost());
        getBaseView().updateMixcCoinView(String.valueOf(result.getMixcCoin()));
        // 更新梦想币数量
        updateMixcCoin(result.getMixcCoin());
    }

    @Override
    public void onFail(int id, RestfulResultCallback.ErrorType errorType, int errorCode, String errorMsg) {
        getBaseView().loadDataFail(errorMsg);
    }

    @Override
    public void onEmpty(int id) {
        // An empty reply shows only the empty state; paging and the summary views are left
        // unchanged.
        getBaseView().loadDataEmpty();
    }
}
