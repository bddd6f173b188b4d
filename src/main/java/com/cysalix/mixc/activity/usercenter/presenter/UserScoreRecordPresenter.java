/*
 * Loads one page of the member's point records and hands the outcome to an IPointRecordView.
 * getPointRecordList builds the request from the card number stored in Prefs and the page number,
 * then enqueues the call with a BaseCallback built around this presenter. onSuccess and onFail are
 * the result hooks it overrides. onSuccess stores paging info before it compares page numbers, and
 * it fills the header figures even when the record list is absent.
 */
package com.cysalix.mixc.activity.usercenter.presenter;

import com.cysalix.lib.restful.callback.BaseCallback;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.mixc.MixcApplication;
import com.cysalix.mixc.activity.usercenter.view.IPointRecordView;
import com.cysalix.mixc.presenter.BasePresenter;
import com.cysalix.mixc.restful.RegAndLoginRestful;
import com.cysalix.mixc.restful.resultdata.UserScoreRecordResultData;
import com.cysalix.mixc.utils.Prefs;
import com.cysalix.mixc.utils.RequestParamsUtils;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

public class UserScoreRecordPresenter extends BasePresenter<IPointRecordView> {

    public UserScoreRecordPresenter(IPointRecordView baseView) {
        super(baseView);
    }

    public void getPointRecordList(int page){
        HashMap<String,String> hashMap = new HashMap<>();
        hashMap.put("cardNumber",Prefs.getCardNumber(MixcApplication.getInstance()));
        hashMap.put("pageNum",String.valueOf(page));

        RegAndLoginRestful regAndLoginRestful = createApiInterface(RegAndLoginRestful.class);
        // The endpoint path and the parameter map are merged by RequestParamsUtils into the
        // request options.
        Call<ResultData<UserScoreRecordResultData>> call = regAndLoginRestful.getUserScoreRecordList(RequestParamsUtils.getRestfulBaseOption("v1/point/pointRecord",hashMap));
        // enqueue is asynchronous, so this method returns before any result arrives.
        call.enqueue(new BaseCallback<UserScoreRecordResultData>(this));
    }


    @Override
    public void onSuccess(int timsTamp, BaseRestfulResultData baseResultData) {
        // The cast relies on this presenter only issuing the point-record request.
        UserScoreRecordResultData userScoreRecordResultData = (UserScoreRecordResultData)baseResultData;
        BaseRestfulListResultData<UserScoreRecordResultData.Point> pointBaseRestfulListResultData = userScoreRecordResultData.getPointsRecord();
        // If pointsRecord is null, the list and load-more state are left as they were, but the
        // three header updates below still run.
        if (pointBaseRestfulListResultData != null){
            // This must run before getPageNum and getPages below, which read the stored paging
            // info.
            setPageInfo(pointBaseRestfulListResultData);
            List<UserScoreRecordResultData.Point> list = pointBaseRestfulListResultData.getList();
            // A null list and an empty list are both reported as empty.
            if(list == null || list.size() == 0){
                getBaseView().loadDataEmpty();
            }else{
                getBaseView().loadDataComplete(list);
            }
            // For example, pageNum 3 of 3 disables load-more, and pageNum 2 of 3 enables it; pages
            // 0 also disables it.
            if (getPageNum() >= getPages()){
                getBaseView().setLoadMoreEnable(false);
            }else{
                getBaseView().setLoadMoreEnable(true);
            }
        }

        getBaseView().updatePointCountView(userScoreRecordResultData.getPoint());
        getBaseView().updateBeginDateView(userScoreRecordResultData.getBeginDate());
        getBaseView().updateCleamTimeRemindView(userScoreRecordResultData.getClearTimeRemind());
    }

    @Override
    public void onFail(int timsTamp, RestfulResultCallback.ErrorType errorType, int responseCode, String msg) {
        // Only the message reaches the view; errorType and responseCode are dropped.
        getBaseView().loadDataFail(msg);
    }

    @Override
    public void onEmpty(int timsTamp) {

    }
}
